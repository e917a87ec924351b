/*
 * Authenticated request runnable that edits a question's header. It sends the current user ID,
 * question ID, parent ID and question DTO to editQuestionHeader and returns the result. Unlike the
 * content edit, it does not set the data source's edited flag.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class EditQuestionHeaderRequest implements APIDataSource.IAuthRequestRunnable<QuestionDTO> {

    final QuestionDataSource dataSource;
    final long questionId;
    final long parentId;
    final QuestionDTO question;

    EditQuestionHeaderRequest(QuestionDataSource dataSource, long questionId, long parentId, QuestionDTO question) {
        this.dataSource = dataSource;
        this.questionId = questionId;
        this.parentId = parentId;
        this.question = question;
    }

    @Override
    public QuestionDTO run() {
        return dataSource.canalesClient.editQuestionHeader(dataSource.getCredentialsManager().getUserId(), questionId, parentId, question);
    }
}
