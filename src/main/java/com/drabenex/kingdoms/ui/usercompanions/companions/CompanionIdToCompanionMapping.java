/*
 * Lists the eight known companion ids, 1 to 8, each with the skins configuration class that
 * CompanionFactory instantiates for it. getMapping returns the live map, so a caller that changes
 * it changes this instance's table.
 */
package com.drabenex.kingdoms.ui.usercompanions.companions;

import java.util.HashMap;
import java.util.Map;

public class CompanionIdToCompanionMapping {

    private Map<Integer, Class<? extends BaseSkinsConfiguration>> companionClasses = new HashMap<>();

    public CompanionIdToCompanionMapping() {
        companionClasses.put(1, MarkSkinsConfiguration.class);
        companionClasses.put(2, PikPakPokSkinsConfiguration.class);
        companionClasses.put(3, SkaggSkinsConfiguration.class);
        companionClasses.put(4, HarukiSkinsConfiguration.class);
        companionClasses.put(5, UkkoSkinsConfiguration.class);
        companionClasses.put(6, StephangSkinsConfiguration.class);
        companionClasses.put(7, QueenSkinsConfiguration.class);
        companionClasses.put(8, KingSkinsConfiguration.class);
    }

    public Map<Integer, Class<? extends BaseSkinsConfiguration>> getMapping() {
        return companionClasses;
    }
}
