/*
 * Wraps a list of QuestionDTO objects that Gson reads from and writes to the JSON key
 * translations, with a getter and setter for that list.
 */
package com.drabenex.kingdoms.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TranslationListDto implements Serializable {

    @SerializedName("translations")
    private List<QuestionDTO> questionDtos;

    public List<QuestionDTO> getQuestionDtos() {
        return questionDtos;
    }

    public void setQuestionDtos(List<QuestionDTO> questionDtos) {
        this.questionDtos = questionDtos;
    }

}
