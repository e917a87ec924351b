/*
 * Question kinds: text or image.
 */
package com.drabenex.kingdoms.dto.enums;

public enum QuestionType {
    TEXT,
    IMAGE
}
