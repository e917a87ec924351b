package com.drabenex.tools.api.exception;

import com.drabenex.tools.errormapper.IErrorException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.springframework.web.client.HttpStatusCodeException;

/**
 * Error answer of the game server. The code is the "code" field of the JSON body the server sends
 * with the error, or the HTTP status when the body has none.
 */
public abstract class BaseAPIException extends RuntimeException implements IErrorException {

    private static final long serialVersionUID = 1L;

    private final int code;

    public BaseAPIException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public BaseAPIException(HttpStatusCodeException cause) {
        this(codeOf(cause), cause.getResponseBodyAsString(), cause);
    }

    private static int codeOf(HttpStatusCodeException exception) {
        try {
            JsonElement body = new JsonParser().parse(exception.getResponseBodyAsString());
            if (body.isJsonObject()) {
                JsonObject object = body.getAsJsonObject();
                if (object.has("code")) {
                    return object.get("code").getAsInt();
                }
            }
        } catch (RuntimeException e) {
            // Not a JSON body: the HTTP status is the code.
        }
        return exception.getStatusCode().value();
    }

    @Override
    public int getCode() {
        return code;
    }
}
