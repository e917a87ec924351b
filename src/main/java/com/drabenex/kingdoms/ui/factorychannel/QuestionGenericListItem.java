/*
 * Wraps one QuestionDTO as a QUESTION row for QuestionGenericListAdapter. Passing QUESTION to the
 * base constructor is what gives it the question view holder. It also carries a swiped flag and
 * lets the DTO be replaced.
 */
package com.drabenex.kingdoms.ui.factorychannel;

import com.drabenex.kingdoms.dto.QuestionDTO;

public class QuestionGenericListItem extends BaseQuestionListItem {
    private QuestionDTO questionDto;
    private boolean swiped;

    public QuestionGenericListItem(QuestionDTO dto) {
        super(ItemType.QUESTION);
        this.questionDto = dto;
    }

    public QuestionDTO getQuestionDto() {
        return questionDto;
    }

    public boolean isSwiped() {
        return swiped;
    }

    public void setIsSwiped(boolean isSwiped) {
        this.swiped = isSwiped;
    }

    public void setQuestionDto(QuestionDTO questionDto) {
        this.questionDto = questionDto;
    }
}
