/*
 * Authenticated request runnable that submits a translated question. The client call takes
 * targetId before questionId, the reverse of the constructor's order, so keep that order when
 * changing either signature.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class SendTranslatedQuestionRequest implements APIDataSource.IAuthRequestRunnable<Void>{

    final QuestionDataSource dataSource;
    final long questionId;
    final long targetId;
    final QuestionDTO question;

    SendTranslatedQuestionRequest(QuestionDataSource dataSource, long questionId, long targetId, QuestionDTO question) {
        this.dataSource = dataSource;
        this.questionId = questionId;
        this.targetId = targetId;
        this.question = question;
    }

    @Override
    public Void run() {
        dataSource.canalesClient.sendTranslatedQuestion(dataSource.getCredentialsManager().getUserId(), targetId, questionId, question);
        return null;
    }
}
