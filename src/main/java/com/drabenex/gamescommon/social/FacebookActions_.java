/*
 * Subclass of FacebookActions that sets its Facebook, login, credentials, preferences and
 * analytics fields from each type's getInstance_ factory for a given context. Each getInstance_
 * call builds a new object, and rebind swaps the context and runs the whole injection again.
 */
package com.drabenex.gamescommon.social;

import android.content.Context;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.logging.AnalyticsLogger_;
import com.drabenex.tools.social.facebook.FacebookManager_;

public final class FacebookActions_ extends FacebookActions {

    private Context context;

    private FacebookActions_(Context context) {
        this.context = context;
        injectFields();
    }

    public static FacebookActions_ getInstance_(Context context) {
        return new FacebookActions_(context);
    }

    /**
     * Every field is replaced, not just the context, so all collaborators then come from the new
     * context.
     */
    public void rebind(Context context) {
        this.context = context;
        injectFields();
    }

    private void injectFields() {
        this.facebookManager = FacebookManager_.getInstance_(context);
        this.loginDataSource = LoginDataSource_.getInstance_(context);
        this.credentialsManager = CredentialsManager_.getInstance_(context);
        this.preferences = DrabenexGamesPreferences_.getInstance_(context);
        this.analyticsLogger = AnalyticsLogger_.getInstance_(context);
    }

}
