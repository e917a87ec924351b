package com.drabenex.kingdoms.ui.channel.profile;

import android.view.MenuItem;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;

/**
 * The rate-questions entry: opens the rating of suggested questions in the shown language and
 * region.
 */
class RateQuestionsPermission extends ChannelProfileFragment.TitledMenuPermission {
    final ChannelProfileFragment fragment;

    RateQuestionsPermission(ChannelProfileFragment fragment, CommunityPermissionType permission, MenuItem menuItem, int titleResId) {
        fragment.super(permission, menuItem, titleResId);
        this.fragment = fragment;
    }

    @Override
    public void executeAction() {
        fragment.callbacks.onRateQuestion(fragment.channel, fragment.language, fragment.country);
    }
}
