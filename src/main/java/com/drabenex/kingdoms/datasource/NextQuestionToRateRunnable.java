/*
 * Advances to the next page of questions waiting to be rated for a target in a language and
 * country, stores that page on the question data source, preloads the questions' images and hands
 * back the first question.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.tools.api.datasource.APIDataSource;

class NextQuestionToRateRunnable implements APIDataSource.IAuthRequestRunnable<QuestionDTO> {

    final QuestionDataSource dataSource;
    final long targetId;
    final Language language;
    final Country country;

    NextQuestionToRateRunnable(QuestionDataSource dataSource, long targetId, Language language,
                               Country country) {
        this.dataSource = dataSource;
        this.targetId = targetId;
        this.language = language;
        this.country = country;
    }

    @Override
    public QuestionDTO run() {
        // ratePage is pre-incremented, so each run asks for the page after the last one and the
        // counter stays advanced even if the call fails; with ratePage at 0 the first run requests
        // page 1. Each page holds up to 40 questions.
        dataSource.rateList = dataSource.canalesClient.getQuestionsToRate(dataSource.getCredentialsManager().getUserId(), targetId, language,
                country, 40, ++dataSource.ratePage);

        // An empty page yields null; otherwise the head is returned and removed.
        dataSource.preloadQuestionImages(dataSource.getRateQuestionDtos());
        if (dataSource.getRateQuestionDtos().isEmpty()) {
            return null;
        }
        QuestionDTO questionDTO = dataSource.getRateQuestionDtos().get(0);
        // Removing the returned question means the list left on the data source no longer holds
        // it.
        dataSource.getRateQuestionDtos().remove(0);
        return questionDTO;
    }
}
