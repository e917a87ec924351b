/*
 * Shows a full-screen dialog that cannot be cancelled, where the user picks an age on a seek bar
 * and confirms, under a title that carries a privacy-policy link. onCreateView builds a
 * UserAgeDialogPresenter with MAX_AGE, and seek bar changes and the accept press are forwarded to
 * it. The presenter reports back through setMaxAge, setAgeText, enableButton and disableButton.
 * Widgets are bound in onCreateView before the presenter's viewCreated runs in onViewCreated. An
 * optional dismiss listener is told after each dismiss and dropped in onDestroy.
 */
package com.drabenex.gamescommon.dialog.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dialog.UserAgeDialogContract;
import com.drabenex.gamescommon.dialog.UserAgeDialogPresenter;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

import java.util.Locale;

public class UserAgeDialog extends AcceptDialogFragment implements UserAgeDialogContract.View, AcceptDialogFragment.IDialogOnAcceptListener {

    public static final String USER_AGE_DIALOG = "user_age_dialog";
    /**
     * Top of the seek bar range; any age at or above the stored maximum is shown with a plus sign.
     */
    public static final int MAX_AGE = 60;

    public static final float DISABLED_ALPHA = 0.5f;
    public static final float ENABLED_ALPHA = 1.0f;

    private UserAgeDialogPresenter presenter;
    /**
     * Stays 0 until setMaxAge runs, and every progress value is at least 0, so setAgeText adds a
     * plus sign to any age before then.
     */
    private int maxAge;

    private SeekBar ageSeekBar;
    private TextView ageText;
    private Button acceptButton;
    private TextView titleTextView;

    @Nullable
    private DialogInterface.OnDismissListener dismissListener;

    private void setupSeekBar() {
        ageSeekBar.setOnSeekBarChangeListener(new UserAgeSeekBarListener(this));
    }

    private Spanned buildPrivacyText() {
        String privacyUrl = getString(R.string.privacy_url);
        String privacyText = getString(R.string.privacy_policy);

        // Locale.US keeps the link markup independent of the device locale. The anchor is placed
        // into the confirm_agree_privacy string, and Html.fromHtml turns it into a clickable span
        // for LinkMovementMethod.
        String formattedText = String.format(Locale.US, "<a href=\"%s\"><b>%s</b></a>", privacyUrl, privacyText);

        return Html.fromHtml(getString(R.string.confirm_agree_privacy, formattedText));
    }

    private void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss(getDialog());
        }
    }

    /**
     * Builds arguments with the confirm-age title, an empty message, a confirm label and a null
     * negative label.
     */
    public static UserAgeDialog newFragment(Context context) {
        UserAgeDialog fragment = new UserAgeDialog();

        String title = context.getString(R.string.please_confirm_age);
        String message = "";
        String positiveButton = context.getString(R.string.confirm);
        String negativeButton = null;

        Bundle arguments = AcceptDialogFragment.createArguments(title, message, positiveButton, negativeButton);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_age_dialog;
    }

    protected void makeNonCancelable() {
        this.setCancelable(false);
    }

    @Override
    public void disableButton() {
        // Disabling moves the button from full to half opacity; enableButton does the reverse.
        updateAcceptButton(false, ENABLED_ALPHA, DISABLED_ALPHA);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener runs after the superclass dismiss and receives whatever getDialog() returns
        // at that moment.
        notifyDismiss();
    }

    @Override
    public void enableButton() {
        updateAcceptButton(true, DISABLED_ALPHA, ENABLED_ALPHA);

    }

    @Override
    public void onAccept(Bundle data) {
        presenter.userAgeSelected();
    }

    @Override
    public void onAttach(Activity activity) {
        // Cancelable is turned off before the superclass attaches, so back presses and outside
        // touches cannot close the dialog without confirming.
        makeNonCancelable();
        super.onAttach(activity);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A new presenter is created each time the view is created.
        presenter = new UserAgeDialogPresenter(this, MAX_AGE);

        ageText = (TextView) view.findViewById(R.id.dialog_age_textview);
        ageSeekBar = (SeekBar) view.findViewById(R.id.dialog_age_seekbar);
        acceptButton = (Button) view.findViewById(R.id.accept_button);
        titleTextView = (TextView) view.findViewById(R.id.title_text_view);

        setupSeekBar();
        return view;
    }

    @Override
    public void onDestroy() {
        dismissListener = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
            dialog.getWindow().setLayout(-1, -1);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.viewCreated();

        titleTextView.setText(buildPrivacyText());
        titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setAgeText(int progress) {
        // With a maximum of 60, progress 42 shows "42" and progress 60 shows "60+".
        String ageString = String.format("%d", progress);

        boolean plusSign = progress >= maxAge;
        if (plusSign) {
            ageString += "+";
        }

        ageText.setText(ageString);
    }

    @Override
    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
        // The seek bar then runs from 0 to maxAge, so its last position is the plus-sign age.
        ageSeekBar.setMax(maxAge);
    }

    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, USER_AGE_DIALOG);
    }

    /**
     * Called by the seek bar listener with the raw progress, which goes straight to the presenter.
     */
    void notifyAgeChanged(int progress) {
        presenter.userAgeChanged(progress);
    }

    public void show(FragmentManager fragmentManager, DialogInterface.OnDismissListener dismissListener) {
        // If a dialog with this tag is already in the manager, only its dismiss listener is
        // replaced and this instance is never shown, so two age dialogs are not stacked.
        UserAgeDialog dialog = (UserAgeDialog) fragmentManager.findFragmentByTag(UserAgeDialog.USER_AGE_DIALOG);
        if (dialog == null) {
            setDismissListener(dismissListener);
            super.show(fragmentManager, UserAgeDialog.USER_AGE_DIALOG);
        } else {
            dialog.setDismissListener(dismissListener);
        }
    }

    private void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    private void updateAcceptButton(boolean isEnabled, float from, float to) {
        acceptButton.setEnabled(isEnabled);
        // Above API 10 the alpha is set directly. Older devices run an AlphaAnimation from the old
        // opacity to the new one instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            acceptButton.setAlpha(to);
        } else {
            acceptButton.startAnimation(new AlphaAnimation(from, to));
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
