/*
 * Gives a DashboardFragment.Callbacks in which every method has an empty body. Navigation,
 * tutorial, shop, profile, channel and search events sent to it are dropped: nothing is started,
 * shown or returned. A caller holding it can keep calling the callbacks without checking whether a
 * real host is attached.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.view.View;

import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.dto.ChannelLanguagesFollowedDto;
import com.drabenex.kingdoms.dto.GameDto;
import com.drabenex.kingdoms.dto.ImageDto;
import com.drabenex.kingdoms.ui.shop.ShopFragment;
import com.drabenex.tools.nationality.Nationality;

/**
 * Callbacks that ignore every event, used while the dashboard is detached.
 */
class DummyCallbacks implements DashboardFragment.Callbacks {

    final DashboardFragment fragment;

    DummyCallbacks(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNewGame() {
    }

    @Override
    public void onSelectGame(GameDto game, ChannelLanguagesFollowedDto channelLanguagesFollowedDto) {
    }

    @Override
    public void onShop(ShopFragment.ShopNavigation what) {
    }

    @Override
    public void onProfile(UserDTO user) {
    }

    @Override
    public void onChallenge() {
    }

    @Override
    public void onShowTabTutorial() {
    }

    @Override
    public void onShowNewGameTutorial(View newGameButtonView) {
    }

    /**
     * No lives check runs while these callbacks are in place.
     */
    @Override
    public void checkLives() {
    }

    @Override
    public void onShowAppRaterDialog() {
    }

    @Override
    public void onShowSetCountry(Nationality defaultNationality) {
    }

    @Override
    public void onShowAchievements(AchievementListDTO achievements) {
    }

    /**
     * Deferred deep links are not followed here; the call is simply dropped.
     */
    @Override
    public void onDeferredDeepLinking() {
    }

    @Override
    public void onGoToSearchResults(String searchTerm) {
    }

    @Override
    public void onChannelProfile(long id, View channelImageView, ImageDto imageDto) {
    }

    /**
     * A tap on the companion link is dropped as well, so the screen stays where it is.
     */
    @Override
    public void onGoToCompanionClicked() {
    }
}
