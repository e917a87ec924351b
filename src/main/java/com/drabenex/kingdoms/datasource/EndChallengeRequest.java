/*
 * Sends a finished challenge's answers to the server for the current user and returns nothing.
 */
package com.drabenex.kingdoms.datasource;

import com.drabenex.kingdoms.dto.ChallengeAnswersDto;
import com.drabenex.tools.api.datasource.APIDataSource;

import java.util.List;

class EndChallengeRequest implements APIDataSource.IAuthRequestRunnable<Void> {
    final CanalesDataSource dataSource;
    /**
     * A raw List, handed unchanged to the ChallengeAnswersDto constructor.
     */
    final List answers;

    EndChallengeRequest(CanalesDataSource dataSource, List answers) {
        this.dataSource = dataSource;
        this.answers = answers;
    }

    @Override
    public Void run() {
        // The DTO is built inside run rather than in the constructor.
        ChallengeAnswersDto answersDto = new ChallengeAnswersDto(answers);
        this.dataSource.client.endChallenge(this.dataSource.getCredentialsManager().getUserId(), answersDto);
        // Void has no instance, so null is the only value run can return.
        return null;
    }
}
