/*
 * Declares access to the current challenge: it reads challenge and channel information and stores
 * channel data and the question list as DTOs.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.ChallengeInformation;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.ui.game.challenge.question.ChannelInformation;

import java.util.List;

public interface ChallengeInformationInteractor {

    ChallengeInformation getChallengeInformation();

    ChannelInformation getChannelInformation();

    void setChannelInformation(ChannelDto channelDto);

    void setQuestions(List<QuestionDTO> questions);
}
