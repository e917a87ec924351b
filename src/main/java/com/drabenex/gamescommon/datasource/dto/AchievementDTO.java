/*
 * Holds one achievement as a Serializable bean: every field has a getter and a setter, and nothing
 * is checked or computed. Status adds a third state, PENDING, beside obtained and not obtained.
 * The image resource id is the only field that Java serialization skips.
 */
package com.drabenex.gamescommon.datasource.dto;

import java.io.Serializable;

/**
 * One achievement as the server sends it. activeImageResourceId is not sent: the client sets it
 * from the icon drawable named after the id ("achievement_07"), 0 when there is none.
 */
public class AchievementDTO implements Serializable {

    public enum Status {
        OBTAINED, NOT_OBTAINED, PENDING
    }

    private int id;
    private String title;
    private String description;
    private Status status;
    private int percent;
    private int rewards;
    /**
     * Transient, so Java serialization does not write it and it reads back as 0; it has to be set
     * again after each round trip before it can be used.
     */
    private transient int activeImageResourceId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getRewards() {
        return rewards;
    }

    public void setRewards(int rewards) {
        this.rewards = rewards;
    }

    public int getActiveImageResourceId() {
        return activeImageResourceId;
    }

    public void setActiveImageResourceId(int activeImageResourceId) {
        this.activeImageResourceId = activeImageResourceId;
    }
}
