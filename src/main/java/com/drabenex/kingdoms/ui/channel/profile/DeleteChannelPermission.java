package com.drabenex.kingdoms.ui.channel.profile;

import android.view.MenuItem;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;

/**
 * The disable-channel entry: starts the two confirmations that end in disabling the channel.
 */
class DeleteChannelPermission extends ChannelProfileFragment.MenuItemPermission {
    final ChannelProfileFragment fragment;

    DeleteChannelPermission(ChannelProfileFragment fragment, CommunityPermissionType permission, MenuItem menuItem) {
        fragment.super(permission, menuItem);
        this.fragment = fragment;
    }

    @Override
    public void executeAction() {
        fragment.showDisableDialog();
    }
}
