/*
 * Game modes, each holding one or more character assets, one of which is picked from a seed.
 */
package com.drabenex.kingdoms.dto.enums;

public enum GameModeType {

    KING(CharacterAsset.KING),
    GUIDE(CharacterAsset.AL, CharacterAsset.TINA, CharacterAsset.TITO),
    SIMPLE(CharacterAsset.SIMPLE_1, CharacterAsset.SIMPLE_2, CharacterAsset.SIMPLE_3, CharacterAsset.SIMPLE_4, CharacterAsset.SIMPLE_5),
    DOUBLE(CharacterAsset.DOUBLE),
    TWO_THIRDS(CharacterAsset.TWO_OF_THREE),
    NINJA(CharacterAsset.NINJA),
    VAMPIRE(CharacterAsset.VAMPIRE),
    TIME_IS_GOLD(CharacterAsset.QUEEN),
    EXPERT(CharacterAsset.EXPERT),
    PIRATE(CharacterAsset.PIRATE);

    private final CharacterAsset[] assets;

    GameModeType(CharacterAsset... assets){
        this.assets = assets;
    }

    /**
     * Picks by seed modulo the asset count, so the same seed always gives the same asset. SIMPLE
     * has five assets, so seed 12 gives index 2, which is SIMPLE_3. The seed must be non-negative,
     * because Java's % keeps the dividend's sign and would give a negative index.
     */
    public CharacterAsset getRandomAsset(long seed) {
        return assets[(int) (seed % assets.length)];
    }
}
