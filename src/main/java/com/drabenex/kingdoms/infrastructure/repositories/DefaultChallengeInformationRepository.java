/*
 * Keeps the state of the challenge in play: its channel, its questions and how many reward stages
 * it has. The order of calls matters. setContext must come before startNewChallenge or
 * endChallenge, since both tasks run on that context and the game status is built from it.
 * setChannelInformation must come before getChannelInformation. A successful start replaces the
 * questions, recounts the stages and loads a freshly reset game status before the listener hears
 * of it.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;

import com.drabenex.kingdoms.datasource.CanalesDataSource;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.datasource.errorhandler.CanalesException;
import com.drabenex.kingdoms.domain.dependencyinjection.GameStatusInteractorFactory_;
import com.drabenex.kingdoms.domain.interactors.EndChallengeInteractor;
import com.drabenex.kingdoms.domain.interactors.GetGameStatusInteractor;
import com.drabenex.kingdoms.domain.interactors.StartChallengeInteractor;
import com.drabenex.kingdoms.domain.model.ChallengeInformation;
import com.drabenex.kingdoms.domain.repositories.ChallengeInformationRepository;
import com.drabenex.kingdoms.dto.AnswerDTO;
import com.drabenex.kingdoms.dto.CanalesAppConfigDto;
import com.drabenex.kingdoms.dto.ChallengeRequestDto;
import com.drabenex.kingdoms.dto.ChallengeResponseDto;
import com.drabenex.kingdoms.dto.ChallengeRewardDto;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.ui.game.challenge.question.ChannelInformation;
import com.drabenex.tools.taskv2.ErrorManagedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The challenge being played: its channel, its cost (the server's configuration) and, once the
 * server has started it, its questions and the rewards of its stages, handed to the game status
 * the question screen plays. Ending it sends the answers.
 */
public class DefaultChallengeInformationRepository implements ChallengeInformationRepository {

    protected CanalesDataSource canalesDataSource;
    protected GameDataSource gameDataSource;

    /**
     * Set only through setContext; the singleton subclass does not fill it.
     */
    private Context context;
    private ChannelDto channelDto;
    /**
     * Never null: setQuestions swaps a null list for an empty one.
     */
    private List<QuestionDTO> questions = new ArrayList<>();
    /**
     * Counts the non-null reward slots of the last started challenge; it stays 0 until one has
     * started.
     */
    private int questionsNeeded;

    @Override
    public void startNewChallenge(final long selectableTopicId, final StartChallengeInteractor.StartChallengeListener listener) {
        new ErrorManagedAsyncTask<Context, ChallengeResponseDto>() {
            @Override
            public ChallengeResponseDto doInBackground() throws Exception {
                return canalesDataSource.startNewChallenge(new ChallengeRequestDto(selectableTopicId));
            }

            @Override
            protected void onPostExecute(Context host, ChallengeResponseDto result) {
                super.onPostExecute(host, result);
                List<ChallengeRewardDto> rewards = result.getRewards();
                // Recounted from zero on each start: rewards [r1, null, r3] give 2.
                questionsNeeded = 0;
                for (ChallengeRewardDto reward : rewards) {
                    if (reward != null) {
                        questionsNeeded++;
                    }
                }
                setQuestions(result.getQuestionDTOs());
                // The game status is built from the context set by setContext.
                GetGameStatusInteractor gameStatus = GameStatusInteractorFactory_.getInstance_(context).createGetGameStatusInteractor();
                // Reset before loading, so nothing from an earlier challenge carries over.
                gameStatus.resetGameStatus();
                // A copy is handed over, so the game status changing its list leaves this
                // repository's questions as they are.
                gameStatus.setQuestions(new ArrayList<>(questions));
                // The full list goes over, null slots included; only the count skips them.
                gameStatus.setRewards(rewards);
                // Called only after the game status holds the new questions and rewards.
                listener.onChallengeStarted();
            }

            /**
             * The server's refusal for too few coins (2011, as the board reads it) offers coins.
             */
            @Override
            protected void onException(Context host, Exception error) {
                super.onException(host, error);
                if (error instanceof CanalesException && ((CanalesException) error).getCode() == 2011) {
                    listener.onNotEnoughCoins();
                } else {
                    // Every other error, including those that are not CanalesException, counts as
                    // a failed start.
                    listener.onChallengeStartFailed();
                }
            }
        }.execute(context);
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setChannelInformation(ChannelDto channelDto) {
        this.channelDto = channelDto;
    }

    @Override
    public ChannelInformation getChannelInformation() {
        // Takes the channel set at this moment; a later setChannelInformation does not change an
        // object already returned.
        final ChannelDto channel = channelDto;
        return new ChannelInformation() {
            @Override
            public String getName() {
                // Each getter reads the captured DTO when it is called; if no channel was set,
                // these calls throw NullPointerException.
                return channel.getLocalization().getName();
            }

            @Override
            public ChannelLocalizationDto getLocalization() {
                return channel.getLocalization();
            }

            @Override
            public boolean isCommunity() {
                return channel.isCommunity();
            }

            @Override
            public ChannelDto getChannelDtoForReport() {
                return channel;
            }
        };
    }

    @Override
    public List<QuestionDTO> getQuestionDTOs() {
        return questions;
    }

    @Override
    public void setQuestions(List<QuestionDTO> gameStartQuestionDTOs) {
        // A null list from the server becomes an empty one.
        questions = gameStartQuestionDTOs != null ? gameStartQuestionDTOs : new ArrayList<QuestionDTO>();
    }

    @Override
    public void endChallenge(final List<AnswerDTO> answers, final EndChallengeInteractor.EndChallengeListener listener) {
        new ErrorManagedAsyncTask<Context, Boolean>() {
            @Override
            public Boolean doInBackground() throws Exception {
                canalesDataSource.endChallenge(answers);
                return true;
            }

            @Override
            protected void onPostExecute(Context host, Boolean result) {
                super.onPostExecute(host, result);
                // The listener is called only from onPostExecute.
                listener.onSuccess();
            }
        }.execute(context);
    }

    /**
     * The cost is the coins the server's configuration asks for a challenge.
     */
    @Override
    public ChallengeInformation getChallengeInformation() {
        CanalesAppConfigDto appConfig = gameDataSource.getAppConfig();
        // The cost is 0 when there is no configuration; the stage count is the one from the last
        // start.
        return new ChallengeInformation(appConfig != null ? appConfig.getCoinsForPirateChallenge() : 0, questionsNeeded);
    }
}
