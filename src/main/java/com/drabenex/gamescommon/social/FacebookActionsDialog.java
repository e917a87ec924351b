/*
 * Shows a cancelable dialog with Facebook invite, like and link rows, and wires each row's click
 * to the matching FacebookActions call. Invite and like first tag an analytics event, then pass
 * INVITE_TAB as the trigger with callbacks that do nothing. Link cancels the dialog and notifies
 * the registered ActionsCallbacks once the action completes. The collaborator fields are never
 * assigned here; newFragment returns the FacebookActionsDialog_ subclass, which fills them in
 * onCreate before onCreateView runs. When the stored credentials already hold a Facebook id, the
 * link row and its separator are hidden.
 */
package com.drabenex.gamescommon.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.InviteEvent;
import com.drabenex.gamescommon.analyticsevent.LikeEvent;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.errormapper.ErrorMapper;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widget.dialog.BaseDialogFragment;

public class FacebookActionsDialog extends BaseDialogFragment {

    protected FacebookManager facebookManager;

    protected CredentialsManager credentialsManager;

    protected ErrorMapper errorMapper;

    protected LoginDataSource loginDataSource;

    protected AnalyticsLogger analyticsLogger;

    protected FacebookActions facebookActions;

    /**
     * Returns the injecting subclass rather than this class, so the fields above get set. The
     * caller's origin string goes into the arguments bundle under the FROM key.
     */
    public static FacebookActionsDialog newFragment(String from) {
        FacebookActionsDialog actionsDialog = new FacebookActionsDialog_();
        Bundle bundle = new Bundle();
        bundle.putString("FROM", from);
        actionsDialog.setArguments(bundle);
        return actionsDialog;
    }

    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.facebook_actions, container);

        // Both the back button and a tap outside the dialog close it.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        RelativeLayout btnInvite = (RelativeLayout) mView.findViewById(R.id.btnFacebookInvite);
        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is tagged before the invite flow starts, so it is counted however that
                // flow ends.
                trackInvite();
                facebookActions.inviteFriends(getActivity(), FacebookActions.FacebookActionTrigger.INVITE_TAB, new FacebookActions.ActionsCallbacks() {
                    @Override
                    public void onLog(boolean success) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

        });

        RelativeLayout btnLike = (RelativeLayout) mView.findViewById(R.id.btnFacebookLike);
        CustomFontTextView txtFbLike = (CustomFontTextView) mView.findViewById(R.id.txtFbLike);
        // Fills the like label's format string with the app_name resource, so the text names
        // whichever app the library is built into.
        txtFbLike.setText(String.format(getActivity().getString(R.string.facebook_like), getActivity().getString(R.string.app_name)));
        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackLike();
                // Like reuses the INVITE_TAB trigger, the same one invite passes.
                facebookActions.like(getActivity(), FacebookActions.FacebookActionTrigger.INVITE_TAB, new FacebookActions.ActionsCallbacks() {
                    @Override
                    public void onLog(boolean success) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

        });

        RelativeLayout btnLink = (RelativeLayout) mView.findViewById(R.id.btnFacebookLink);
        btnLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebookActions.link(getActivity(), new FacebookActions.ActionsCallbacks() {
                    @Override
                    public void onLog(boolean success) {

                    }

                    @Override
                    public void onComplete() {
                        // The dialog is cancelled first and the listener told afterwards;
                        // callbacks must have been set through setActionsCallbacks before the link
                        // completes.
                        getDialog().cancel();
                        callbacks.onLinkSuccess();
                    }
                });
            }
        });

        // A stored Facebook id removes the link row and its separator. The like row's background
        // drawable is then chosen by whether the link row is still shown.
        if (credentialsManager.getFacebookId() != null) {
            btnLink.setVisibility(View.GONE);
            mView.findViewById(R.id.sepFacebookLink).setVisibility(View.GONE);

            btnLike.setBackgroundResource(R.drawable.social_item_background_top);
        } else
            btnLike.setBackgroundResource(R.drawable.social_item_background);

        return mView;
    }

    /**
     * Listener for link completion; it stays null unless setActionsCallbacks is called.
     */
    ActionsCallbacks callbacks;

    public void setActionsCallbacks(ActionsCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Receives onLinkSuccess after the link action completes and the dialog has already been
     * cancelled.
     */
    public interface ActionsCallbacks {
        public void onLinkSuccess();
    }

    /**
     * The null check lets the invite still run when no analytics logger was injected; trackLike
     * follows the same pattern.
     */
    final void trackInvite() {
        if (analyticsLogger != null) {
            analyticsLogger.tagEvent(new InviteEvent());
        }
    }

    final void trackLike() {
        if (analyticsLogger != null) {
            analyticsLogger.tagEvent(new LikeEvent());
        }
    }

}
