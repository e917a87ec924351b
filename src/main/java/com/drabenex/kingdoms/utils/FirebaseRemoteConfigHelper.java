/*
 * Holds two fixed coin amounts as public integer constants.
 */
package com.drabenex.kingdoms.utils;

public class FirebaseRemoteConfigHelper {
    public static final int STARTER_PACK_COINS = 5500;
    public static final int BOARD_PIRATE_COINS = 25;
}
