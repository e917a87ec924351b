package com.drabenex.kingdoms.ui.channel.profile;

import android.view.MenuItem;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;

/**
 * The add-question entry (a question published without review): opens the same question screen
 * as a suggestion, which the host opens without the first-time warning for owners.
 */
class AddQuestionPermission extends ChannelProfileFragment.TitledMenuPermission {
    final ChannelProfileFragment fragment;

    AddQuestionPermission(ChannelProfileFragment fragment, CommunityPermissionType permission, MenuItem menuItem, int titleResId) {
        fragment.super(permission, menuItem, titleResId);
        this.fragment = fragment;
    }

    @Override
    public void executeAction() {
        fragment.callbacks.onSuggestQuestion(fragment.channel, fragment.language, fragment.country);
    }
}
