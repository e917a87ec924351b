/*
 * Authenticated request runnable that fetches the reports filed on one question. It passes the
 * current user ID, the question ID and a filter string to the client's GetQuestionReports and
 * returns the resulting report list.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.QuestionReportListDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class GetQuestionReportsRequest implements APIDataSource.IAuthRequestRunnable<QuestionReportListDTO>{

    final QuestionDataSource dataSource;
    final long questionId;
    final String filter;

    GetQuestionReportsRequest(QuestionDataSource dataSource, long questionId, String filter) {
        this.dataSource = dataSource;
        this.questionId = questionId;
        this.filter = filter;
    }

    @Override
    public QuestionReportListDTO run() {
        return dataSource.canalesClient.GetQuestionReports(dataSource.getCredentialsManager().getUserId(), questionId, filter);
    }
}
