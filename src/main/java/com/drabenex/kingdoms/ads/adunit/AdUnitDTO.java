package com.drabenex.kingdoms.ads.adunit;

import java.io.Serializable;

/**
 * One ad unit of a game, as the game server sends it in the game's "ad_units" list. The game
 * parcel writes it as a Serializable.
 */
public class AdUnitDTO implements Serializable {
}
