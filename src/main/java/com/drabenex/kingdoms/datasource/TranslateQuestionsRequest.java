/*
 * Authenticated request runnable that fetches questions to translate from one Language to another
 * for a source ID. The list is stored in the data source's translateList instead of being
 * returned, so callers read that field after run completes.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.tools.api.datasource.APIDataSource;

class TranslateQuestionsRequest implements APIDataSource.IAuthRequestRunnable<Void>{

    final QuestionDataSource dataSource;
    final long sourceId;
    final Language fromLanguage;
    final Language toLanguage;

    TranslateQuestionsRequest(QuestionDataSource dataSource, long sourceId, Language fromLanguage, Language toLanguage) {
        this.dataSource = dataSource;
        this.sourceId = sourceId;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
    }

    @Override
    public Void run() {
        dataSource.translateList = dataSource.canalesClient.getTranslateQuestions(dataSource.getCredentialsManager().getUserId(), sourceId, fromLanguage, toLanguage);
        return null;
    }
}
