/*
 * Holds optional toolbar and tab colors; each stays null until set, and the class is Serializable
 * so GalleryFragment can pass it through its arguments Bundle.
 */
package com.drabenex.triviacommon.gallery;

import java.io.Serializable;

public class GalleryColors implements Serializable {
    private Integer toolbarColor;
    private Integer activeTabColor;
    private Integer inactiveTabColor;

    public Integer getCustomActiveTabColor() {
        return activeTabColor;
    }

    public Integer getCustomInactiveTabColor() {
        return inactiveTabColor;
    }

    public Integer getCustomToolbarColor() {
        return toolbarColor;
    }

    /**
     * GalleryFragment hands these stored values straight to ColorDrawable when it builds tab
     * backgrounds.
     */
    public void setCustomActiveTabColor(final int resourceId) {
        this.activeTabColor = resourceId;
    }

    public void setCustomInactiveTabColor(final int resourceId) {
        this.inactiveTabColor = resourceId;
    }

    public void setCustomToolbarColor(final int resourceId) {
        this.toolbarColor = resourceId;
    }
}
