/*
 * Builds the dialog from its arguments bundle. The static factories store up to four texts under
 * fixed keys, and onCreateView fills the layout's views from them and wires both buttons. Each
 * click first notifies a listener that findListener finds, then closes the dialog unless dismissal
 * on click was turned off. Subclasses change the layout through getLayoutId and the cancel routing
 * through notifyCancel.
 */
package com.drabenex.tools.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabenex.tools.R;

/**
 * Dialog with a title, a message and an accept button (and a cancel button when its text is
 * given). The arguments bundle travels back to the listener: the dialog itself when it implements
 * the listener, else its target fragment, its parent fragment or its activity.
 */
public class AcceptDialogFragment extends BaseDialogFragment {

    /**
     * createArguments writes the texts under these keys and onCreateView reads them; a caller's
     * value under the same key in its args is overwritten.
     */
    protected static final String TITLE_KEY = "accept_dialog_title";
    protected static final String MESSAGE_KEY = "accept_dialog_message";
    protected static final String ACCEPT_KEY = "accept_dialog_accept_text";
    protected static final String CANCEL_KEY = "accept_dialog_cancel_text";

    /**
     * Read only by dismissAfterClick; false leaves closing the dialog to the listener.
     */
    private boolean dismissOnButtonClick = true;

    public interface IDialogOnAcceptListener {
        void onAccept(Bundle data);
    }

    /**
     * Adds nothing to the accept listener; findListener finds it by IDialogOnAcceptListener like
     * any other.
     */
    public interface AcceptListener extends IDialogOnAcceptListener {
    }

    /**
     * The base cancel button reports here; being an accept listener as well, it also takes
     * onAccept.
     */
    public interface Listener extends IDialogOnAcceptListener {
        void onCancel(Bundle data);
    }

    /**
     * Without a title or a cancel text, the title view is hidden and any cancel button keeps the
     * text its layout gives it.
     */
    public static AcceptDialogFragment newFragment(String message, String acceptButtonText) {
        return newFragment(null, message, acceptButtonText, null);
    }

    public static AcceptDialogFragment newFragment(String title, String message, String acceptButtonText, Bundle args) {
        AcceptDialogFragment fragment = new AcceptDialogFragment();
        fragment.setArguments(createBundle(title, message, acceptButtonText, args));
        return fragment;
    }

    /**
     * Unlike newFragment, this takes a cancel text and no title.
     */
    public static AcceptDialogFragment newInstance(String message, String acceptButtonText, String cancelButtonText, Bundle args) {
        AcceptDialogFragment fragment = new AcceptDialogFragment();
        fragment.setArguments(createArguments(null, message, acceptButtonText, cancelButtonText, args));
        return fragment;
    }

    /**
     * The texts are added to the given bundle (a new one when null), so the caller's values travel
     * with them.
     */
    public static Bundle createBundle(String title, String message, String acceptButtonText, Bundle args) {
        // The null cancel text is stored too, replacing any cancel text already in args.
        return createArguments(title, message, acceptButtonText, null, args);
    }

    public static Bundle createArguments(String title, String message, String acceptButtonText, String cancelButtonText) {
        return createArguments(title, message, acceptButtonText, cancelButtonText, null);
    }

    public static Bundle getBundle(String message, String acceptButtonText) {
        return createBundle(null, message, acceptButtonText, null);
    }

    protected static Bundle createArguments(String title, String message, String acceptButtonText, String cancelButtonText, Bundle args) {
        // The caller's bundle itself is written into and returned, not a copy: args holding "id"=5
        // comes back with "id" still 5 and the four text keys added.
        Bundle bundle = args != null ? args : new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(MESSAGE_KEY, message);
        bundle.putString(ACCEPT_KEY, acceptButtonText);
        // Nulls are stored as well, so each call sets all four keys.
        bundle.putString(CANCEL_KEY, cancelButtonText);
        return bundle;
    }

