/*
 * Declares the store for one challenge's setup and result. A challenge starts from a selectable
 * topic id, the channel data and question DTOs are kept while the game runs, and the collected
 * answers are submitted at the end.
 */
package com.drabenex.kingdoms.domain.repositories;

import android.content.Context;

import com.drabenex.kingdoms.domain.interactors.EndChallengeInteractor;
import com.drabenex.kingdoms.domain.interactors.StartChallengeInteractor;
import com.drabenex.kingdoms.domain.model.ChallengeInformation;
import com.drabenex.kingdoms.dto.AnswerDTO;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.ui.game.challenge.question.ChannelInformation;

import java.util.List;

public interface ChallengeInformationRepository {

    void startNewChallenge(long selectableTopicId, StartChallengeInteractor.StartChallengeListener listener);

    void setContext(Context context);

    void setChannelInformation(ChannelDto channelDto);

    ChannelInformation getChannelInformation();

    List<QuestionDTO> getQuestionDTOs();

    void setQuestions(List<QuestionDTO> gameStartQuestionDTOs);

    /**
     * The outcome comes back through the end-challenge interactor's listener rather than a return
     * value, so callers must wait for that callback.
     */
    void endChallenge(List<AnswerDTO> answers, EndChallengeInteractor.EndChallengeListener listener);

    ChallengeInformation getChallengeInformation();
}
