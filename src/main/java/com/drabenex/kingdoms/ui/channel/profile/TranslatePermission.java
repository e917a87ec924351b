package com.drabenex.kingdoms.ui.channel.profile;

import android.view.MenuItem;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;

/**
 * The translate-questions entry: opens the translation of the channel's questions into the shown
 * localization.
 */
class TranslatePermission extends ChannelProfileFragment.TitledMenuPermission {
    final ChannelProfileFragment fragment;

    TranslatePermission(ChannelProfileFragment fragment, CommunityPermissionType permission, MenuItem menuItem, int titleResId) {
        fragment.super(permission, menuItem, titleResId);
        this.fragment = fragment;
    }

    @Override
    public void executeAction() {
        fragment.callbacks.onTranslateQuestion(fragment.channel, fragment.localization);
    }
}
