package com.drabenex.kingdoms.datasource.errorhandler;

import com.drabenex.tools.api.errorhandler.APIErrorHandler;

import java.io.IOException;

import n.f.c.a.i_2;
import n.f.e.a.c_2;

/**
 * Adds this module's exception type on top of the shared API error handling.
 */
public class CanalesErrorHandler extends APIErrorHandler {

    /**
     * Converts a c_2 from the base handler into a CanalesException so callers get this module's
     * error messages.
     */
    @Override
    public void handleError(i_2 cause) throws IOException {
        try {
            super.handleError(cause);
        } catch (c_2 e) {
            throw new CanalesException(e);
        }
        throw null;
    }
}
