package com.drabenex.kingdoms.ui.channel.profile;

import android.view.MenuItem;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;

/**
 * The suggest-question entry of the options menu and of the header's actions dialog: opens the
 * suggestion screen for the channel in the shown language and region.
 */
class SuggestQuestionPermission extends ChannelProfileFragment.TitledMenuPermission {
    final ChannelProfileFragment fragment;

    SuggestQuestionPermission(ChannelProfileFragment fragment, CommunityPermissionType permission, MenuItem menuItem, int titleResId) {
        fragment.super(permission, menuItem, titleResId);
        this.fragment = fragment;
    }

    @Override
    public void executeAction() {
        fragment.callbacks.onSuggestQuestion(fragment.channel, fragment.language, fragment.country);
    }
}
