package com.drabenex.kingdoms.ui.newgame;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.apprater.AppRaterManager;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.findfriend.FriendsListFragment;
import com.drabenex.gamescommon.findfriend.FriendsManager;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.kingdoms.datasource.GameDataSource;
import com.drabenex.kingdoms.domain.dependencyinjection.UserInteractorFactory;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.GameRequestDto;
import com.drabenex.kingdoms.dto.enums.GameType;
import com.drabenex.kingdoms.dto.enums.OpponentType;
import com.drabenex.kingdoms.ui.dialog.LivesChecker;
import com.drabenex.kingdoms.ui.game.GameActivity;
import com.drabenex.kingdoms.ui.tutorial.TutorialManager;
import com.drabenex.kingdoms.utils.KingdomsShopManager;
import com.drabenex.kingdoms.utils.MatchRewardManager;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.social.facebook.FacebookManager;

import java.util.ArrayList;

/**
 * The new-game screen: NewGameFragment picks the channel (NewGameChannelSearchFragment), the
 * opponent (a friend from FriendsListFragment, or random) and the language; playing checks the
 * lives, creates the game on the server and opens it in GameActivity. Extras (set through
 * NewGameActivity_.intent or the helpers below) preselect a channel, a language and an opponent.
 */
public class NewGameActivity extends LivesChecker
        implements NewGameFragment.Callbacks, FriendsListFragment.Callbacks {

    protected FriendsManager friendsManager;
    protected SoundManager soundManager;
    protected FacebookManager facebookManager;
    protected GameDataSource gameDataSource;
    protected AnalyticsLogger analyticsLogger;
    protected AppRaterManager appRaterManager;
    protected CommonDataSource commonDataSource;
    protected KingdomsShopManager shopManager;
    protected TutorialManager tutorialManager;
    protected RecentlyPlayedUsersManager recentlyPlayedUsersManager;
    protected RecentlyPlayedChannelsManager recentlyPlayedChannelsManager;
    protected UserInteractorFactory userInteractorFactory;
    protected MatchRewardManager matchRewardManager;

    protected ChannelDto selectedChannelDto;
    protected Language initialChannelLanguage;
    protected UserDTO selectedUser;
    protected GameType modePlay;
    protected Language language;

    public static Intent createIntent(Context context, ChannelDto channelDto) {
        return NewGameActivity_.intent(context).selectedChannelDTO(channelDto).get();
    }

    public static Intent getIntentToChannel(Context context, ChannelDto channelDto) {
        return NewGameActivity_.intent(context).selectedChannelDTO(channelDto).get();
    }

    public static Intent getIntentToChannel(Context context, ChannelDto channelDto, Language language) {
        return NewGameActivity_.intent(context).selectedChannelDTO(channelDto).mInitialChannelLanguage(language).get();
    }

    public static Intent getIntentToChannelUser(Context context, ChannelDto channelDto, Language language, UserDTO user) {
        return NewGameActivity_.intent(context).selectedChannelDTO(channelDto).mInitialChannelLanguage(language)
                .selectedUserDTO(user).get();
    }

    public static Intent getIntentToUser(Context context, UserDTO user) {
        return NewGameActivity_.intent(context).selectedUserDTO(user).get();
    }

    /**
     * Runs before super.onCreate, once the extras and the saved state are read: the language
     * starts as the channel's language given in the extras.
     */
    protected void initViews() {
        if (language == null) {
            language = initialChannelLanguage;
        }
        getSupportFragmentManager().addOnBackStackChangedListener(this::showSelection);
    }

    /**
     * Back from a picker, NewGameFragment's view is made anew with Multichannel and Random ticked:
     * its pickers (those not fixed) show again the channel and the opponent that play sends.
     */
    private void showSelection() {
        NewGameFragment newGameFragment = getNewGameFragment();
        if (newGameFragment != null && newGameFragment.channelDTO == null) {
            newGameFragment.channelHasBeenSelected(selectedChannelDto, true);
        }
        if (newGameFragment != null && newGameFragment.userDTO == null) {
            newGameFragment.userHasBeenSelected(selectedUser, true);
        }
    }

    @Override
    protected Fragment createFragment() {
        return NewGameFragment.getInstance(selectedUser, selectedChannelDto, initialChannelLanguage);
    }

    private NewGameFragment getNewGameFragment() {
        Fragment fragment = getCurrentFragment();
        return fragment instanceof NewGameFragment ? (NewGameFragment) fragment : null;
    }

    /**
     * Back to NewGameFragment from a picker shown over it.
     */
    private void backToNewGame() {
        getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onLanguageSelected(Language language) {
        this.language = language;
    }

    @Override
    public void onChannelSelected(ChannelDto channelDTO, boolean immediatelyShow) {
        selectedChannelDto = channelDTO;
        if (channelDTO != null && channelDTO.isPrivate()) {
            onUserSelected(null, true); // NewGameFragment shows Random for a private channel
        } else if (selectedUser == null) { // and shows again the player it was opened with, if any, for another
            onUserSelected((UserDTO) getIntent().getSerializableExtra(NewGameActivity_.SELECTED_USER_DTO_EXTRA), false);
        }
        if (!(getCurrentFragment() instanceof NewGameFragment)) {
            backToNewGame();
        }
        NewGameFragment newGameFragment = getNewGameFragment();
        if (newGameFragment != null) {
            newGameFragment.channelHasBeenSelected(channelDTO, immediatelyShow);
        }
    }

    @Override
    public void onUserSelected(UserDTO userDTO, boolean immediatelyShow) {
        selectedUser = userDTO;
        if (!(getCurrentFragment() instanceof NewGameFragment)) {
            backToNewGame();
        }
        NewGameFragment newGameFragment = getNewGameFragment();
        if (newGameFragment != null) {
            newGameFragment.userHasBeenSelected(userDTO, immediatelyShow);
        }
    }

    @Override
    public void goToUserSelection() {
        replaceContent(FriendsListFragment.getNewFragment(false, false, false), true);
    }

    @Override
    public void goToChannelSelection(Language selectedLanguage) {
        replaceContent(NewGameChannelSearchFragment.newFragment(selectedLanguage), true);
    }

    @Override
    public void goToLanguageSelection(ArrayList<Language> availableLanguages) {
        String[] names = new String[availableLanguages.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = availableLanguages.get(i).getCode();
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> {
                    NewGameFragment newGameFragment = getNewGameFragment();
                    if (newGameFragment != null) {
                        newGameFragment.languageHasBeenSelected(availableLanguages.get(which));
                    }
                    onLanguageSelected(availableLanguages.get(which));
                })
                .show();
    }

    /**
     * Only with a life to spend (LivesChecker shows the out-of-lives dialog otherwise): the game is
     * created for the channel picked or the one the screen was opened with (a single-channel game;
     * none after a multichannel pick, which clears it), language and opponent (the selected
     * friend, or the player the screen was opened with, else a random one).
     */
    @Override
    public void playGame(Language language, GameType gameType, boolean isFriendMode) {
        this.language = language;
        this.modePlay = gameType;
        if (!livesCheckOut(gameDataSource)) {
            NewGameFragment newGameFragment = getNewGameFragment();
            if (newGameFragment != null) {
                newGameFragment.enablePlayNowButton();
            }
            return;
        }
        GameRequestDto request = new GameRequestDto();
        request.setGameType(gameType);
        request.setLanguage(language.getCode());
        if (selectedChannelDto != null) {
            request.setGameType(GameType.SINGLE);
            request.setChannelId(selectedChannelDto.getId());
        }
        if (selectedUser != null) {
            request.setOpponentType(OpponentType.SPECIFIC);
            request.setOpponent(selectedUser);
        } else {
            request.setOpponentType(OpponentType.RANDOM);
        }
        new CreateGameTask(this, request).execute(this);
    }

    /**
     * The created game opens in its own screen, which replaces this one.
     */
    void onGameCreated(GameDto game) {
        if (selectedChannelDto != null && game.getGameType() != GameType.MULTI_CHANNEL) {
            recentlyPlayedChannelsManager.addNewPlayedChannel(selectedChannelDto);
        }
        recentlyPlayedChannelsManager.setLastPlayedGameMultichannel(game.getGameType() == GameType.MULTI_CHANNEL);
        gameDataSource.setUpdateDashboard();
        startActivity(GameActivity.getIntent(this, game));
        finish();
    }

    void onGameNotCreated() {
        NewGameFragment newGameFragment = getNewGameFragment();
        if (newGameFragment != null) {
            newGameFragment.enablePlayNowButton();
        }
    }

    @Override
    public void onChat(UserDTO userToChat) {
    }

    @Override
    public void onFriendSelected(UserDTO friend) {
        onUserSelected(friend, true);
    }

    @Override
    public void onPlay(UserDTO user) {
        onUserSelected(user, true);
    }
}
