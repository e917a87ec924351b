/*
 * Base for Facebook sign-in screens. Subclasses supply the login and register analytics events.
 * This class starts authentication or connection tasks, records a successful login and stores the
 * account state it is given. The trackers exist only after onViewCreated, and analytics go through
 * logEvent, which does nothing while analyticsLogger is null. None of the protected dependency
 * fields is assigned in this class.
 */
package com.drabenex.gamescommon.login.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;
import com.drabenex.gamescommon.analyticsevent.IAccountStateKnower;
import com.drabenex.gamescommon.analyticsevent.LinkAccountEvent;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.LoginDataSource;
import com.drabenex.tools.errormapper.ErrorMapper;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookManager;

public abstract class FacebookLogInFragment extends NavigationFragment<INavigationCallbacks>
    implements IAccountStateKnower {

    private AccountState state;

    protected LoginDataSource loginDataSource;
    protected FacebookManager facebookManager;
    protected ErrorMapper errorMapper;
    protected CredentialsManager credentialsManager;
    protected AnalyticsLogger analyticsLogger;
    LoginEventsTracker loginEventsTracker;
    private UserPropertiesTracker userPropertiesTracker;

    protected abstract CommonBaseEvent getLoginEvent();

    protected abstract CommonBaseEvent getRegisterEvent();

    /**
     * Logs this fragment's own login event but updates the trackers of the fragment passed in.
     * Those trackers stay null until that fragment's onViewCreated has run.
     */
    final void onFacebookLoginSuccess(FacebookLogInFragment fragment) {
        this.logEvent(this.getLoginEvent());
        fragment.loginEventsTracker.loginSuccess("facebook");
        fragment.userPropertiesTracker.registerSuccess("facebook");

    }

    protected void authenticateWithFacebook(FacebookLogInFragment fragment) {
        // The progress text is read from the passed fragment's resources, so that fragment must be
        // attached; the task is executed with this fragment as its argument.
        new FacebookAuthenticateTask(this, fragment.getString(R.string.authenticating), this.facebookManager).execute(this);
    }

    protected void connectWithFacebook() {
        // Same pattern as authenticateWithFacebook, but uses this fragment's own resources for the
        // progress message.
        new FacebookLoginTask(this, getString(R.string.connecting), this.facebookManager).execute(this);
    }

    private void logLinkAccountEvent(String type, String from, String userType) {
        if (this.analyticsLogger != null) {
            LinkAccountEvent event = new LinkAccountEvent();
            event.setType(type);
            event.setFrom(from);
            event.setUserType(userType);
        }

    }

    @Override
    public AccountState getState() {
        return state;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Trackers are rebuilt on every view creation, bound to the current context.
        loginEventsTracker = new LoginEventsTracker(getContext());
        userPropertiesTracker = new UserPropertiesTracker(getContext());
    }

    @Override
    public void setState(AccountState accountState) {
        this.state = accountState;
    }

    @Override
    public INavigationCallbacks getDummyCallbacks() {
        // Placeholder callbacks bound to this fragment.
        return new FacebookLogInCallbacks(this);
    }

    protected void logEvent(CommonBaseEvent event) {
        // A null logger means events are dropped silently.
        if (this.analyticsLogger != null) {
            this.analyticsLogger.tagEvent(event);
        }

    }
}
