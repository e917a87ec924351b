/*
 * Reloads the current page of questions to rate for a target, language and country without moving
 * the page counter, stores it on the question data source and returns its first question, or null
 * when there is none.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.Country;
import com.drabenex.tools.api.datasource.APIDataSource;

class QuestionToRateRunnable implements APIDataSource.IAuthRequestRunnable<QuestionDTO> {

    final QuestionDataSource dataSource;
    final long targetId;
    final Language language;
    final Country country;

    QuestionToRateRunnable(QuestionDataSource dataSource, long targetId, Language language,
                           Country country) {
        this.dataSource = dataSource;
        this.targetId = targetId;
        this.language = language;
        this.country = country;
    }

    @Override
    public QuestionDTO run() {
        // Unlike NextQuestionToRateRunnable, ratePage is passed unchanged, so this call fetches
        // the same page again instead of advancing.
        dataSource.rateList = dataSource.canalesClient.getQuestionsToRate(dataSource.getCredentialsManager().getUserId(), targetId, language,
                country, 40, dataSource.ratePage);

        QuestionDTO questionDTO = null;
        // Both checks guard the get(0) calls below: a total of zero or no current questions
        // returns null without touching the list.
        if (dataSource.rateList.getTotalEntries() > 0 && dataSource.hasCurrentQuestions()) {
            dataSource.preloadQuestionImages(dataSource.getRateQuestionDtos());
            // The head question comes from the first result group and is removed from it, so the
            // stored rateList keeps the remaining questions.
            questionDTO = dataSource.rateList.getResult().get(0).getQuestionDtos().get(0);
            dataSource.rateList.getResult().get(0).getQuestionDtos().remove(0);
        }
        return questionDTO;
    }
}
