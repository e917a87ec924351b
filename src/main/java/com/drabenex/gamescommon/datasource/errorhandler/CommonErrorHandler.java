package com.drabenex.gamescommon.datasource.errorhandler;

import com.drabenex.gamescommon.R;
import com.drabenex.tools.api.errorhandler.APIErrorHandler;
import com.drabenex.tools.api.exception.BaseAPIException;

import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.HttpStatusCodeException;

import java.io.IOException;

/**
 * Error handler of the common data sources: an error answer becomes an API exception carrying the
 * server's error code, shown to the user as an unknown error.
 */
public class CommonErrorHandler extends APIErrorHandler {

    @Override
    public void handleError(ClientHttpResponse response) throws IOException {
        try {
            super.handleError(response);
        } catch (HttpStatusCodeException e) {
            throw new BaseAPIException(e) {
                @Override
                public int getErrorMessage() {
                    return 0;
                }

                @Override
                public int getDefaultErrorMessage() {
                    return R.string.unknown_error;
                }
            };
        }
    }
}
