/*
 * Wraps the Facebook SDK for login, profile and friends loading, covers, sharing and game
 * requests. init must run first: it needs a context that implements IApplicationFBManager and
 * creates the cover map, the callback manager, the login callback and the trackers that other
 * methods use. Most actions go through login, which asks for read permissions only when the token
 * is missing or expired, then continues in the given listener. Login and dialog results arrive
 * only if the host activity forwards onActivityResult here. The current user and the friends list
 * are cached in fields that clean drops.
 */
package com.drabenex.tools.social.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.social.facebook.graph.FacebookAgeRange;
import com.drabenex.tools.social.facebook.graph.FacebookCover;
import com.drabenex.tools.social.facebook.graph.FacebookUser;
import com.drabenex.tools.staticconfiguration.StaticConfiguration;
import com.drabenex.utils.Logger;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.LoggingBehavior;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.internal.ShareFeedContent;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookManager {

    public interface IApplicationFBManager {
        String getFBAppID();
    }

    public interface FacebookRequestCallback<T> {
        void onCompleted(T user);

        void onError(String exceptionMsg);
    }

    public interface FacebookDialogRequestCallback<T> {

        void onCancel();

        void onCompleted(T friends);

        void onError(String exceptionMsg);
    }

    public interface IFacebookListener {
        void onCancel();

        void onComplete();

        void onError(String exceptionMsg);
    }

    private interface PendingAction {
        void executeAction();
    }

    /**
     * Receives the login results registered in init and forwards each to the listener last set. It
     * clears the listener afterwards, so one listener is not reached by a second result.
     */
    private class LoginCallback implements FacebookCallback<LoginResult> {
        private IFacebookListener listener;

        public void setListener(IFacebookListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCancel() {
            if (null != listener) {
                listener.onCancel();
                listener = null;
            }
        }

        @Override
        public void onError(com.facebook.FacebookException e) {
            if (null != listener) {
                // The SDK can report a cancel as an error; it is passed on as a cancel instead.
                if (e instanceof FacebookOperationCanceledException) {
                    listener.onCancel();
                } else {
                    listener.onError(e.getMessage());
                }

                listener = null;
            }
        }

        @Override
        public void onSuccess(LoginResult loginResult) {

            // When a pending action exists it runs instead, and the listener is neither called nor
            // cleared.
            if (pendingAction != null) {
                pendingAction.executeAction();
                pendingAction = null;
            } else {
                if (null != listener) {

                    listener.onComplete();

                    listener = null;
                }
            }

        }
    }

    /**
     * Cover map keyed by user id; it is null until init runs, so getUserCover needs init first.
     */
    Map<String, FacebookCover> covers;
    Context context;
    FacebookUser me;
    List<FacebookUser> friends;

    private Map<String, Boolean> permissionStatus;

    private CallbackManager callbackManager;

    private LoginCallback loginCallback;

    private ProfileTracker profileTracker;
    private AccessTokenTracker accessTokenTracker;
    private PendingAction pendingAction;
    Profile profile;

    /**
     * Permissions asked for on each login started by login.
     */
    private List<String> getReadPermissions() {
        return Arrays.asList("email", "user_friends", "public_profile");
    }

    /**
     * Drops the cached user, friends and permission map and stops both trackers. The trackers are
     * created in init, so this must not run before it.
     */
    public void clean() {

        this.me = null;
        this.friends = null;

        if (permissionStatus != null) {
            permissionStatus.clear();
        }

        this.permissionStatus = null;

        profileTracker.stopTracking();
        accessTokenTracker.stopTracking();
    }

    /**
     * Deletes the last request listed in the "request_ids" parameter of the given uri.
     */
    public void deleteFbRequest(Uri data) {

        // Example: request_ids "111,222" selects "222" and deletes the object "222_" followed by
        // the current user id.
        final String queryParam = data.getQueryParameter("request_ids");

        if (queryParam != null) {

            String[] requestIds = queryParam.split(",");
            String inboxRequestId = requestIds[requestIds.length - 1];
            // getID goes through getMe, which blocks on the network and may throw when the user is
            // not cached yet.
            String extendedUserId = this.getID();

            if (extendedUserId != null) {
                Bundle params = new Bundle();
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                GraphRequest req = new GraphRequest(accessToken, inboxRequestId + "_" + extendedUserId, params, HttpMethod.DELETE, new DeleteRequestCallback(this));
                executeAsyncFacebookRequest(req);
            }
        }

    }

    public void executeAsyncFacebookRequest(GraphRequest request) {
        // Sends the request as a batch of one without waiting for it; the request's own callback
        // gets the result.
        GraphRequest.executeBatchAsync(request);
    }

    public String getAccessToken() {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        return accessToken != null ? accessToken.getToken() : null;
    }

    public void getCover(final FacebookRequestCallback<FacebookCover> callback) {

        // The handler binds to the calling thread's looper, so the cover load runs later on that
        // thread, and the caller needs a looper.
        Handler handler = new Handler();

        CoverLoadRunnable runnable = new CoverLoadRunnable(this, callback);

        handler.post(runnable);

    }

    public String getEmail() {
        return getMe().getEmail();
    }

    public String getID() {
        return getMe().getId();
    }

    /**
     * Fetches and caches the current user with a blocking Graph call, so it should not run on the
     * main thread while nothing is cached. Failures throw FacebookException, which carries the
     * Graph error code when a response exists and zero otherwise.
     */
    public FacebookUser getMe() {

        if (me == null) {

            Bundle params = new Bundle();
            // Only these fields are requested, so FacebookUser.fromJson sees just them.
            params.putString("fields", "id,email,name,first_name,last_name,gender,birthday,location,cover,age_range");

            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), null);

            request.setParameters(params);
            GraphResponse response = request.executeAndWait();

            if (response == null || response.getError() != null) {
                if (response != null) {
                    String message = "Error getting /me info: " + response.getError().getErrorMessage();
                    throw new FacebookException(message, response.getError().getErrorCode());
                } else {
                    throw new FacebookException("Error getting /me info");
                }
            } else {
                JSONObject jsonResponse = response.getJSONObject();
                me = FacebookUser.fromJson(jsonResponse);
            }

        }

        return me;
    }

    public void getMeAsync(final FacebookRequestCallback<FacebookUser> callback) {
        // When cached, the callback runs synchronously on the calling thread; otherwise
        // MeGraphCallback receives the asynchronous response.
        if (me == null) {

            Bundle params = new Bundle();
            params.putString("fields", "id,email,name,first_name,last_name,gender,birthday,location,cover,age_range");

            GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new MeGraphCallback(this, callback));

            request.setParameters(params);
            request.executeAsync();
        } else {
            callback.onCompleted(me);
        }
    }

    /**
     * Gets the Age range specified in Facebook <br>
     *
     * @return null if the user has not been loaded yet
     */
    @Nullable
    public FacebookAgeRange getUserAgeRange() {
        if (me != null) {
            return me.getAgeRange();
        }

        return null;
    }

    public void getUserCover(String userId, final FacebookRequestCallback<FacebookCover> callback) {

        // Cache hits answer synchronously; misses start an asynchronous Graph request.
        if (covers.containsKey(userId)) {
            callback.onCompleted(covers.get(userId));
        } else {
            loadCover(userId, callback);
        }
    }

    public boolean hasDeclinedPermissions() {
        // True only with a current token whose declined-permission set is non-empty.
        return AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().getDeclinedPermissions().isEmpty();
    }

    protected void init() {
        // Checking the context type first means a wrong context throws before the SDK, callback
        // manager or trackers are set up.
        if (context instanceof IApplicationFBManager) {
            covers = new HashMap<String, FacebookCover>();
            // The app id is set before sdkInitialize, so the SDK starts with it.
            FacebookSdk.setApplicationId(((IApplicationFBManager) context).getFBAppID());
            FacebookSdk.setGraphApiVersion("v2.9");
            FacebookSdk.sdkInitialize(context);
            // In debug builds the SDK log includes access tokens.
            if (StaticConfiguration.isDebug()) {
                FacebookSdk.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
            }
        } else {
            throw new RuntimeException("Application must implement IApplicationFBManager");
        }
        callbackManager = CallbackManager.Factory.create();
        loginCallback = new LoginCallback();
        // LoginManager results delivered through this callback manager reach loginCallback, which
        // login and requestDeclinedPermissions point at their listeners.
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);

        startTrackers();
    }

    public void invite(final Activity activity, final String message, final FacebookDialogRequestCallback<List<String>> callback) {
        // InviteCallback, built with the message and activity, is the login listener; its
        // onComplete is reached at once with a valid token, or after the login result.
        login(activity, new InviteCallback(this, callback, message, activity));
    }

    /**
     * Invite a specific friend to the current App.
     *
     * @param userTo id of the invited friend
     */
    public void inviteFriend(FragmentActivity activity, String userTo, final String message, final FacebookDialogRequestCallback<List<String>> callback) {
        login(activity, new InviteFriendCallback(this, callback, userTo, message, activity));
    }

    public boolean isSessionActive() {
        return isSignedIn();
    }

    public boolean isSignedIn() {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        return accessToken != null && !accessToken.isExpired();
    }

    public void loadFriends(FacebookRequestCallback<List<FacebookUser>> callback, boolean force) {
        loadFriendsList(callback, force);
    }

    public void loadRandomFriends(final int maxFriends, final Fragment fragment, final FacebookRequestCallback<List<FacebookUser>> callback) {
        // The fragment should be attached so that getActivity returns an activity for the login.
        login(fragment.getActivity(), new RandomFriendsCallback(this, maxFriends, callback));
    }

    /**
     * The listener is stored before the token check, so a login dialog result reaches it through
     * loginCallback. With a valid token, onComplete runs synchronously and the listener stays
     * stored until the next result or setListener call.
     */
    public void login(final Activity activity, final IFacebookListener listener) {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        loginCallback.setListener(listener);

        if (accessToken == null || accessToken.isExpired()) {
            LoginManager.getInstance().logInWithReadPermissions(activity, getReadPermissions());
        } else {
            listener.onComplete();
        }

    }

    /**
     * Any exception is logged and swallowed; because clean runs first, a failure there also skips
     * the SDK logout and the unlink notification.
     */
    public void logout() {
        try {
            clean();
            LoginManager.getInstance().logOut();
            FacebookObserver.notifyFacebookUnlink();
        } catch (Exception e) {
            Logger.e(FacebookManager.class.getSimpleName(), e.getLocalizedMessage(), e);
        }

    }

    /**
     * This method needs to be added into onActivityResult of base activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before init there is no callback manager, and results are dropped.
        if (null != callbackManager) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Synchronous Graph POST to the user's feed; it does nothing without a token and throws the
     * SDK's FacebookException on failure.
     */
    public void post(String message, String photo, String caption, String url, String appName, String description, String title) throws JSONException {

        Bundle params = new Bundle();
        params.putString("message", message);
        params.putString("picture", photo);
        params.putString("link", url);
        params.putString("name", appName);
        params.putString("caption", caption);
        params.putString("description", description);

        sendGraphRequest("me/feed", params, HttpMethod.POST);

    }

    /**
     * To share some content using facebook
     *
     * @param caption the link name
     */
    public void postDialog(FragmentActivity activity, String pictureUrl, String appName, String url, String caption, String title, final IFacebookListener listener) {

        // The arguments map to differently named fields: appName becomes the link caption, title
        // the link description and caption the link name.
        ShareFeedContent content = new ShareFeedContent.Builder().setLink(url).setLinkCaption(appName).setLinkDescription(title).setLinkName(caption).setPicture(pictureUrl).build();

        FacebookDialogBase<ShareContent, Sharer.Result> dialog = new ShareDialog(activity);

        // When the dialog cannot show this content, nothing happens and the listener is never
        // called.
        if (dialog.canShow(content)) {
            dialog.registerCallback(callbackManager, new ShareDialogCallback(this, listener));
            dialog.show(content);
        }
    }

    public void removeFBNotificationFromFBApp(Activity act, Uri data) {
        login(act, new FbNotificationRemover(this, data));
    }

    /**
     * re ask for declined permissions to Facebook.
     */
    public void requestDeclinedPermissions(final Activity activity, final IFacebookListener listener) {

        // Without a token nothing happens and the listener is not called; otherwise only the
        // declined permissions are asked for again.
        if (AccessToken.getCurrentAccessToken() != null) {
            loginCallback.setListener(listener);
            LoginManager.getInstance().logInWithReadPermissions(activity, getDeclinedPermissions());
        }
    }

    public void sendGift(Activity act, final String objectId, final String[] friendIds, FacebookDialogRequestCallback<List<String>> callback) {

        login(act, new GiftCallback(this, callback, friendIds, objectId, act));
    }

    public void sendMultipleRequest(Activity activity, final String message, final String[] friendIds, final FacebookDialogRequestCallback<List<String>> callback) {

        login(activity, new MultipleRequestCallback(this, callback, message, activity));

    }

    private void startTrackers() {

        this.profileTracker = new ProfileChangeTracker(this);
        this.accessTokenTracker = new AccessTokenChangeTracker(this);
    }

    /**
     * Null when there is no current token.
     */
    private Set<String> getDeclinedPermissions() {
        if (AccessToken.getCurrentAccessToken() != null) {
            return AccessToken.getCurrentAccessToken().getDeclinedPermissions();
        }
        return null;
    }

    /*
     * helper methods
     */

    private GraphResponse sendGraphRequest(final String graphPath, final Bundle parameters, final HttpMethod method) {

        // Without a token the request is skipped and null is returned.
        if (AccessToken.getCurrentAccessToken() == null) {
            return null;
        }

        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), graphPath, parameters, method);

        GraphResponse response;
        try {
            response = request.executeAndWait();
        } catch (Exception e) {
            // Transport failures become an SDK FacebookException with no message or cause.
            throw new com.facebook.FacebookException();
        }

        // An error in the response also becomes an SDK exception, carrying the Graph error
        // message.
        if (response.getError() != null) {
            throw new com.facebook.FacebookException(response.getError().getErrorMessage());
        }

        return response;

    }

    private void loadFriendsList(final FacebookRequestCallback<List<FacebookUser>> callback,
            boolean force) {
        // force drops the cached list so the request below refetches it.
        if (force) {
            friends = null;
        }

        if (null == friends) {
            Bundle params = new Bundle();
            params.putString("fields", "id,name,installed");
            // Asks for up to 5000 friends in a single page.
            params.putString("limit", "5000");
            GraphRequest request = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), new FriendsGraphCallback(this, callback));
            request.setParameters(params);
            request.executeAsync();
        } else {
            // A cached list is returned synchronously.
            callback.onCompleted(friends);
        }

    }

    void showGameRequestDialog(Activity activity, GameRequestContent content, final FacebookDialogRequestCallback<List<String>> callback) {

        // The result arrives through callbackManager, so it depends on onActivityResult being
        // forwarded; when canShow is false nothing happens and the callback is never called.
        FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> dialog = new GameRequestDialog(activity);
        if (dialog.canShow(content)) {
            dialog.registerCallback(callbackManager, new GameRequestDialogCallback(this, callback));
            dialog.show(content);
        }

    }

    private void loadCover(String userId, final FacebookRequestCallback<FacebookCover> callback) {

        Bundle params = new Bundle();
        params.putString("fields", "cover");

        // Example: user id "42" requests the path "/42" with fields set to cover, and
        // CoverGraphCallback receives the id along with the response.
        GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "/" + userId, new CoverGraphCallback(this, callback, userId));
        request.setParameters(params);

        request.executeAsync();

    }

}
