/*
 * Implements every method of ChannelsListRecommendedFragment.Callbacks with an empty body, so an
 * instance can be used wherever those callbacks are required and each event sent to it is dropped
 * without effect.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.view.View;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.tools.widgetv2.CustomFontButton;

import java.util.List;

class EmptyRecommendedCallbacks implements ChannelsListRecommendedFragment.Callbacks {

    final ChannelsListRecommendedFragment fragment;

    EmptyRecommendedCallbacks(ChannelsListRecommendedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowedChannelsButtonClicked() {

    }

    @Override
    public void onShowFirstRecommendedTutorial(List<View> followButtonList, CustomFontButton button) {

    }

    @Override
    public void onFinishRecommendedTutorial() {

    }

    @Override
    public void onChannelListSelected() {

    }

    @Override
    public void onGoToSearch() {

    }

    @Override
    public void onGoToChannelProfile(ChannelDto value) {

    }

    /**
     * Both onGoToChannelProfile overloads are empty, so neither the plain variant nor the one that
     * carries a view does anything.
     */
    @Override
    public void onGoToChannelProfile(ChannelDto channel, View view) {

    }

    @Override
    public void showRecommendedTutorialWarning() {

    }
}
