/*
 * Shows a popup offering free temporary unlimited lives and applies the offer when it is accepted.
 * Creating the view records an analytics event and inflates the popup layout. The accept click
 * reaches onAcceptButtonClick, which runs an accept interactor and passes dismissDialog to it as a
 * callback. showDialog checks whether a fragment with the tag already exists and hands that
 * result, together with the show call, to BooleanClosure.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.domain.dependencyinjection.TemporaryUnlimitedLivesInteractorFactory_;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.utils.BooleanClosure;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;

public class FreeTemporaryUnlimitedLivesDialog extends BaseDialogFragment implements LivesDialog {
    /**
     * Returns the concrete subclass, which is the one that attaches the accept button listener.
     */
    public static FreeTemporaryUnlimitedLivesDialog newFragment() {
        return new FreeTemporaryUnlimitedLivesDialog_();
    }

    @Override // com.drabenex.kingdoms.ui.dialog.LivesDialog
    public void dismissDialog() {
        super.dismiss();
    }

    protected int getLayoutResId() {
        return R.layout.free_temporary_unlimited_lives_popup;
    }

    public void onAcceptButtonClick() {
        TemporaryUnlimitedLivesInteractorFactory_.getInstance_(getContext()).createAcceptFreeTemporaryUnlimitedLivesInteractor().execute(this::dismissDialog);
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The event is logged each time the view is created, before the layout is inflated.
        UserInfoAnalytics.trackCustomEvent(getActivity(), KingdomsUserInfoKeys.NAVIGATION_TEMPORARY_UNLIMITED_FREE_LIVES);
        return layoutInflater.inflate(getLayoutResId(), viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setCallbacks(null);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        DialogFragmentUtils.adjustSizeToWindow(this);
    }

    @Override // com.drabenex.kingdoms.ui.dialog.LivesDialog
    public void setCallbacks(GetMoreLivesDialog.Callbacks callbacks) {
    }

    @Override // com.drabenex.kingdoms.ui.dialog.LivesDialog
    public void showDialog(FragmentManager fragmentManager, final String tag) {
        // The lookup gives true only when no fragment holds the tag. That value and the show call
        // with the same tag are passed to BooleanClosure.
        BooleanClosure.execute(Boolean.valueOf(fragmentManager.findFragmentByTag(tag) == null), () -> super.show(fragmentManager, tag));
    }
}
