/*
 * Report kinds, with a lookup by ordinal.
 */
package com.drabenex.kingdoms.dto.enums;

public enum ReportType {
    REPORT,
    COMMENT_TITLE,
    COMMENT;

    /**
     * An ordinal past the end, such as 3, gives null; a negative one throws.
     */
    public static ReportType fromOrdinal(int ordinal) {
        ReportType[] values = ReportType.values();
        return (ordinal < values.length) ? values[ordinal] : null;
    }
}
