/*
 * Authenticated request runnable that sends a question rating. The question ID in the call is
 * taken from the rating itself, so the rating must be non-null and carry the intended question's
 * ID.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.QuestionRatingDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class SendQuestionRatingRequest implements APIDataSource.IAuthRequestRunnable<Void> {

    final QuestionDataSource dataSource;
    final QuestionRatingDto rating;

    SendQuestionRatingRequest(QuestionDataSource dataSource, QuestionRatingDto rating) {
        this.dataSource = dataSource;
        this.rating = rating;
    }

    @Override
    public Void run() {
        dataSource.canalesClient.sendQuestionRating(dataSource.getCredentialsManager().getUserId(), rating.getQuestionId(), rating);
        return null;
    }
}
