/*
 * Returns the drawable resource id for a companion skin id, using the table supplied by
 * CompanionSkinIdToDrawableIdMapping.
 */
package com.drabenex.kingdoms.ui.usercompanions;

import com.drabenex.kingdoms.utils.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class CompanionSkinDrawableFactory {

    private Map<Integer, Integer> mapping = new HashMap<>();

    public CompanionSkinDrawableFactory(CompanionSkinIdToDrawableIdMapping mapping) {
        this.mapping = mapping.getMapping();
    }

    public Integer getCompanionSkinDrawableIdById(int companionSkinId) {
        // The key's presence is checked with Preconditions.checkArgument before the lookup.
        Preconditions.checkArgument(mapping.containsKey(companionSkinId));
        return mapping.get(companionSkinId);
    }
}