    public void setDismissOnButtonClick(boolean dismissOnButtonClick) {
        this.dismissOnButtonClick = dismissOnButtonClick;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        setDismissOnButtonClick(autoDismiss);
    }

    public void setCancelableDialog(boolean cancelable) {
        setCancelable(cancelable);
    }

    protected int getLayoutId() {
        return R.layout.etermaxtools_accept_dialog;
    }

    /**
     * onCreateView inflates this, so overriding getLayoutId is enough to change the layout.
     */
    protected int getLayoutResource() {
        return getLayoutId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        // A fragment made without a factory has no arguments, and the empty bundle leaves every
        // text null, so the title and message are hidden.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        setText(view, R.id.title_text_view, args.getString(TITLE_KEY));
        setText(view, R.id.message_text_view, args.getString(MESSAGE_KEY));
        setText(view, R.id.accept_button, args.getString(ACCEPT_KEY));
        setText(view, R.id.cancel_button, args.getString(CANCEL_KEY));

        // Each button is wired only if the layout has it, so a layout without a cancel button
        // still works.
        View acceptButton = view.findViewById(R.id.accept_button);
        if (acceptButton != null) {
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAcceptClicked();
                }
            });
        }
        View cancelButton = view.findViewById(R.id.cancel_button);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancelClicked();
                }
            });
        }
        return view;
    }

    /**
     * A text that is not given leaves the view as the layout has it; a title or message not given
     * is hidden.
     */
    private void setText(View root, int id, String text) {
        View view = root.findViewById(id);
        // Also true for a view the layout lacks, since null is never an instance.
        if (!(view instanceof TextView)) {
            return;
        }
        if (text != null) {
            ((TextView) view).setText(text);
            // Shown again in case the view was hidden.
            view.setVisibility(View.VISIBLE);
        } else if (id == R.id.title_text_view || id == R.id.message_text_view) {
            // A button with no text keeps the label and visibility its layout gives it; only the
            // title and message collapse.
            view.setVisibility(View.GONE);
        }
    }

    void onAcceptClicked() {
        IDialogOnAcceptListener listener = findListener(IDialogOnAcceptListener.class);
        if (listener != null) {
            // The listener gets the arguments bundle itself, with the caller's own values and the
            // text keys, plus the checkbox dialog's checked flag where AcceptClickListener stored
            // it.
            listener.onAccept(getArguments());
        }
        // Runs even when no listener was found, so the click still closes the dialog.
        dismissAfterClick();
    }

    void onCancelClicked() {
        // Subclasses choose their own listener type by overriding notifyCancel; dismissal stays
        // here.
        notifyCancel(getArguments());
        dismissAfterClick();
    }

    /**
     * The cancel button of this dialog reports to a {@link Listener}; subclasses report to their
     * own listeners.
     */
    protected void notifyCancel(Bundle data) {
        Listener listener = findListener(Listener.class);
        if (listener != null) {
            listener.onCancel(data);
        }
    }

    /**
     * Not again when the listener already closed the dialog.
     */
    void dismissAfterClick() {
        if (dismissOnButtonClick && getDialog() != null && getDialog().isShowing()) {
            dismiss();
        }
    }

    protected <T> T findListener(Class<T> type) {
        // The dialog itself comes first, so a subclass that implements the listener handles its
        // own buttons before any host does.
        if (type.isInstance(this)) {
            return type.cast(this);
        }
        Fragment target = getTargetFragment();
        // isInstance is false for null, so a missing target or parent just moves the search on.
        if (type.isInstance(target)) {
            return type.cast(target);
        }
        Fragment parent = getParentFragment();
        if (type.isInstance(parent)) {
            return type.cast(parent);
        }
        if (type.isInstance(getActivity())) {
            return type.cast(getActivity());
        }
        // With no match, onAcceptClicked and each notifyCancel tell no one and only dismiss.
        return null;
    }
}
