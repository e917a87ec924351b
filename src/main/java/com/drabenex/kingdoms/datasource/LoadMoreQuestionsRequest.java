package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.QuestionQueryListDto;
import com.drabenex.tools.api.datasource.APIDataSource;

class LoadMoreQuestionsRequest implements APIDataSource.IAuthRequestRunnable<QuestionQueryListDto>{

    final QuestionDataSource dataSource;

    LoadMoreQuestionsRequest(QuestionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public QuestionQueryListDto run() {
        // The page number rises before the fetch, for example from 1 to 2. It stays raised even
        // when the page comes back empty.
        dataSource.queryPage = dataSource.queryPage + 1;
        QuestionQueryListDto moreQuestionListDTO = dataSource.fetchQuestions();
        // Only the first result group is checked and extended. An empty page sets pagesExhausted
        // and leaves the list unchanged.
        if (moreQuestionListDTO.getResult().get(0).getQuestionDtos().isEmpty()){
            dataSource.pagesExhausted = true;
        }else{
            dataSource.mQuestionQueryListDto.getResult().get(0).getQuestionDtos().addAll(moreQuestionListDTO.getResult().get(0).getQuestionDtos());
        }
        return dataSource.mQuestionQueryListDto;
    }
}
