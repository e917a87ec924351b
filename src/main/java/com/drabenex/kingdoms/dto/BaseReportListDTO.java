/*
 * Abstract contract exposing a list of reports and their comment data.
 */
package com.drabenex.kingdoms.dto;

import java.util.List;

public abstract class BaseReportListDTO {

	public abstract List<ReportDTO> getReports();

	public abstract ReportCommentDTO getReportComments();

}
