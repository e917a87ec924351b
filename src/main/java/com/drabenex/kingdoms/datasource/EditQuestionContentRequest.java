/*
 * Authenticated request runnable that edits a question's content under a context ID. It returns
 * the updated question from the client and marks the question data source as edited.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class EditQuestionContentRequest implements APIDataSource.IAuthRequestRunnable<QuestionDTO> {

    final QuestionDataSource dataSource;
    final long questionId;
    final long contextId;
    final String content;
    final QuestionDTO question;

    EditQuestionContentRequest(QuestionDataSource dataSource, long questionId, long contextId, String content, QuestionDTO question) {
        this.dataSource = dataSource;
        this.questionId = questionId;
        this.contextId = contextId;
        this.content = content;
        this.question = question;
    }

    @Override
    public QuestionDTO run() {
        QuestionDTO updatedQuestion = dataSource.canalesClient.editQuestionContent(dataSource.getCredentialsManager().getUserId(), questionId, contextId, content, question);
        // The edited flag is set only after editQuestionContent returns, so an exception from the
        // client leaves the flag untouched.
        dataSource.setQuestionEdited(true);
        return updatedQuestion;
    }
}
