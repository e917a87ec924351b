/*
 * Power-ups with a fixed id, icon and name. Each also has a cost, a pack price and a pack size,
 * which start unset and are filled in at runtime through setters. Enum constants are shared
 * singletons, so a value set once applies to every later use of that power-up.
 */
package com.drabenex.kingdoms.dto.enums;

import com.drabenex.kingdoms.R;

public enum PowerUp {

    /**
     * Ids do not follow declaration order: BOMB is 1 and EXTRA_TIME is 0, so ids and ordinals must
     * not be mixed.
     */
    BOMB(1, R.drawable.powerup_bomb, R.string.trivia_powerup_01),
    EXTRA_TIME(0, R.drawable.powerup_extra_time, R.string.trivia_powerup_02),
    DOUBLE_CHANCE(2, R.drawable.powerup_double_chance, R.string.trivia_powerup_03),
    SWAP_QUESTION(3, R.drawable.powerup_skip, R.string.trivia_powerup_04),
    X_RAY(4, R.drawable.powerup_xray, R.string.channels_powerup_01),
    VAPORIZE(5, R.drawable.powerup_banish, R.string.channels_powerup_02);

    public static final int DISABLED_COST = -1;

    /**
     * Lists each of the six ids once; the array is not final.
     */
    public static int[] POWER_UP_IDS = new int[]{0, 1, 2, 3, 4, 5};

    private int id;
    private int mDrawableResource;
    /**
     * Stays at DISABLED_COST until setCost is called.
     */
    private int cost = DISABLED_COST;
    private int mNameResource;

    //In Case of buying Pack
    private int packCost;
    /**
     * Both pack fields stay 0 until set.
     */
    private int packQuantity;

    PowerUp(int id, int drawableResource, int nameResource) {
        this.id = id;
        mDrawableResource = drawableResource;
        mNameResource = nameResource;
    }

    public int getDrawableResource() {
        return mDrawableResource;
    }

    public int getCost() {
        return cost;
    }

    public int getId() {
        return id;
    }

    public int getNameResource() {
        return mNameResource;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    /**
     * Any cost other than -1 counts as enabled, including 0.
     */
    public boolean isEnabled() {
        return getCost() != DISABLED_COST;
    }

    /**
     * Matches on id, not ordinal, so fromId(0) returns EXTRA_TIME. An unknown id throws
     * IllegalArgumentException.
     */
    public static PowerUp fromId(int id) {
        for (PowerUp reward : values()) {
            if (reward.id == id) {
                return reward;
            }
        }
        throw new IllegalArgumentException();
    }

    public int getPackCost() {
        return packCost;
    }

    public void setPackCost(int packCost) {
        this.packCost = packCost;
    }

    public int getPackQuantity() {
        return packQuantity;
    }

    public void setPackQuantity(int packQuantity) {
        this.packQuantity = packQuantity;
    }
}
