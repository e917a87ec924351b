/*
 * Files an abuse report by handing the prepared report object to the common client. The runnable
 * adds only the signed-in user's id and returns nothing.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.AbusiveReportDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class ReportUserRunnable implements APIDataSource.IAuthRequestRunnable<Void> {

    final CommonDataSource dataSource;
    final AbusiveReportDTO report;

    ReportUserRunnable(CommonDataSource dataSource, AbusiveReportDTO report) {
        this.dataSource = dataSource;
        this.report = report;
    }

    @Override
    public Void run() {
        dataSource.client.reportUser(dataSource.credentialsManager.getUserId(), report);
        return null;
    }
}
