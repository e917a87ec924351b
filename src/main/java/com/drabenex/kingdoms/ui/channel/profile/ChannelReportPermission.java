package com.drabenex.kingdoms.ui.channel.profile;

import android.view.MenuItem;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;

/**
 * The report-channel entry, offered only to viewers with no role in the channel: opens the report
 * form for the shown language.
 */
class ChannelReportPermission extends ChannelProfileFragment.RoleMenuPermission {
    final ChannelProfileFragment fragment;

    ChannelReportPermission(ChannelProfileFragment fragment, CommunityPermissionType permission, MenuItem menuItem) {
        fragment.super(permission, menuItem);
        this.fragment = fragment;
    }

    @Override
    public void executeAction() {
        fragment.callbacks.onReportChannel(fragment.channel, fragment.language);
    }
}
