/*
 * Holds a list of event names read by Gson from the events key, plus a last-update time that
 * callers set and a ttl that defaults to 86400.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventsDto {
    public static final String EVENTS_KEY ="com.drabenex.events.amplitude";
    private long lastUpdateTime;
    /**
     * ttl has no setter, so only deserialization can change it.
     */
    private int ttl=86400;
    @SerializedName("events")
    List<String> events=new ArrayList<String>();

    public List<String> getEvents() {
        return events;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getTtl() {
        return ttl;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
