/*
 * Builds one navigation-panel entry from a NavigationPanelItemConfiguration. The constructor
 * resolves the display text and icon once and fails fast if either cannot be found. Text comes
 * from the configuration's own title resource or, failing that, the item type's default title. The
 * icon is resolved the same way, except that HEADER items may have none. Counter and "new" badge
 * values are not stored; they are asked of the optional INavigationPanelItem listener on each
 * call.
 */
package com.drabenex.gamescommon.menu.navigation;

import android.content.Context;

public class NavigationPanelItem {

    private NavigationPanelItemConfiguration configuration;
    
    private String text;
    private int iconResource;
    private INavigationPanelItem listener;

    public NavigationPanelItem(Context context, NavigationPanelItemConfiguration configuration, INavigationPanelItem listener) {
        this.configuration = configuration;
        if (configuration.isTitleValid()){
            text = context.getString(configuration.getTitleRes());
        } else if (configuration.getType().isDefaultTitleValid()){
            text = context.getString(configuration.getType().getDefaultTitleRes());
        } else {
            throw new RuntimeException("Falta configurar el título para el item: "+configuration.getType());
        }
        
        if (configuration.isIconValid()){
            iconResource = configuration.getIconRes();
        } else if (configuration.getType().isDefatulIconValid()){
            iconResource = configuration.getType().getDefaultIconRes();
        } else if (configuration.getType()!=NavigationPanelItemType.HEADER){
            throw new RuntimeException("Falta configurar el ícono para el item: "+configuration.getType());
        }
        
        this.listener = listener;
    }

    public NavigationPanelItemConfiguration getConfiguration() {
        return configuration;
    }
    
    public int getCounter(){
        // Asked of the listener on every call, so the value reflects the listener's current state;
        // with no listener the counter is 0, which NavigationPanelItemView treats as hidden.
        return listener != null ? listener.getItemCounter(this) : 0;
    }
    
    
    public String getGamePackagePrefix(){
        return configuration.getGamePackagePrefix();
    }
    
    public int getIconResource() {
        return iconResource;
    }
    
    public String getText() {
        return text;
    }
    
    public NavigationPanelItemType getType(){
        return configuration.getType();
    }
    
    public boolean isSection(){
        return configuration.getType() == NavigationPanelItemType.HEADER;
    }

    public boolean newTextEnabled(){
        return listener != null ? listener.showNewSticker(this) : false;
    }


    
    public boolean showArrow(){
        return configuration.showArrow();
    }
    
    public static interface INavigationPanelItem{
        int getItemCounter(NavigationPanelItem item);
        boolean showNewSticker(NavigationPanelItem item);
    }
}
