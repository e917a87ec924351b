/*
 * Holds one game entry: the package prefix used to recognise or open the app, and the drawable
 * resource for its icon. setPackageName overwrites that same prefix field.
 */
package com.drabenex.tools.widget.dashboard;

public class GameItem {

    private String gamePrefix;
    private int iconResource;

    public GameItem(String gamePrefix, int iconResource) {
        this.gamePrefix = gamePrefix;
        this.iconResource = iconResource;
    }

    public String getGamePrefix() {
        return gamePrefix;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public void setPackageName(final String packageName) {
        this.gamePrefix = packageName;
    }
}
