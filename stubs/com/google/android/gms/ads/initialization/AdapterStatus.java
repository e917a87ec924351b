/*
 * Stand-in for Google Mobile Ads (play-services-ads 18.3/19.x API; no registry serves it).
 * Plain stand-in: no ad network is reachable from it, so every ad request answers "no fill"
 * (on the main thread, as the SDK does) and nothing is ever shown. Members written from the
 * callers in the project.
 */
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    public enum State { NOT_READY, READY }

    private final State state;
    private final String description;
    private final int latency;

    public AdapterStatus(State state, String description, int latency) {
        this.state = state;
        this.description = description;
        this.latency = latency;
    }

    public State getInitializationState() {
        return state;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}
