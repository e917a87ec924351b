/*
 * Wraps the analytics logger, fetched once from its generated singleton, and tags a login_ok or
 * login_failed event whose result parameter is the login type.
 */
package com.drabenex.gamescommon.login.ui;

import android.content.Context;

import com.drabenex.gamescommon.analyticsevent.LoginEvent;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.logging.AnalyticsLogger_;

/**
 * Reports how logins end, by login type ("email", "facebook"), to the analytics logger.
 */
class LoginEventsTracker {

    private final AnalyticsLogger analyticsLogger;

    LoginEventsTracker(Context context) {
        analyticsLogger = AnalyticsLogger_.getInstance_(context);
    }

    void loginSuccess(String type) {
        analyticsLogger.tagEvent(new LoginEvent("login_ok", LoginEvent.RESULT, type));
    }

    void loginFail(String type, int code) {
        LoginEvent event = new LoginEvent("login_failed", LoginEvent.RESULT, type);
        // The code is sent as text; for example, a non-login exception in LoginEmailTask arrives
        // as -1 and is sent as "-1".
        event.setParameter("code", String.valueOf(code));
        analyticsLogger.tagEvent(event);
    }
}
