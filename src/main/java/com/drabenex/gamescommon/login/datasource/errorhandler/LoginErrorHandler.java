/*
 * Turns HTTP status failures reported by the base API error handler into LoginException, so
 * callers of login requests catch a single login-specific error type.
 */
package com.drabenex.gamescommon.login.datasource.errorhandler;

import com.drabenex.tools.api.errorhandler.APIErrorHandler;

import java.io.IOException;

import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.HttpStatusCodeException;

public class LoginErrorHandler extends APIErrorHandler {

    @Override
    public void handleError(final ClientHttpResponse response) throws IOException {
        try {
            super.handleError(response);
        } catch (final HttpStatusCodeException e) {
            // Only status-code failures are rewrapped; IOException and any other exception from
            // the base handler propagate unchanged.
            throw new LoginException(e);
        }
    }

}
