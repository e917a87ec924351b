/*
 * Holds the state of one game, with field names mapped to JSON keys through Gson SerializedName,
 * and implements Serializable for Java serialization. Turn, round, coins, users, board and
 * questions are plain data. The status checks isActive, isEnded and isPendingApproval all derive
 * from the single status field. changeStatus and restorePreviousStatus form a one-step undo of a
 * status change. equals and hashCode look only at id, so two copies of the same game with
 * different contents compare equal.
 */
package com.drabenex.kingdoms.dto;

import android.content.Context;

import com.drabenex.gamescommon.dashboard.impl.BaseGame;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ads.adunit.AdUnitDTO;
import com.drabenex.kingdoms.dto.enums.GameStatus;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameDto extends BaseGame implements Serializable {

    private static final long serialVersionUID = -1572162211143041835L;

    @SerializedName("game_type")
    protected GameType gameType;

    /**
     * Starts at -1 and keeps that value when the source data has no coins entry; addPurchasedCoins
     * adds to whatever is stored, so adding 10 to -1 gives 9.
     */
    @SerializedName("coins")
    protected int coins = -1;

    @SerializedName("stars_needed_to_win")
    protected int starsNeededToWin;

    @SerializedName("player_game_information")
    protected PlayerGameInformationDto playerGameInformationDto;
    @SerializedName("questions")
    protected ArrayList<QuestionDTO> questions;
    /**
     * channel, language and ad_units carry no SerializedName, so under Gson's default naming their
     * JSON keys are the field names as written.
     */
    protected ChannelDto channel;
    protected Language language;
    @SerializedName("is_first_turn_limit_reached")
    protected boolean firstTurnLimitReached;
    @SerializedName("creation_date")
    protected Date creationDate;
    protected AdUnitDTO[] ad_units;

    @SerializedName("round")
    protected int round;
    @SerializedName("opponent")
    protected GameUserDto opponent;
    @SerializedName("my_turn")
    protected boolean myTurn;
    @SerializedName("id")
    protected long id;
    @SerializedName("user")
    protected GameUserDto user;
    @SerializedName("board")
    protected GameBoardDto board;
    @SerializedName("expiration_date")
    protected Date expirationDate;
    @SerializedName("status")
    protected GameStatus status;

    @SerializedName("life_reward_available")
    protected boolean lifeRewardAvailable;

    @SerializedName("second_chance_available")
    protected boolean hasSecondChance;

    /**
     * Being transient, this is dropped by Java serialization, and the Parcel wrapper never writes
     * it, so a rebuilt game has nothing to restore.
     */
    protected transient GameStatus previousStatus;

    public void addPurchasedCoins(int purchasedCoins) {
        coins += purchasedCoins;
    }

    /**
     * Saves the current status before replacing it. A second call before restorePreviousStatus
     * overwrites the saved value, so only the latest change can be undone.
     */
    public void changeStatus(final GameStatus newStatus) {
        previousStatus = status;
        status = newStatus;
    }

    /**
     * The classes must match exactly, so a subclass instance never equals a GameDto; after that
     * only id is compared.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (GameDto.class != obj.getClass()) {
            return false;
        }
        final GameDto other = (GameDto) obj;
        if (id != other.id) {
            return false;
        }
        return true;
    }

    public AdUnitDTO[] getAdUnits() {
        return ad_units;
    }

    public GameBoardDto getBoard() {
        return board;
    }

    public ChannelDto getChannel() {
        return channel;
    }

    public int getCoins() {
        return coins;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public GameStatus getGameStatus() {
        return status;
    }

    public GameType getGameType() {
        return gameType;
    }

    public long getId() {
        return id;
    }

    public PlayerGameInformationDto getInformationForPlayerDto() {
        return playerGameInformationDto;
    }

    @Override
    public Language getLanguageCode() {
        return language;
    }

    /**
     * Uses the localized random-opponent label when the opponent id is 0, and otherwise the
     * opponent's name; both branches call getOpponent(), so the opponent must be set.
     */
    public String getOpponentName(final Context context) {
        return isRandomOpponent() ? context.getString(R.string.button_random_opponent) : getOpponent().getName();
    }

    public List<QuestionDTO> getQuestions() {
        return questions;
    }

    public int getRound() {
        return round;
    }

    public int getStarsNeededToWin() {
        return starsNeededToWin;
    }

    public GameUserDto getUser() {
        return user;
    }

    public boolean hasSecondChance() {
        return hasSecondChance;
    }

    /**
     * Folds the high and low 32 bits of id into one int; for example, id 5 gives 31 * 1 + 5 = 36.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int hash = 1;
        hash = prime * hash + (int) (id ^ (id >>> 32));
        return hash;
    }

    @Override
    public boolean isActive() {
        return status == GameStatus.ACTIVE;
    }

    /**
     * Any status other than PENDING_APPROVAL and ACTIVE counts as ended, including a null status.
     */
    @Override
    public boolean isEnded() {
        return status != GameStatus.PENDING_APPROVAL && status != GameStatus.ACTIVE;
    }

    public boolean isFirstTurnLimitReached() {
        return firstTurnLimitReached;
    }

    public boolean isLifeRewardAvailable() {
        return lifeRewardAvailable;
    }

    @Override
    public boolean isMyTurn() {
        return myTurn;
    }

    @Override
    public boolean isPendingApproval() {
        return status == GameStatus.PENDING_APPROVAL;
    }

    /**
     * An opponent id of 0 marks a random opponent; a null opponent throws here.
     */
    @Override
    public boolean isRandomOpponent() {
        return getOpponent().getId() == 0;
    }


    /**
     * Does nothing when no status is saved; after restoring, it clears the saved value, so a
     * second call has no effect.
     */
    public void restorePreviousStatus() {
        if(previousStatus != null) {
            status = previousStatus;
            previousStatus = null;
        }
    }

    public void setHasSecondChance(boolean hasSecondChance) {
        this.hasSecondChance = hasSecondChance;
    }

    public void setInformationForPlayerDto(PlayerGameInformationDto playerGameInformationDto) {
        this.playerGameInformationDto = playerGameInformationDto;
    }

    /**
     * Returns false when there is no player information, rather than failing.
     */
    public boolean userReject() {
        return playerGameInformationDto != null && playerGameInformationDto.isRejector();
    }

    @Override
    public boolean userWon() {
        return playerGameInformationDto != null && playerGameInformationDto.isWinner();
    }

    @Override
    public GameUserDto getOpponent() {
        return opponent;
    }
}
