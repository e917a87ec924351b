/*
 * Saves and restores the user's companion choices in the private "companions" preferences file.
 * Companions, backgrounds and skins are written as Gson JSON strings; reward progress and the
 * quote index are written as ints. Reads rebuild objects from those strings and give an empty
 * Optional or a default where a key is absent. context_ and companionQuotes must be set before
 * use, as the subclass constructor does.
 */
package com.drabenex.kingdoms.infrastructure.repositories;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.kingdoms.domain.CompanionQuotes;
import com.drabenex.kingdoms.domain.model.CompanionRewardStatus;
import com.drabenex.kingdoms.domain.repositories.CompanionsRepository;
import com.drabenex.kingdoms.dto.CompanionBackgroundDto;
import com.drabenex.kingdoms.dto.UserCompanionSelectionsDto;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionFactory;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionIdToCompanionMapping;
import com.drabenex.kingdoms.ui.usercompanions.companions.CompanionSkinDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.annimon.stream.Optional;

import java.util.List;

/**
 * The user's chosen companion, background and skin, the reward progress and the index of the next
 * dashboard quote, kept in the preferences (the DTOs as JSON). The companion is stored as its id
 * and backgrounds and rebuilt through the CompanionFactory.
 */
public class CompanionsLocalRepository implements CompanionsRepository {

    private static final String PREFERENCES = "companions";
    private static final String COMPANION_ID = "companion_id";
    private static final String COMPANION_BACKGROUNDS = "companion_backgrounds";
    private static final String BACKGROUND = "background";
    private static final String SKIN = "skin";
    private static final String QUOTE_INDEX = "quote_index";
    private static final String REWARD_CURRENT_CORRECT_ANSWERS = "reward_current_correct_answers";
    private static final String REWARD_CORRECT_ANSWERS_NEEDED = "reward_correct_answers_needed";

    /**
     * Gson returns null for a null JSON string, which the getters turn into an empty Optional.
     */
    private final Gson gson = new Gson();

    protected Context context_;
    protected CompanionQuotes companionQuotes;

    @Override
    public Optional<CompanionBackgroundDto> getMyCompanionBackground() {
        // An absent key gives a null string, then a null object, so the result is empty.
        return Optional.ofNullable(gson.fromJson(preferences().getString(BACKGROUND, null), CompanionBackgroundDto.class));
    }

    @Override
    public void setMyCompanion(Companion companion) {
        // The id and the backgrounds go into one edit, so they are stored together.
        preferences().edit().putInt(COMPANION_ID, companion.getId())
                .putString(COMPANION_BACKGROUNDS, gson.toJson(companion.getBackgrounds())).apply();
    }

    @Override
    public Optional<Companion> getMyCompanion() {
        // Checking for the key first keeps the factory's default id from being returned as if the
        // user had chosen it.
        if (!preferences().contains(COMPANION_ID)) {
            return Optional.empty();
        }
        Companion companion = new CompanionFactory(new CompanionIdToCompanionMapping()).getFromId(preferences().getInt(COMPANION_ID, CompanionFactory.DEFAULT_ID));
        // A TypeToken is needed to read back a generic List; if the backgrounds key is missing,
        // setBackgrounds receives null.
        companion.setBackgrounds(gson.fromJson(preferences().getString(COMPANION_BACKGROUNDS, null), new TypeToken<List<CompanionBackgroundDto>>() { }.getType()));
        // A stored companion is always the user's own, so it is marked as selected.
        companion.setIsCurrentlySelected(true);
        return Optional.of(companion);
    }

    /**
     * The string resource id of the current dashboard quote.
     */
    @Override
    public int getCompanionQuote() {
        // The modulo keeps the index in range if the quote count has shrunk: with index 7 and 5
        // quotes, quote 2 is used. At least one quote is needed, since % by zero throws
        // ArithmeticException.
        return companionQuotes.get(preferences().getInt(QUOTE_INDEX, 0) % companionQuotes.size());
    }

    @Override
    public void setupNextQuote() {
        // Advances the index and wraps it: with 5 quotes, 4 becomes 0.
        preferences().edit().putInt(QUOTE_INDEX, (preferences().getInt(QUOTE_INDEX, 0) + 1) % companionQuotes.size()).apply();
    }

    @Override
    public CompanionRewardStatus getCompanionRewardStatus() {
        // Both counts read 0 until a status has been saved.
        return new CompanionRewardStatus(preferences().getInt(REWARD_CURRENT_CORRECT_ANSWERS, 0), preferences().getInt(REWARD_CORRECT_ANSWERS_NEEDED, 0));
    }

    @Override
    public void setCompanionRewardStatus(CompanionRewardStatus companionRewardStatus) {
        preferences().edit().putInt(REWARD_CURRENT_CORRECT_ANSWERS, companionRewardStatus.getCurrentCorrectAnswers())
                .putInt(REWARD_CORRECT_ANSWERS_NEEDED, companionRewardStatus.getCorrectAnswersNeeded()).apply();
    }

    @Override
    public void setMyCompanionBackground(CompanionBackgroundDto companionBackgroundDto) {
        preferences().edit().putString(BACKGROUND, gson.toJson(companionBackgroundDto)).apply();
    }

    @Override
    public Optional<CompanionSkinDto> getMyCompanionSkin() {
        return Optional.ofNullable(gson.fromJson(preferences().getString(SKIN, null), CompanionSkinDto.class));
    }

    /**
     * Answers at once, with the default skin while none has been chosen.
     */
    @Override
    public void getMyCompanionSkin(GetMyCompanionSkinListener listener) {
        listener.onMyCompanionSkinRetrieved(getMyCompanionSkin().orElse(getDefault()));
    }

    /**
     * The first skin of the default selection (companion, background and skin 1), with its
     * resources.
     */
    @Override
    public CompanionSkinDto getDefault() {
        // Builds the whole default companion only to take its first background's default skin, so
        // that selection must have at least one background.
        return new CompanionFactory(new CompanionIdToCompanionMapping()).getFromSelection(UserCompanionSelectionsDto.defaultSelection())
                .getBackgrounds().get(0).getDefaultSkin();
    }

    @Override
    public void setMyCompanionSkin(CompanionSkinDto companionSkinDto) {
        preferences().edit().putString(SKIN, gson.toJson(companionSkinDto)).apply();
    }

    private SharedPreferences preferences() {
        return context_.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
