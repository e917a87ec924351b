package com.drabenex.kingdoms.datasource.errorhandler;

import com.drabenex.tools.api.errorhandler.APIErrorHandler;

import java.io.IOException;

import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.RestClientException;

/**
 * Adds this module's exception type on top of the shared API error handling.
 */
public class CanalesErrorHandler extends APIErrorHandler {

    /**
     * Converts a RestClientException from the base handler into a CanalesException so callers get this module's
     * error messages.
     */
    @Override
    public void handleError(ClientHttpResponse cause) throws IOException {
        try {
            super.handleError(cause);
        } catch (RestClientException e) {
            throw new CanalesException(e);
        }
        throw null;
    }
}
