/*
 * Checks how an HTTP error response turns into an exception code and then a user message id. A
 * fake JSON response goes through APIErrorHandler.handleError, and the HttpStatusCodeException it
 * throws is wrapped in PasswordException. ErrorMapper then turns that exception into a message id.
 * Three bodies are compared: one whose code has a message, one whose code has none, and one that
 * is not JSON.
 */
package com.drabenex.tools.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.drabenex.tools.R;
import com.drabenex.tools.api.errorhandler.APIErrorHandler;
import com.drabenex.tools.api.exception.BaseAPIException;
import com.drabenex.tools.errormapper.ErrorMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.HttpStatusCodeException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ApiErrorsTest {

    /** An error of a data source whose own messages map only code 604. */
    static class PasswordException extends BaseAPIException {
        PasswordException(HttpStatusCodeException cause) {
            super(cause);
        }

        @Override
        public int getDefaultErrorMessage() {
            return R.string.etermaxtools_cancel;
        }

        @Override
        public int getErrorMessage() {
            // Only code 604 has its own message; every other code returns 0, and the 2013 case
            // below shows ErrorMapper then falling back to getDefaultErrorMessage.
            return getCode() == 604 ? R.string.etermaxtools_accept : 0;
        }
    }

    /**
     * The body is encoded again as UTF-8 on each getBody call, and the headers always declare
     * JSON, so even the HTML body is presented to the handler as JSON.
     */
    private static ClientHttpResponse response(final HttpStatus status, final String body) {
        return new ClientHttpResponse() {
            @Override
            public HttpStatus getStatusCode() {
                return status;
            }

            @Override
            public int getRawStatusCode() {
                return status.value();
            }

            @Override
            public String getStatusText() {
                return status.getReasonPhrase();
            }

            @Override
            public void close() {
            }

            @Override
            public InputStream getBody() {
                return new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public HttpHeaders getHeaders() {
                HttpHeaders headers = new HttpHeaders();
                headers.setContentType(MediaType.APPLICATION_JSON);
                return headers;
            }
        };
    }

    /**
     * A status that throws nothing fails the test; the return after fail only satisfies Java's
     * rule that the method must end with a value.
     */
    private static PasswordException handle(HttpStatus status, String body) throws Exception {
        try {
            new APIErrorHandler().handleError(response(status, body));
        } catch (HttpStatusCodeException e) {
            return new PasswordException(e);
        }
        fail("an error status must throw");
        return null;
    }

    @Test
    public void theServersCodeWinsOverTheHttpStatusAndPicksTheMessage() throws Exception {
        ErrorMapper mapper = new ErrorMapper();

        // The body's code, 604, replaces the HTTP status 400 as the exception's code.
        PasswordException wrongPassword = handle(HttpStatus.BAD_REQUEST, "{\"code\":604,\"message\":\"wrong password\"}");
        assertEquals(604, wrongPassword.getCode());
        assertEquals(R.string.etermaxtools_accept, mapper.getErrorMessage(wrongPassword));

        // The code still comes from the body, but PasswordException has no message for 2013, so
        // the default id is used.
        PasswordException unmapped = handle(HttpStatus.CONFLICT, "{\"code\":2013}");
        assertEquals(2013, unmapped.getCode());
        assertEquals(R.string.etermaxtools_cancel, mapper.getErrorMessage(unmapped));

        // A body with no readable code leaves the HTTP status, 500, as the code.
        PasswordException notJson = handle(HttpStatus.INTERNAL_SERVER_ERROR, "<html>down</html>");
        assertEquals(500, notJson.getCode());

        // An exception of another type maps to the unknown-error id, not to either
        // PasswordException message.
        assertEquals(R.string.etermaxtools_unknown_error, mapper.getErrorMessage(new IllegalStateException()));
    }
}
