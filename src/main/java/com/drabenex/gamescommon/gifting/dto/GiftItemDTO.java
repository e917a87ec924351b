package com.drabenex.gamescommon.gifting.dto;

/**
 * A gift and what it gives.
 */
public class GiftItemDTO {

    public enum GiftType {
        COINS, LIVES
    }
}
