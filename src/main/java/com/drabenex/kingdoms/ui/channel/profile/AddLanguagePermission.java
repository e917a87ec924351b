/*
 * A menu permission entry whose action asks the profile fragment to add a language; it keeps the
 * fragment so executeAction can reach it.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import android.view.MenuItem;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;

/**
 * The add-language entry: opens the channel editor to add a localization.
 */
class AddLanguagePermission extends ChannelProfileFragment.MenuItemPermission {
    final ChannelProfileFragment fragment;

    AddLanguagePermission(ChannelProfileFragment fragment, CommunityPermissionType permission, MenuItem menuItem) {
        // MenuItemPermission is an inner class of ChannelProfileFragment, so its constructor needs
        // this fragment as the enclosing instance.
        fragment.super(permission, menuItem);
        this.fragment = fragment;
    }

    @Override
    public void executeAction() {
        fragment.addLanguage();
    }
}
