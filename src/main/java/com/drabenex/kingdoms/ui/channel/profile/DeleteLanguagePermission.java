package com.drabenex.kingdoms.ui.channel.profile;

import android.view.MenuItem;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;

/**
 * The delete-language entry: asks to confirm removing the shown localization (or tells that the
 * default one cannot be removed).
 */
class DeleteLanguagePermission extends ChannelProfileFragment.MenuItemPermission {
    final ChannelProfileFragment fragment;

    DeleteLanguagePermission(ChannelProfileFragment fragment, CommunityPermissionType permission, MenuItem menuItem) {
        fragment.super(permission, menuItem);
        this.fragment = fragment;
    }

    @Override
    public void executeAction() {
        fragment.showDeleteLanguageDialog();
    }
}
