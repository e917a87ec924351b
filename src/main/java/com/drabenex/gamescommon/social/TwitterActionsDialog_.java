package com.drabenex.gamescommon.social;

import android.os.Bundle;

import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.tools.errormapper.ErrorMapper_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.twitter.TwitterManager_;

/**
 * Subclass that fills the dialog's collaborator fields before it is created.
 */
public final class TwitterActionsDialog_ extends TwitterActionsDialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fields are read by onCreateView and the click handlers, so they are set first.
        twitterManager = TwitterManager_.getInstance_(getActivity());
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        errorMapper = ErrorMapper_.getInstance_(getActivity());
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
        super.onCreate(savedInstanceState);
    }
}
