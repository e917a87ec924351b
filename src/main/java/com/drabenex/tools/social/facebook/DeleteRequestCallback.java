package com.drabenex.tools.social.facebook;

import com.drabenex.utils.Logger;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

/**
 * Result of deleting an app request from the user's Facebook inbox: a failure is only logged.
 */
class DeleteRequestCallback implements GraphRequest.Callback {

    private final FacebookManager manager;

    DeleteRequestCallback(FacebookManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        if (response.getError() != null) {
            Logger.e("FacebookManager", "Could not delete the request: " + response.getError().getErrorMessage());
        }
    }
}
