/*
 * Sort keys for question lists; the names are lowercase, so name() yields "likes" as is.
 */
package com.drabenex.kingdoms.dto.enums;

public enum QuestionSorting {
    likes,
    reports,
    modification_date,
    dislikes
}
