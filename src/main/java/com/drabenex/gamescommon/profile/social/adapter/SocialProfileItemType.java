/*
 * Enum-like registry of recycler view types that subclasses can extend through the protected
 * constructor. Each instance registers its integer id in a static map when it is built. valueOf
 * turns a view type id back into its instance, and ordinal() returns the id. A second instance
 * with the same id throws, which keeps the mapping one-to-one.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import java.util.HashMap;
import java.util.Map;

public class SocialProfileItemType {
    /**
     * Declared before the constants so that, with static initialisers running in text order, the
     * map exists when they register; the lazy getter guards the same case.
     */
    private static Map<Integer, SocialProfileItemType> typesById = new HashMap<>();

    public static final SocialProfileItemType SECTION_HEADER = new SocialProfileItemType(0);
    public static final SocialProfileItemType USER_ITEM = new SocialProfileItemType(1);
    public static final SocialProfileItemType NO_FRIENDS_ITEM = new SocialProfileItemType(2);
    public static final SocialProfileItemType USER_INFO_ITEM = new SocialProfileItemType(3);
    public static final SocialProfileItemType ACHIEVEMENT_ITEM = new SocialProfileItemType(4);

    private int id;

    protected SocialProfileItemType(int id){
        this.id = id;

        // A duplicate id throws a RuntimeException naming the class and the id, so a subclass
        // reusing 0-4 fails when that class is initialised.
        if (getTypesById().containsKey(id)){
            throw new RuntimeException(getClass().getName()+" tiene id duplicados. Id = "+id);
        }

        getTypesById().put(id, this);
    }

    private static Map<Integer, SocialProfileItemType> getTypesById(){
        if (typesById == null){
            typesById = new HashMap<Integer,SocialProfileItemType>();
        }

        return typesById;
    }

    /**
     * Counts every id registered so far, including subclass types once their class has loaded.
     */
    public static int getCount(){
        return getTypesById().size();
    }

    public static SocialProfileItemType valueOf(int id){
        return getTypesById().get(id);
    }

    public int ordinal(){
        return id;
    }
}
