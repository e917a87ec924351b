/*
 * Holds one book's state as sent in JSON: its status, reward amounts, channel, crystal cost and
 * opening time. timeToOpen is read as an absolute clock time, and getMillisecondsToOpen turns it
 * into the remaining wait.
 */
package com.drabenex.kingdoms.dto;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.dto.enums.BookStatus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Lombok's public no-argument constructor, with force, leaves the numbers at 0 and the status
 * null.
 */
@NoArgsConstructor(force = true, access = AccessLevel.PUBLIC)
public class BookDto implements Serializable{

    @SerializedName("book_id")
	@Getter
	@Setter(AccessLevel.PUBLIC)
	protected int id;

    @SerializedName("time_to_open")
	protected long timeToOpen;

    @SerializedName("book_status")
	@Getter
	protected BookStatus bookStatus;

    @SerializedName("total_milliseconds_to_open")
	@Getter
	protected long totalMillisecondsToOpen;

    @SerializedName("channel_id")
	@Getter
	protected int channelId;

    @SerializedName("points")
	@Getter
	protected int pointsReward;

    @SerializedName("base_coins")
	@Getter
	protected int baseCoins;

    @SerializedName("limit_coins")
	@Getter
	protected int limitCoins;

    @SerializedName("achievement_coins")
	@Getter
	protected int achievementCoins;

    @SerializedName("crystal_needed_to_unlock")
	@Getter
	protected int neededCrystalsToUnlock;

	/**
	 * baseCoins is not a parameter, so it stays 0.
	 */
	public BookDto(long timeToOpen, long totalMillisecondsToOpen, BookStatus bookStatus, int id, int channelId,
			int pointsReward, int limitCoins, int achievementCoins, int neededCrystalsToUnlock) {
		this.timeToOpen = timeToOpen;
		this.totalMillisecondsToOpen = totalMillisecondsToOpen;
		this.bookStatus = bookStatus;
		this.id = id;
		this.channelId = channelId;
		this.pointsReward = pointsReward;
		this.limitCoins = limitCoins;
		this.achievementCoins = achievementCoins;
		this.neededCrystalsToUnlock = neededCrystalsToUnlock;
	}
	
	public boolean hasStatus(final BookStatus bookStatus) {
		// Returns false for a null argument, even when the book's own status is null.
		return null != bookStatus && bookStatus.equals(this.bookStatus);
	}
	
	public boolean isLocked() {
		return hasStatus(BookStatus.LOCKED);
	}
	
	public long getMillisecondsToOpen() {

		// Treats timeToOpen as a point in time: with timeToOpen 5000 ms ahead of now this gives
		// 5000, and once that time has passed the max below yields 0.
		long milliseconds = timeToOpen - System.currentTimeMillis();
	
		return Math.max(0, milliseconds);

		
	}

	public void updateMillisecondsToOpen() {
		// Adds the current clock to the stored value, so a remaining duration such as 30000
		// becomes now plus 30000, the form getMillisecondsToOpen expects.
		timeToOpen += System.currentTimeMillis();
	}

	public void setStatus(@NonNull BookStatus bookStatus) {
		this.bookStatus = bookStatus;
	}

    /**
     * Same effect as setStatus, without the NonNull hint.
     */
    public void changeStatus(BookStatus bookStatus) {
        this.bookStatus = bookStatus;
    }

}
