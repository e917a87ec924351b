/*
 * Runs a question query against the question data source's shared state. It refetches only when
 * shouldLoadQuestions accepts the given category, search text, tag, status, filter and sorting;
 * otherwise it returns the list already held.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.QuestionQueryListDto;
import com.drabenex.kingdoms.dto.enums.QuestionSorting;
import com.drabenex.kingdoms.dto.enums.QuestionStatus;
import com.drabenex.tools.api.datasource.APIDataSource;

class QueryQuestionsRequest implements APIDataSource.IAuthRequestRunnable<QuestionQueryListDto>{

    final QuestionDataSource dataSource;
    final long categoryId;
    final String searchText;
    final String tag;
    final QuestionStatus status;
    final String filterText;
    final QuestionSorting sorting;

    QueryQuestionsRequest(QuestionDataSource dataSource, long categoryId, String searchText, String tag, QuestionStatus status, String filterText, QuestionSorting sorting) {
        this.dataSource = dataSource;
        this.categoryId = categoryId;
        this.searchText = searchText;
        this.tag = tag;
        this.status = status;
        this.filterText = filterText;
        this.sorting = sorting;
    }

    @Override
    public QuestionQueryListDto run() {
        // The read position is reset on every run, even when the cached list is reused.
        dataSource.questionIndex = 0;
        if (dataSource.shouldLoadQuestions(categoryId, searchText, tag, status, filterText, sorting)) {
            // A new query starts unexhausted at page 1. The page is set before fetchQuestions, so
            // later page increments continue from it.
            dataSource.pagesExhausted = false;
            dataSource.queryPage = 1;
            dataSource.mQuestionQueryListDto = dataSource.fetchQuestions();
        }
        return dataSource.mQuestionQueryListDto;
    }
}
