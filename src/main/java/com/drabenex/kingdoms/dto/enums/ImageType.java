/*
 * Kinds of image: channel image or icon, and two question image kinds.
 */
package com.drabenex.kingdoms.dto.enums;

public enum ImageType {
    CHANNEL_IMAGE,
    CHANNEL_ICON,
    QUESTION_IMAGE,
    QUESTION_HQ_IMAGE
}
