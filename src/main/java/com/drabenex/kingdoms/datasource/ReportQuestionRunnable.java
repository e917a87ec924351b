/*
 * Wraps one authenticated request that files a report against a question described by a
 * ReportedQuestionDto, returning nothing.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ReportedQuestionDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class ReportQuestionRunnable implements APIDataSource.IAuthRequestRunnable<Void> {

    final QuestionDataSource dataSource;
    final ReportedQuestionDto dto;

    ReportQuestionRunnable(QuestionDataSource dataSource, ReportedQuestionDto dto) {
        this.dataSource = dataSource;
        this.dto = dto;
    }

    @Override
    public Void run() {
        // The question id comes from the DTO, which is also passed whole, so the id and the report
        // always match.
        dataSource.canalesClient.reportQuestion(dataSource.getCredentialsManager().getUserId(), dto.getQuestionId(), dto);
        return null;
    }
}
