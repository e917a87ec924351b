package com.drabenex.gamescommon.datasource.dto;

/**
 * A report of another user's abusive behaviour.
 */
public class AbusiveReportDTO {
}
