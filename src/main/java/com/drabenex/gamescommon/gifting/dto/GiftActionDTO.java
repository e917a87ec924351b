package com.drabenex.gamescommon.gifting.dto;

/**
 * A gift sent to, or asked from, Facebook friends.
 */
public class GiftActionDTO {

    public enum Action {
        SEND, ASK
    }
}
