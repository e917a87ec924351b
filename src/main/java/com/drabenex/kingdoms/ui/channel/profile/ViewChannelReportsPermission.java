package com.drabenex.kingdoms.ui.channel.profile;

import android.view.MenuItem;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;

/**
 * The channel-reports entry: opens the list of reports filed on the channel, in the shown
 * language.
 */
class ViewChannelReportsPermission extends ChannelProfileFragment.MenuItemPermission {
    final ChannelProfileFragment fragment;

    ViewChannelReportsPermission(ChannelProfileFragment fragment, CommunityPermissionType permission, MenuItem menuItem) {
        fragment.super(permission, menuItem);
        this.fragment = fragment;
    }

    @Override
    public void executeAction() {
        fragment.callbacks.onReportList(fragment.channel, fragment.localization.getLanguage());
    }
}
