/*
 * Supplies one random UUID string per instance, generated once at construction, so every call on
 * the same supplier returns the same session id.
 */
package com.drabenex.ads.core.space.domain.tracking;

import java.util.UUID;

public final class DefaultSessionIdSupplier implements SessionIdSupplier {

    private final String sessionId;

    public DefaultSessionIdSupplier() {
        sessionId = UUID.randomUUID().toString();
    }

    @Override
    public String invoke() {
        return sessionId;
    }
}
