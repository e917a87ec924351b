/*
 * Represents a connection status as a string tag, optionally carrying an exception. Fixed statuses
 * are shared static instances, while error statuses are created per occurrence through the factory
 * methods together with their exception. Equality and hashing use only the status, so comparing
 * any event against a shared instance with equals works by tag.
 */
package com.drabenex.crackme.core.actions.connection.event;

import com.annimon.stream.Optional;

public class ConnectionEvent {

    public static ConnectionEvent authenticatedEvent = new ConnectionEvent("AUTHENTICATED");
    public static ConnectionEvent connectedEvent = new ConnectionEvent("CONNECTED");
    public static ConnectionEvent disconnectedEvent = new ConnectionEvent("DISCONNECTED");
    public static ConnectionEvent reconnectedEvent = new ConnectionEvent("RECONNECTED");
    public static ConnectionEvent reconnectionFailed = new ConnectionEvent("RECONNECTION_FAILED");
    public static ConnectionEvent authenticationFailedEvent = new ConnectionEvent("AUTHENTICATION_FAILED");

    private String status;
    /**
     * Only the two-argument constructor changes this, and ofNullable keeps it empty when e is
     * null.
     */
    private Optional<Exception> exceptionHolder = Optional.empty();

    public static ConnectionEvent connectionClosedWithError(Exception e) {
        return new ConnectionEvent("CLOSED_WITH_ERROR", e);
    }

    public ConnectionEvent(String status, Exception e) {
        this(status);
        this.exceptionHolder = Optional.ofNullable(e);
    }

    public static ConnectionEvent error(Exception e) {
        return new ConnectionEvent("ERROR", e);
    }

    private ConnectionEvent(String status) {
        this.status = status;
    }

    public boolean isError() {
        // Only these three tags count as errors; AUTHENTICATION_FAILED and DISCONNECTED return
        // false here.
        return "RECONNECTION_FAILED".equals(status) || "CLOSED_WITH_ERROR".equals(status) || "ERROR".equals(status);
    }

    public boolean isConnected() {
        return "CONNECTED".equals(status);
    }

    public boolean isAuthenticated() {
        return "AUTHENTICATED".equals(status);
    }

    public boolean isReconnected() {
        return "RECONNECTED".equals(status);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConnectionEvent that = (ConnectionEvent) o;

        // The exception is ignored, so error(a).equals(error(b)) is true for different exceptions;
        // a null status equals only another null status.
        return status != null ? status.equals(that.status) : that.status == null;

    }

    @Override
    public int hashCode() {
        return status != null ? status.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Only the status is printed; any held exception is left out.
        return "ConnectionEvent{" +
                "status='" + status + '\'' +
                '}';
    }
}
