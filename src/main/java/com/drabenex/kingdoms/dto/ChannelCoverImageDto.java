/*
 * Cover image of a channel, inheriting the imageHash and url fields that its parcelable wrapper
 * copies.
 */
package com.drabenex.kingdoms.dto;

public class ChannelCoverImageDto extends ImageDto {

}
