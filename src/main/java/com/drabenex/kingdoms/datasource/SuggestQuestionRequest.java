/*
 * Authenticated request runnable that suggests a question for a target ID. It sends the current
 * user ID, the target ID and the QuestionDTO to suggestQuestion and returns the
 * QuestionProcessedResponseDto from the client.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.QuestionProcessedResponseDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class SuggestQuestionRequest implements APIDataSource.IAuthRequestRunnable<QuestionProcessedResponseDto>{

    final QuestionDataSource dataSource;
    final long targetId;
    final QuestionDTO question;

    SuggestQuestionRequest(QuestionDataSource dataSource, long targetId, QuestionDTO question) {
        this.dataSource = dataSource;
        this.targetId = targetId;
        this.question = question;
    }

    @Override
    public QuestionProcessedResponseDto run() {
        return dataSource.canalesClient.suggestQuestion(dataSource.getCredentialsManager().getUserId(), targetId, question);
    }
}
