// Stand-in for the Facebook Android SDK (com.facebook:facebook-android-sdk), a sign-in service: the
// served 5.15.3 AARs are built on the old android.support libraries, which no reachable registry serves.
// Sign-in signs in an account of this device (standin/FacebookSignInStandIn) and Graph answers "me"
// for it; nothing reaches Facebook; dialogs answer cancelled.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.standin.FacebookSignInStandIn;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod) {
        this(accessToken, graphPath, parameters, httpMethod, null);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? parameters : new Bundle();
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, null, callback == null ? null : new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, final GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, "me/friends", null, null, callback == null ? null : new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONArray(), response);
            }
        });
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, null, null, callback);
    }

    /**
     * The parameters are stored but executeAndWait never reads them, unlike the SDK, which sends
     * them with the request.
     */
    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers "me" for the account the stand-in signed in; Facebook's Graph API is not reachable
     * for anything else.
     */
    public GraphResponse executeAndWait() {
        if (accessToken == null) {
            return new GraphResponse(null, null, new FacebookRequestError(2500, "An active access token must be used to query " + graphPath));
        }
        JSONObject me = FacebookSignInStandIn.me(accessToken.getToken());
        if (me == null) {
            return new GraphResponse(null, null, new FacebookRequestError(190, "Invalid OAuth access token"));
        }
        if ("me".equals(graphPath)) {
            return new GraphResponse(me, null, null);
        }
        // Every path but "me", "me/friends" included, fails here without a network call, so
        // newMyFriendsRequest callbacks get a null array.
        return new GraphResponse(null, null, new FacebookRequestError(-1, "Facebook is not reachable: " + httpMethod + " " + graphPath));
    }

    public void executeAsync() {
        executeBatchAsync(this);
    }

    /**
     * Runs each request on the main thread and returns nothing, unlike the SDK, which runs the
     * batch in the background and returns a GraphRequestAsyncTask.
     */
    public static void executeBatchAsync(final GraphRequest... requests) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (final GraphRequest request : requests) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    GraphResponse response = request.executeAndWait();
                    if (request.callback != null) {
                        request.callback.onCompleted(response);
                    }
                }
            });
        }
    }
}
