/*
 * Keeps the state of one trivia game (mode, questions, per-question statuses, answers, timer and
 * vote flags) in a GameState object that persistState writes to SharedPreferences as JSON and
 * restoreState reads back. init must run before any other call, since gameState is null until
 * then. startGameTile opens the answer list, and finishedCurrentQuestion, the vote setters and the
 * skip methods advance currentQuestionIndex, record statuses and add answers. isFinishGamePlay and
 * determineResultGame read those statuses to decide when the game ends and whether it was won.
 * Answered and skipped questions are removed by removeCurrentQuestion, so getCurrentQuestion reads
 * a fixed slot, 0 or 1, rather than the progress index. Image questions go through Glide, either
 * preloaded into the disk cache or decoded straight into a question view.
 */
package com.drabenex.kingdoms.ui.game.question;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.datasource.errorhandler.CanalesException;
import com.drabenex.kingdoms.dto.AnswerDTO;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelGameAnswerDTO;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.dto.enums.GameModeType;
import com.drabenex.kingdoms.dto.enums.GameResult;
import com.drabenex.kingdoms.dto.enums.PowerUp;
import com.drabenex.kingdoms.dto.enums.QuestionProgressStatus;
import com.drabenex.kingdoms.dto.enums.Vote;
import com.bumptech.glide.Glide;
import com.drabenex.triviacommon.question.QuestionBaseView;
import com.drabenex.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class GameStatusManager {

    /**
     * Key under which the JSON state is stored; the preferences file itself is named after the
     * class, not after this constant.
     */
    public static final String GAME_STATUS_MANAGER = "game_status_pref";
    /**
     * State of the current game, persisted as JSON in the preferences.
     */
    protected GameState gameState;
    /**
     * Must be assigned before init, because init opens the preferences through it; the singleton
     * subclass sets the application context here.
     */
    protected Context context;
    /**
     * Per-question limit in seconds; 0 selects the 30-second default in getTotalTime. It lives
     * outside GameState, so persistState does not store it.
     */
    private int timeMax = 0;

    private SharedPreferences preferences;

    private Gson gson;

    /**
     * Order matters: gson and preferences must exist before restoreState reads them, and
     * restoreState must leave a GameState before the preload walks its question list.
     */
    public void init() {
        gson = new Gson();
        preferences = context.getSharedPreferences(GameStatusManager.class.getName(),
                Context.MODE_PRIVATE);
        restoreState();
        preloadQuestionImages();
    }

    private void applyVote(final AnswerDTO answer, final Vote vote) {
        if (answer != null) answer.setVote(vote);
    }

    /**
     * Shortens timeRemaining by the whole seconds between the save and now; e.g. saved at 100000
     * ms and restored at 112000 ms gives 112 − 100 = 12, so 20 seconds left become 8.
     */
    private void adjustTimeElapsed() {
        if (gameState.questionStartTime != 0) { // Discount the seconds elapsed since the state was saved while counting time
            int timeDifference = (int) Math.ceil(System.currentTimeMillis() / 1000);
            timeDifference -= (int) Math.ceil(gameState.questionStartTime / 1000);
            gameState.timeRemaining -= timeDifference;
        }
    }

    /**
     * Slot of the question being played: 0 in EXPERT mode or when one question is left, otherwise
     * 1; e.g. three questions in VAMPIRE mode give slot 1. removeCurrentQuestion deletes the same
     * slot, so the next question moves into it.
     */
    private int getCurrentQuestionIndex() {
        if (getGameModeType() == GameModeType.EXPERT) {
            return 0;
        } else {
            if (gameState.questions.size() == 1) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Counts only statuses before currentQuestionIndex, so questionStatuses needs at least that
     * many entries. Any miss loses, except in TWO_THIRDS, which tolerates one: CORRECT, INCORRECT,
     * CORRECT at index 3 gives WIN there and LOST in every other mode.
     */
    public void determineResultGame() {
        GameResult result = GameResult.WIN;
        int cantLose = 0;
        for (int i = 0; i < gameState.currentQuestionIndex; i++) {
            if (gameState.questionStatuses.get(i) != QuestionProgressStatus.CORRECT) {
                result = GameResult.LOST;
                cantLose++;
            }
        }
        if (gameState.gameAnswer.getType() == GameModeType.TWO_THIRDS && cantLose < 2) {
            result = GameResult.WIN;
        }
        gameState.gameResult = result;
    }

    /**
     * 0 is the generic error code, the same one setVoteRequestException uses for exceptions
     * without a code; -1 means no error.
     */
    public void errorConnection(){
        gameState.voteRequestException = 0;
    }

    public void finishedCountTime() {
        gameState.countingTime = false;
    }

    /**
     * Advances only while below totalQuestions, so past the last question a call just stops the
     * clock. The new index gets WAITING_VOTE, which is appended when the status list is exactly
     * one short.
     */
    public void finishedCurrentQuestion() {
        gameState.countingTime = false;
        if (gameState.currentQuestionIndex < gameState.totalQuestions) {
            gameState.currentQuestionIndex++;
            setQuestionStatus(QuestionProgressStatus.WAITING_VOTE);
        }
    }

    /**
     * Making the index equal totalQuestions is enough for isFinishGamePlay to report true.
     */
    public void forceFinishGame() {
        gameState.currentQuestionIndex = gameState.totalQuestions;
    }

    public boolean getAnswerRequestFinished() {
        return gameState.answerRequestFinished;
    }

    public int getCrowns() {
        return gameState.crowns;
    }

    public ChannelDto getCurrentChannel() {
        return gameState.currentChannel;
    }

    public int getCurrentNumberQuestion() {
        return gameState.currentQuestionIndex;
    }

    /**
     * Returns null for a null or empty list; otherwise it reads the slot chosen by
     * getCurrentQuestionIndex, which falls back to 0 when one question remains.
     */
    public QuestionDTO getCurrentQuestion() {
        if (gameState.questions == null || gameState.questions.isEmpty()) {
            return null;
        } else {
            return gameState.questions.get(getCurrentQuestionIndex());
        }
    }

    public ChannelGameAnswerDTO getGameAnswer() {
        return gameState.gameAnswer;
    }

    public long getGameId() {
        return gameState.gameId;
    }

    public GameModeType getGameModeType() {
        return gameState.gameAnswer.getType();
    }

    public GameResult getGameResult() {
        return gameState.gameResult;
    }

    public Language getLanguage() {
        return gameState.language;
    }

    public int getOpponentCrowns() {
        return gameState.opponentCrowns;
    }

    /**
     * A power-up on the current answer wins. Otherwise only SWAP_QUESTION carries over from the
     * previous answer, and any other earlier power-up is ignored.
     */
    public PowerUp getPowerUp() {
        if (gameState.getCurrentAnswer() == null) {
            return null;
        }
        if (gameState.getCurrentAnswer().getPowerUp() != null) { // If power up is set for current answer, return it
            return gameState.getCurrentAnswer().getPowerUp();
        }
        if (gameState.getPreviousAnswer() != null
                && gameState.getPreviousAnswer().getPowerUp() == PowerUp.SWAP_QUESTION) {
                return PowerUp.SWAP_QUESTION;
        }
        return null;
    }

    public int getRemainingBoxes() {
        return gameState.remainingBoxes;
    }

    public int getRoundNumber() {
        return gameState.roundNumber;
    }

    public boolean getShowNowtEnoughCoins() {
        return gameState.showNotEnoughCoins;
    }

    public int getTileIndicator() {
        return gameState.gameAnswer.getTileIndicator();
    }

    /**
     * Tiempo maximo por pregunta
     * @return Tiempo maximo por pregunta
     */


    public int getTimeMax() {
        return timeMax;
    }

    /**
     * A zero remaining time means nothing was saved, so the full time applies. Otherwise the
     * remainder is read as seconds and returned in milliseconds, e.g. 12 gives 12000.
     */
    public int getTimeOfQuestion() {
        if (gameState.timeRemaining == 0) {
            return getTotalTime();
        } else {
            return gameState.timeRemaining * 1000;
        }
    }

    /**
     * Example: timeMax 0 with EXTRA_TIME on the current answer gives (30 + 15) × 1000 = 45000 ms;
     * timeMax 20 with no power-up gives 20000.
     */
    public int getTotalTime() {
        AnswerDTO currentAnswer = gameState.getCurrentAnswer();
        int extraTime = 0;
        if (currentAnswer != null && currentAnswer.getPowerUp() != null
                && currentAnswer.getPowerUp().equals(PowerUp.EXTRA_TIME)) {
            extraTime = 15;
        }
        return ((timeMax == 0 ? 30 : getTimeMax()) + extraTime) * 1000;// Default of 30 seconds when no max time is set
    }

    public boolean getVoteFinished() {
        return gameState.voteFinished;
    }

    public int getVoteRequestException() {
        return gameState.voteRequestException;
    }

    public boolean hasDoubleChance() {
        return gameState.doubleChance;
    }

    public boolean inShowTileMode() {
        return gameState.showTileMode;
    }

    public boolean isFinishGamePlay() {
        return gameState.isFinishedGame();
    }

    public boolean isInGamePlay() {
        return gameState.inGamePlay;
    }

    /**
     * A game waiting on the tile screen counts as pending even before play starts.
     */
    public boolean isPendingGame() {
        return gameState.inGamePlay || gameState.showTileMode;
    }

    /**
     * False when the current index has no status yet. Otherwise any status except IN_PROGRESS or
     * TRY_AGAIN counts as answered, so WAITING_VOTE counts too.
     */
    public boolean isQuestionAnswered() {
        int currentNumberQuestion = getCurrentNumberQuestion();

        if (currentNumberQuestion >= gameState.questionStatuses.size()) {
            return false;
        }

        QuestionProgressStatus currentState = gameState.questionStatuses.get(currentNumberQuestion);
        return currentState != QuestionProgressStatus.IN_PROGRESS && currentState != QuestionProgressStatus.TRY_AGAIN;
    }

    /**
     * Decodes the image as a bitmap as wide as the screen, keeping its original height, and hands
     * it to the view through QuestionBitmapLoadListener. Questions without an image flag or base
     * URL are skipped.
     */
    public void loadQuestionImage(QuestionDTO question, QuestionBaseView imageViewFromQuestion) {
        if (question != null && question.isImageQuestion() && !TextUtils.isEmpty(question.getBaseUrl())) {
            Glide.with(context)
                    .asBitmap()
                    .load(question.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .listener(new QuestionBitmapLoadListener(this, imageViewFromQuestion))
                    .into(Utils.getWidthScreen(context), Target.SIZE_ORIGINAL);
        }
    }

    /**
     * A null list keeps the current questions; preloading runs either way.
     */
    public void loadQuestions(List<QuestionDTO> questions) {
        if (questions != null) {
            gameState.questions = questions;
        }
        preloadQuestionImages();
    }

    /**
     * The save time is recorded only while the clock runs, so restoreState subtracts elapsed
     * seconds only for an interrupted countdown. apply writes the whole GameState as one JSON
     * string asynchronously.
     */
    public void persistState() {
        if (gameState.countingTime) { // Remember when the state was saved while counting, to discount the elapsed time on restore
            gameState.questionStartTime = System.currentTimeMillis();
        } else {
            gameState.questionStartTime = 0;
        }

        preferences.edit().putString(GAME_STATUS_MANAGER, gson.toJson(gameState)).apply();
    }

    /**
     * Descargamos las imagenes de las preguntas en memoria
     */
    public void preloadQuestionImages() {
        preloadQuestionImages(gameState.questions);
    }

    /**
     * Removes the slot reported by getCurrentQuestionIndex; a null or empty list is left alone.
     */
    public void removeCurrentQuestion(){
        if(gameState.questions != null && !gameState.questions.isEmpty()){
            gameState.questions.remove(getCurrentQuestionIndex());
        }
    }

    /**
     * Clears the mode and request flags only; questions, statuses and answers stay as they are.
     */
    public void resetModes() {
        gameState.inGamePlay = false;
        gameState.showTileMode = false;
        gameState.answerRequestFinished = false;
        gameState.voteRequestException = -1;
    }

    /**
     * Overwrites the stored game with an empty JSON object, then replaces the in-memory state with
     * a fresh one.
     */
    public void resetState() {
        preferences.edit().putString(GAME_STATUS_MANAGER, "{}").apply();
        gameState = new GameState();
    }

    public void resetTimeQuestion() {
        gameState.timeRemaining = 0;
        gameState.questionStartTime = 0;
    }

    /**
     * Reads the preferences only when no state is in memory. A parse failure, or a stored version
     * other than 1, yields a fresh GameState. The elapsed-time adjustment runs on every call, even
     * when the in-memory state is kept.
     */
    public void restoreState() {

        if (gameState == null) {
            try {
                gameState = gson.fromJson(preferences.getString(GAME_STATUS_MANAGER, "{}"),
                        GameState.class);
            } catch (JsonSyntaxException e) {
                gameState = null;
            }

        }

        if (gameState == null || gameState.version != 1) {
            gameState = new GameState();
        }

        adjustTimeElapsed();
    }

    /**
     * Sets the answer chosen by the user on the current answer
     * @param selectedButtonPosition
     *            Position of the chosen answer
     */
    public void setChosenAnswer(int selectedButtonPosition) {
        if (gameState.getCurrentAnswer() != null) {
            gameState.getCurrentAnswer().setAnswer(selectedButtonPosition);
        }
    }

    public void setCrowns(int value) {
        gameState.crowns = value;
    }

    public void setCurrentChannel(ChannelDto channel) {
        gameState.currentChannel = channel;
    }

    public void setGameId(long value) {
        gameState.gameId = value;
    }

    /**
     * Stores the mode on the answer DTO and sets how many questions it plays, returning that
     * count. A type not handled here leaves totalQuestions unchanged.
     */
    public int setGameModeType(GameModeType type) {
        gameState.gameAnswer.setType(type);
        switch (type) {
        case EXPERT:
        case GUIDE:
        case KING:
        case NINJA:
        case SIMPLE:
            gameState.totalQuestions = 1;
            break;
        case DOUBLE:
            gameState.totalQuestions = 2;
            break;
        case PIRATE:
        case TWO_THIRDS:
        case VAMPIRE:
            gameState.totalQuestions = 3;
            break;
        case TIME_IS_GOLD:
            gameState.totalQuestions = 5;
            break;
        }
        return gameState.totalQuestions;
    }

    public void setHasDoubleChance(boolean hasDobleChance) {
        gameState.doubleChance = hasDobleChance;
    }

    public void setLanguage(Language language) {
        gameState.language = language;
    }

    public void setOpponentCrowns(int opponentCrowns) {
        gameState.opponentCrowns = opponentCrowns;
    }

    /**
     * EXTRA_TIME marks the answer, which makes getTotalTime add 15 seconds, and also adds 15
     * seconds to the saved remaining time.
     */
    public void setPowerUpUsed(PowerUp powerUp) {
        if (gameState.getCurrentAnswer() != null) {
            gameState.getCurrentAnswer().setPowerUp(powerUp);
        }

        if (powerUp == PowerUp.EXTRA_TIME) {
            addExtraTime();
        }
    }

    /**
     * Overwrites the entry at the current index if it exists, otherwise appends. An appended entry
     * lands at the current index only when the list is exactly that long, e.g. two statuses and
     * index 2.
     */
    public void setQuestionStatus(QuestionProgressStatus questionStatus) {
        if (gameState.questionStatuses.size() > getCurrentNumberQuestion()) {
            gameState.questionStatuses.set(getCurrentNumberQuestion(), questionStatus);
        } else {
            gameState.questionStatuses.add(questionStatus);
        }
    }

    public void setRemainingBoxes(int value) {
        gameState.remainingBoxes = value;
    }

    public void setRoundNumber(int value) {
        gameState.roundNumber = value;
    }

    public void setShowNowtEnoughCoins(boolean showNotEnoughCoins) {
        gameState.showNotEnoughCoins = showNotEnoughCoins;
    }

    public void setTileIndicator(int tileIndicator) {
        gameState.gameAnswer.setTileIndicator(tileIndicator);
    }

    public void setTimeMax(int timeMax){
        this.timeMax = timeMax;
    }

    public void setTimeOfQuestion(int miliseconds) {
        gameState.timeRemaining = miliseconds;
    }

    public void setVote(Vote vote) {
        applyVote(gameState.getCurrentAnswer(), vote);
    }

    public void setVoteFinished(boolean voteFinished) {
        gameState.voteFinished = voteFinished;
        if (voteFinished) {
            // Removing the voted question first lets getCurrentQuestion return the next one, which
            // then gets a fresh AnswerDTO unless the game is over.
            removeCurrentQuestion();
            // Si es el final del juego no generamos una nueva respuesta
            if (!isFinishGamePlay() && getCurrentQuestion() != null) {
                gameState.gameAnswer.getAnswers().add(new AnswerDTO(getCurrentQuestion().getId()));
            }
        }
    }

    public void setVotePrevious(Vote vote) {
        applyVote(gameState.getPreviousAnswer(), vote);
    }

    /**
     * A CanalesException gives its own code, any other exception gives 0, and null gives -1, the
     * no-error value.
     */
    public void setVoteRequestException(Exception answerRequestException) {
        if (answerRequestException != null) {
            if (answerRequestException instanceof CanalesException) {
                gameState.voteRequestException = ((CanalesException) answerRequestException).getCode();
            } else {
                gameState.voteRequestException = 0;
            }
        } else {
            gameState.voteRequestException = -1;
        }
    }

    public void setVoteRequestFinished(boolean voteRequestFinished) {
        gameState.answerRequestFinished = voteRequestFinished;
    }

    /**
     * Moves from play to the tile screen and wipes per-game progress: the result, the statuses,
     * the index (back to 0) and the timer.
     */
    public void showTileMode() {
        gameState.showTileMode = true;
        gameState.inGamePlay = false;
        gameState.gameResult = null;
        gameState.questionStatuses.clear();
        gameState.currentQuestionIndex = 0;
        resetTimeQuestion();
    }

    /**
     * Marks current question as to skip (Question is removed from list and NOT checked as in other skip)
     * Not correct, but skipped.
     * 
     * @return Next question to show
     */
    public QuestionDTO skipImageQuestion() {
        removeCurrentQuestion();
        // Drops the answer created for the removed question, so the answer list must not be empty.
        // Status and index are untouched, so the skip counts neither as correct nor as a miss.
        gameState.gameAnswer.getAnswers().remove(gameState.gameAnswer.getAnswers().size() - 1);
        if (getCurrentQuestion() != null) {
            gameState.gameAnswer.getAnswers().add(new AnswerDTO(getCurrentQuestion().getId()));
        }
        return getCurrentQuestion();
    }

    /**
     * Marks current question as to skip (Question is removed from list)
     * 
     * @return Next question to show
     */
    public QuestionDTO skipQuestion() {
        removeCurrentQuestion();
        if (getCurrentQuestion() == null) {
            return null;
        }
        // The last answer records the id of the replacement now in the current slot; the answer
        // list must not be empty.
        gameState.gameAnswer.getAnswers().get(gameState.gameAnswer.getAnswers().size() - 1)
                .setReplaceQuestionId((int) getCurrentQuestion().getId());

        // If a status exists at the current index, it becomes CORRECT and the index advances;
        // otherwise CORRECT is appended and the index stays where it is.
        if (gameState.questionStatuses.size() > getCurrentNumberQuestion()) {
            gameState.questionStatuses.set(getCurrentNumberQuestion(), QuestionProgressStatus.CORRECT);
            gameState.currentQuestionIndex++;
        } else {
            gameState.questionStatuses.add(QuestionProgressStatus.CORRECT);
        }
        // The replacement still has to be played, so the total grows, e.g. DOUBLE goes from 2 to
        // 3.
        gameState.totalQuestions++;
        gameState.gameAnswer.getAnswers().add(new AnswerDTO(getCurrentQuestion().getId()));
        return getCurrentQuestion();
    }

    /**
     * Starts play with an empty answer list plus one answer for the current question, if there is
     * one. Later answers come from setVoteFinished and the skip methods.
     */
    public void startGameTile() {
        gameState.showTileMode = false;
        gameState.inGamePlay = true;
        gameState.gameAnswer.setAnswers(new ArrayList<AnswerDTO>());
        QuestionDTO question = getCurrentQuestion();
        if (question != null) {
            gameState.gameAnswer.getAnswers().add(new AnswerDTO(question.getId()));
        }
    }

    public void startedCountTime() {
        gameState.countingTime = true;
    }

    public boolean usedPowerUp() {
        return getPowerUp() != null;
    }

    /**
     * Here timeRemaining is counted in seconds, matching getTimeOfQuestion.
     */
    private void addExtraTime() {
        gameState.timeRemaining += 15;
    }

    /**
     * Preloads the images of the image questions in the list
     * 
     * @param questions
     */
    public void preloadQuestionImages(List<QuestionDTO> questions) {

        // The list must be non-null. Each qualifying image is fetched as a Drawable at screen
        // width and cached on disk. QuestionImageLoadListener casts the model,
        // question.getImage(), to QuestionImageDto to flag it as loaded.
        for (QuestionDTO question : questions) {
            if (question != null && question.isImageQuestion() && !TextUtils.isEmpty(question.getBaseUrl())
                    && !question.getBaseUrl().isEmpty()) {

                    Glide.with(context)
                            .load(question.getImage())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(new QuestionImageLoadListener(this))
                            .into(Utils.getWidthScreen(context), Target.SIZE_ORIGINAL);

            }
        }
    }

    /**
     * Plain fields so that Gson can serialise the whole game; the initial values here are what a
     * fresh game starts from.
     */
    private static class GameState {

        /**
         * Epoch milliseconds of the last save made while the clock ran, or 0.
         */
        private long questionStartTime;
        private int crowns;
        private Language language;
        private boolean answerRequestFinished;
        private boolean voteFinished;
        /**
         * -1 means no error, 0 a generic error, and any other value a CanalesException code.
         */
        private int voteRequestException = -1;
        private int roundNumber;
        private int opponentCrowns;
        private int remainingBoxes;
        /**
         * Checked by restoreState; any other stored value discards the saved game.
         */
        private int version = 1;
        /**
         * -1 means there is no game, which isFinishedGame treats as finished.
         */
        private long gameId = -1;
        private int totalQuestions = 1;
        /**
         * Count of questions already passed. It also indexes questionStatuses and, through
         * getCurrentAnswer, the answer list.
         */
        private int currentQuestionIndex = -1;
        private ChannelGameAnswerDTO gameAnswer = new ChannelGameAnswerDTO();
        private List<QuestionDTO> questions = new ArrayList<QuestionDTO>();
        private List<QuestionProgressStatus> questionStatuses = new ArrayList<QuestionProgressStatus>();
        /**
         * Seconds left on the saved clock; 0 means none was saved.
         */
        private int timeRemaining = 0;
        private GameResult gameResult = null;
        private boolean countingTime = false;
        private boolean showNotEnoughCoins = false;
        private boolean showTileMode = false;
        private boolean inGamePlay = false;
        private boolean doubleChance = false;
        private ChannelDto currentChannel = null;

        /**
         * The game is over when there is no id or the index reaches totalQuestions. In TWO_THIRDS
         * it also ends after two misses, or with no misses once totalQuestions − 1 are passed:
         * three questions with two correct ends at index 2.
         */
        private boolean isFinishedGame() {
            if (gameId == -1) {
                return true;
            }
            if (gameId != -1 && (currentQuestionIndex == totalQuestions)) {
                return true;
            }

            if (gameAnswer.getType() == GameModeType.TWO_THIRDS) {
                int cantLoseLife = 0;
                for (int i = 0; i < currentQuestionIndex; i++) {
                    if (questionStatuses.get(i) != QuestionProgressStatus.CORRECT) {
                        cantLoseLife++;
                    }
                }
                if (cantLoseLife > 1 || (cantLoseLife == 0 && currentQuestionIndex >= (totalQuestions - 1))) {
                    return true;
                }
            } else { // Verificamos la pregunta anterior
                // Other modes look at the status just before the current index; an index past the
                // end of the list uses the last status.
                QuestionProgressStatus previousQuestionStatus = null;
                if (currentQuestionIndex > 0 && currentQuestionIndex <= questionStatuses.size()) {
                    previousQuestionStatus = questionStatuses.get(currentQuestionIndex - 1);
                } else if (currentQuestionIndex > questionStatuses.size() && !questions.isEmpty()) {
                    previousQuestionStatus = questionStatuses.get(questionStatuses.size() - 1);
                }

                // With no earlier status, as at index 0, the game counts as finished. INCORRECT or
                // TIMES_UP end it, and any other status lets it continue.
                if (previousQuestionStatus == null) {
                    return true;
                } else {
                    switch (previousQuestionStatus) {
                    case INCORRECT:
                    case TIMES_UP:
                        return true;
                    default:
                        return false;
                    }
                }
            }
            return false;
        }

        /**
         * Answer for the question before the current index, or null at index 0 or when that answer
         * was never created.
         */
        private AnswerDTO getPreviousAnswer() {
            if (!gameAnswer.getAnswers().isEmpty() && currentQuestionIndex != 0
                    && currentQuestionIndex - 1 < gameAnswer.getAnswers().size()) {
                return gameAnswer.getAnswers().get(currentQuestionIndex - 1);
            }
            return null;
        }

        /**
         * An index past the end is clamped to the last answer, e.g. index 3 with two answers
         * returns the second.
         */
        private AnswerDTO getCurrentAnswer() {
            if (gameAnswer.getAnswers().isEmpty()) {
                return null;
            } else {
                int index = (currentQuestionIndex >=gameAnswer.getAnswers().size()) ? gameAnswer.getAnswers().size() - 1 : currentQuestionIndex;
                return gameAnswer.getAnswers().get(index);
            }
        }

    }
}
