/*
 * Holds one banner as read-only values. The slot order is the only field that can be changed after
 * the object is built, and nothing here checks or derives a value.
 */
package com.drabenex.gamescommon.datasource.dto;

import com.drabenex.gamescommon.datasource.dto.enums.BannerActionType;

import java.io.Serializable;

/**
 * One dashboard banner as the server sends it. order is the slot it is shown in.
 */
public class BannerItemDTO implements Serializable {

    private Long id;
    private String title;
    private String text;
    private String image;
    private String type;
    private String target;
    private BannerActionType action;
    private boolean closeable;
    private int order;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    public BannerActionType getAction() {
        return action;
    }

    public boolean isCloseable() {
        return closeable;
    }

    public int getOrder() {
        return order;
    }

    /**
     * The only setter, so callers may renumber a banner's slot. No check keeps orders unique or
     * non-negative.
     */
    public void setOrder(int order) {
        this.order = order;
    }
}
