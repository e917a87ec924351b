/*
 * Base for per-companion skin resource tables: a default skin drawable id and three maps from skin
 * id to preview drawable, avatar drawable and name resource. The constructor calls the four
 * abstract fill methods in a fixed order, and the getters hand out the live maps.
 */
package com.drabenex.kingdoms.ui.usercompanions.companions;

import java.util.HashMap;

public abstract class BaseSkinsConfiguration {

    protected int defaultSkinDrawableId;
    protected HashMap<Integer, Integer> skinPreviewDrawableIdMap = new HashMap<>();
    protected HashMap<Integer, Integer> skinAvatarDrawableIdMap = new HashMap<>();
    protected HashMap<Integer, Integer> skinNameResourceIdMap = new HashMap<>();

    /**
     * These calls run before any subclass field initializers, so subclasses must fill the
     * protected fields here and cannot rely on their own fields.
     */
    public BaseSkinsConfiguration() {
        setDefaultSkinDrawableId();
        createSkinPreviewDrawableMapId();
        populateAvatarDrawableIds();
        populateSkinNameResourceIds();
    }

    protected abstract void setDefaultSkinDrawableId();

    protected abstract void createSkinPreviewDrawableMapId();

    protected abstract void populateAvatarDrawableIds();

    protected abstract void populateSkinNameResourceIds();

    public int getDefaultSkinDrawableId(){
        return defaultSkinDrawableId;
    }

    public HashMap<Integer, Integer> getSkinPreviewDrawableIdMap() {
        return skinPreviewDrawableIdMap;
    }

    public HashMap<Integer, Integer> getSkinAvatarDrawableIdMap() {
        return skinAvatarDrawableIdMap;
    }

    public HashMap<Integer, Integer> getSkinNameResourceIdMap() {
        return skinNameResourceIdMap;
    }


}
