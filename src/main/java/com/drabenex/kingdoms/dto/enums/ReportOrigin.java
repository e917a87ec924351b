/*
 * What a report concerns: a question or a channel.
 */
package com.drabenex.kingdoms.dto.enums;

public enum ReportOrigin {
    QUESTION,
    CHANNEL
}
