/*
 * Holds how a navigation item is configured: its type, optional title and icon resources, arrow
 * flag, analytics option and game package prefix. Resource ids use -1 to mean "not set", which
 * isTitleValid and isIconValid test so NavigationPanelItem can fall back to the type's defaults.
 * The shorter constructors all chain down to the six-argument one, filling absent values with -1
 * or null.
 */
package com.drabenex.gamescommon.menu.navigation;

public class NavigationPanelItemConfiguration {
    private String analyticsOption;
    private String gamePackagePrefix;
    /**
     * -1 marks an unset icon; any other value, including 0, counts as set for isIconValid.
     */
    private int iconRes = -1;
    private boolean showArrow;
    private int titleRes = -1;
    private NavigationPanelItemType type;
    
    public NavigationPanelItemConfiguration(NavigationPanelItemType type, boolean showArrow) {
        // Resolves to the (type, titleRes, analyticsOption, showArrow) overload, so title and icon
        // both end as -1 and analyticsOption as null.
        this(type, -1, null, showArrow);
    }

    public NavigationPanelItemConfiguration(NavigationPanelItemType type, String gamePackagePrefix, int titleRes, int iconRes,String analyticsOption, boolean showArrow) {
        this.type = type;
        this.showArrow = showArrow;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.gamePackagePrefix = gamePackagePrefix;
        this.analyticsOption = analyticsOption;
    }
    
    public NavigationPanelItemConfiguration(NavigationPanelItemType type, int titleRes, int iconRes,String analyticsOption,  boolean showArrow) {
        this(type, null,titleRes, iconRes, analyticsOption, showArrow);
    }
    
    public NavigationPanelItemConfiguration(NavigationPanelItemType type, String analyticsOption, boolean showArrow) {
        this(type, -1, analyticsOption, showArrow);
    }
    
    public NavigationPanelItemConfiguration(NavigationPanelItemType type, int titleRes,String analyticsOption, boolean showArrow) {
        // The icon is left unset at -1, and the chain continues to the six-argument constructor
        // with a null game package prefix.
        this(type, titleRes, -1, analyticsOption, showArrow);
    }

    
    public String getAnalyticsOption() {
        return analyticsOption;
    }
    
    public String getGamePackagePrefix() {
        return gamePackagePrefix;
    }
    
    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public NavigationPanelItemType getType() {
        return type;
    }
    
    public boolean isIconValid(){
        return iconRes!=-1;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public boolean isTitleValid(){
        return titleRes!=-1;
    }

    public void setAnalyticsOption(String analyticsOption) {
        this.analyticsOption = analyticsOption;
    }

    public void setGamePackagePrefix(String gamePackagePrefix) {
        this.gamePackagePrefix = gamePackagePrefix;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
    

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public void setType(NavigationPanelItemType type) {
        this.type = type;
    }

    /**
     * Returns the same flag as isShowArrow; NavigationPanelItem.showArrow reads it through this
     * name.
     */
    public boolean showArrow(){
        return showArrow;
    }
}
