/*
 * Runtime error for Facebook failures that also fits the app's error mapper. It carries a Graph
 * error code, which is zero when built from a message only, and maps both messages to the
 * invalid-credentials string resource.
 */
package com.drabenex.tools.social.facebook;

import com.drabenex.tools.R;
import com.drabenex.tools.errormapper.IErrorException;

public class FacebookException extends RuntimeException implements IErrorException {

    private static final long serialVersionUID = 1L;

    private int code;

    public FacebookException(String errorMessage) {
        super(errorMessage);
    }

    public FacebookException(String message, int code) {
        super(message);
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public int getDefaultErrorMessage() {
        return R.string.facebook_credentials_invalid;
    }

    @Override
    public int getErrorMessage() {
        return R.string.facebook_credentials_invalid;
    }

}
