package com.drabenex.gamescommon.social;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;
import com.drabenex.tools.social.facebook.graph.FacebookUser;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.List;

/**
 * The Facebook actions of the games: link the user's account to Facebook, run an action once the
 * account is linked, invite friends and like the game's page.
 */
public class FacebookActions {

    protected FacebookManager facebookManager;
    protected LoginDataSource loginDataSource;
    protected CredentialsManager credentialsManager;
    protected DrabenexGamesPreferences preferences;
    protected AnalyticsLogger analyticsLogger;

    /**
     * Where in the app an action was started from.
     */
    public enum FacebookActionTrigger {
        INVITE_TAB
    }

    /**
     * The outcome of linking, or of checking the link of, the user's Facebook account.
     */
    public interface FacebookActionCallback {
        void onLinkSuccess();

        void onLinkCancelled();

        void onLinkError();
    }

    /**
     * The outcome of an invite, like or link: whether it worked, then its end.
     */
    public interface ActionsCallbacks {
        void onLog(boolean success);

        void onComplete();
    }

    public boolean isLinked() {
        return !TextUtils.isEmpty(credentialsManager.getFacebookId());
    }

    /**
     * Runs the action when the account is already linked (renewing the Facebook session when it
     * has expired); links it first otherwise.
     */
    public void checkLinkAndExecuteAction(FragmentActivity activity, FacebookActionCallback callback) {
        if (isLinked()) {
            executeActionIfLinked(activity, callback);
        } else {
            LinkAndExecuteAction(activity, callback);
        }
    }

    /**
     * Runs the action only for a linked account, once the Facebook session is active. An account
     * with no Facebook link cancels it.
     */
    public void executeActionIfLinked(FragmentActivity activity, final FacebookActionCallback callback) {
        if (!isLinked()) {
            callback.onLinkCancelled();
            return;
        }
        facebookManager.login(activity, new FacebookManager.IFacebookListener() {
            @Override
            public void onCancel() {
                callback.onLinkCancelled();
            }

            @Override
            public void onComplete() {
                callback.onLinkSuccess();
            }

            @Override
            public void onError(String exceptionMsg) {
                callback.onLinkError();
            }
        });
    }

    /**
     * Signs in to Facebook, links the Facebook account to the user's account on the server, then
     * runs the action.
     */
    public void LinkAndExecuteAction(final FragmentActivity activity, final FacebookActionCallback callback) {
        facebookManager.login(activity, new FacebookManager.IFacebookListener() {
            @Override
            public void onCancel() {
                callback.onLinkCancelled();
            }

            @Override
            public void onComplete() {
                new LinkTask(callback, activity.getString(R.string.loading)).execute(activity);
            }

            @Override
            public void onError(String exceptionMsg) {
                callback.onLinkError();
            }
        });
    }

    public void checkLinkAndInviteFriends(final FragmentActivity activity) {
        checkLinkAndExecuteAction(activity, new FacebookActionCallback() {
            @Override
            public void onLinkSuccess() {
                inviteFriends(activity, FacebookActionTrigger.INVITE_TAB, null);
            }

            @Override
            public void onLinkCancelled() {
            }

            @Override
            public void onLinkError() {
            }
        });
    }

    /**
     * Opens Facebook's dialog to invite friends to the game.
     */
    public void inviteFriends(FragmentActivity activity, FacebookActionTrigger trigger, final ActionsCallbacks callbacks) {
        String message = activity.getString(R.string.try_out, activity.getString(R.string.app_name));
        facebookManager.invite(activity, message, new FacebookManager.FacebookDialogRequestCallback<List<String>>() {
            @Override
            public void onCancel() {
                finish(callbacks, false);
            }

            @Override
            public void onCompleted(List<String> friends) {
                finish(callbacks, true);
            }

            @Override
            public void onError(String exceptionMsg) {
                finish(callbacks, false);
            }
        });
    }

    /**
     * Opens the game's Facebook page, where the user can like it.
     */
    public void like(FragmentActivity activity, FacebookActionTrigger trigger, ActionsCallbacks callbacks) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.facebook_page_url)));
        activity.startActivity(intent);
        finish(callbacks, true);
    }

    public void link(FragmentActivity activity, final ActionsCallbacks callbacks) {
        LinkAndExecuteAction(activity, new FacebookActionCallback() {
            @Override
            public void onLinkSuccess() {
                finish(callbacks, true);
            }

            @Override
            public void onLinkCancelled() {
            }

            @Override
            public void onLinkError() {
                if (callbacks != null) {
                    callbacks.onLog(false);
                }
            }
        });
    }

    private static void finish(ActionsCallbacks callbacks, boolean success) {
        if (callbacks != null) {
            callbacks.onLog(success);
            callbacks.onComplete();
        }
    }

    /**
     * Sends the signed-in Facebook account to the server to link it to the user's account; the
     * linked user is stored by the login data source.
     */
    private class LinkTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, Void> {

        private final FacebookActionCallback callback;

        LinkTask(FacebookActionCallback callback, String loadingMessage) {
            super(loadingMessage);
            this.callback = callback;
        }

        @Override
        public Object doInBackground() throws Exception {
            FacebookUser me = facebookManager.getMe();
            loginDataSource.socialLink(me.getId(), facebookManager.getAccessToken(), me.getName(), me.getEmail(), false);
            return null;
        }

        @Override
        protected void onPostExecute(FragmentActivity activity, Void result) {
            super.onPostExecute(activity, result);
            callback.onLinkSuccess();
        }

        @Override
        protected void onException(FragmentActivity activity, Exception exception) {
            super.onException(activity, exception);
            callback.onLinkError();
        }
    }
}
