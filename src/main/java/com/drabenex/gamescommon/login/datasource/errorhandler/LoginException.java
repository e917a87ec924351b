/*
 * Login API error carrying a numeric code, which getErrorMessage maps to a string resource through
 * a static table filled once when the class loads. Instances come either from a bare code or from
 * a failed HTTP response that LoginErrorHandler wraps.
 */
package com.drabenex.gamescommon.login.datasource.errorhandler;

import android.util.SparseIntArray;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.api.exception.BaseAPIException;

import org.springframework.web.client.HttpStatusCodeException;

public class LoginException extends BaseAPIException {

    /**
     * Not every code here has a message entry: 605, 608, 609, 2013, 2014, 602, 603 and 614 are
     * absent from the table.
     */
    public final static int ERROR_FORGOT_PASSWORD = 605;
    public final static int ERROR_RECOVER_TIMES = 611;
    public final static int ERROR_RECOVER_RECENT = 610;
    public final static int ERROR_WRONG_PASSWORD = 604;
    public final static int ERROR_EMAIL_NO_LINK = 608;
    public final static int ERROR_EMAIL_ALREADY_LINK = 609;
    public final static int ERROR_EMAIL_ALREADY_MERGED = 2014;
    public final static int ERROR_EMAIL_CAN_BE_MERGED = 2013;
    public final static int ERROR_INVALID_EMAIL = 211;
    public static final int ERROR_INVALID_PASSWORD = 213;
    public final static int ERROR_USER_EXIST = 201;
    public static final int ERROR_EMAIL_MISSTYPED = 202;
    public final static int ERROR_INVALID_USERNAME = 212;
    public final static int ERROR_INEXISTENT_USER = 301;
    public final static int ERROR_NO_EMAIL = 303;
    public final static int ERROR_HAS_PASSWORD = 602;
    public final static int ERROR_NO_PASSWORD = 603;
    public static final int ERROR_WRONG_ACCESS_TOKEN = 607;
    public static final int FORCE_UPDATE_REQUIRED = 614;
    private static final long serialVersionUID = 1L;
    /**
     * Keyed by error code, valued by string resource id; shared by all instances and only written
     * in the static block below.
     */
    private final static SparseIntArray errorMessages = new SparseIntArray();

    static {
        // Each code maps to one resource; a second put with the same code would replace the
        // earlier entry.
        errorMessages.put(ERROR_USER_EXIST, R.string.username_already_registered);
        errorMessages.put(ERROR_EMAIL_MISSTYPED, R.string.email_typo_desc);
        errorMessages.put(ERROR_INVALID_EMAIL, R.string.error_invalid_email);
        errorMessages.put(ERROR_INVALID_USERNAME, R.string.error_invalid_user_message);
        errorMessages.put(ERROR_INVALID_PASSWORD, R.string.error_invalid_password);
        errorMessages.put(ERROR_INEXISTENT_USER, R.string.username_available);
        errorMessages.put(ERROR_NO_EMAIL, R.string.email_not_registered);
        errorMessages.put(ERROR_WRONG_PASSWORD,R.string.password_incorrect);
        errorMessages.put(ERROR_WRONG_ACCESS_TOKEN, R.string.facebook_credentials_invalid);
        errorMessages.put(ERROR_RECOVER_RECENT, R.string.password_reseted_recently);
        errorMessages.put(ERROR_RECOVER_TIMES, R.string.password_reset_week_limit);
    }

    public LoginException(final int code) {
        // The two remaining base-class arguments are passed as null, so only the code is known for
        // exceptions built this way.
        super(code, null, null);
    }

    public LoginException(final HttpStatusCodeException cause) {
        super(cause);
    }

    @Override
    public int getDefaultErrorMessage() {
        // Resource id reported as the default message, independent of the code.
        return R.string.unknown_error;
    }

    @Override
    public final int getErrorMessage() {
        // SparseIntArray.get returns 0 for a missing key, so for code 605 this returns 0 rather
        // than a resource id; it is final, so subclasses cannot change the lookup.
        return errorMessages.get(getCode());
    }

}
