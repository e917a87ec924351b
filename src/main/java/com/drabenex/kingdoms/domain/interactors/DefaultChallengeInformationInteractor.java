/*
 * Passes reads and writes of challenge and channel data directly to the challenge information
 * repository. It adds no logic of its own, so results and stored values are whatever the
 * repository holds and returns.
 */
package com.drabenex.kingdoms.domain.interactors;

import com.drabenex.kingdoms.domain.model.ChallengeInformation;
import com.drabenex.kingdoms.domain.repositories.ChallengeInformationRepository;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.ui.game.challenge.question.ChannelInformation;

import java.util.List;

public class DefaultChallengeInformationInteractor implements ChallengeInformationInteractor {

    private ChallengeInformationRepository challengeInformationRepository;

    public DefaultChallengeInformationInteractor(ChallengeInformationRepository challengeInformationRepository) {
        this.challengeInformationRepository = challengeInformationRepository;
    }

    @Override
    public ChallengeInformation getChallengeInformation() {
        return challengeInformationRepository.getChallengeInformation();
    }

    @Override
    public ChannelInformation getChannelInformation() {
        return challengeInformationRepository.getChannelInformation();
    }

    public void setChannelInformation(ChannelDto channelDto) {
        challengeInformationRepository.setChannelInformation(channelDto);
    }

    public void setQuestions(List<QuestionDTO> questions) {
        challengeInformationRepository.setQuestions(questions);
    }
}
