package com.drabenex.gamescommon.gifting.dto;

/**
 * The gifts waiting for the user.
 */
public class GiftsDTO {
}
