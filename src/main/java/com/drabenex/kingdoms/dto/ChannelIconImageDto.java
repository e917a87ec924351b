/*
 * An ImageDto subtype for channel icons that adds no fields or behaviour.
 */
package com.drabenex.kingdoms.dto;

public class ChannelIconImageDto extends ImageDto {

}
