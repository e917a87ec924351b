/*
 * Kinds of store product, from coins and lives to ad removal and packs.
 */
package com.drabenex.kingdoms.dto.enums;

public enum ProductType {
    UNDEFINED,
    COINS,
    LIVES,
    HARD_CURRENCY,
    NO_MORE_ADS,
    UNLIMITED_LIVES,
    PACK,
    STARTER_PACK,
    UNLIMITED_LIVES_BY_TIME
}
