/*
 * Handles a tap in the channel header's actions dialog. It maps the tapped index to a permission
 * and records a tracking event for the two question-suggesting permissions. It then hands the
 * action to the fragment's permission entry that holds that permission.
 */
package com.drabenex.kingdoms.ui.channel.profile;

import android.content.DialogInterface;

import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;
import com.drabenex.kingdoms.tracking.KingdomsUserInfoKeys;
import com.drabenex.kingdoms.ui.IPermissionInFragment;

/**
 * Runs the action picked in the header's actions dialog. The dialog lists enabledPermissionTitles,
 * so the same index in enabledPermissions names the permission whose action runs.
 */
class TagItemClickListener implements DialogInterface.OnClickListener {
    final ChannelProfileFragment fragment;

    TagItemClickListener(ChannelProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommunityPermissionType permission = fragment.enabledPermissions.get(which);
        if (permission == CommunityPermissionType.SUGGEST_QUESTION) {
            fragment.trackSuggestClick(KingdomsUserInfoKeys.NAVIGATION_SUGGEST_QUESTION);
        } else if (permission == CommunityPermissionType.CREATE_SELF_PUBLISHED_QUESTION) {
            fragment.trackSuggestClick(KingdomsUserInfoKeys.NAVIGATION_ADD_QUESTION);
        }
        // The first entry whose permission matches runs its action, and the loop stops there, so a
        // permission held by several entries acts only once. With no match nothing runs, although
        // the tracking event has already been recorded.
        for (IPermissionInFragment permissionInFragment : fragment.permissionFragments) {
            if (permissionInFragment.getPermission() == permission) {
                permissionInFragment.executeAction();
                break;
            }
        }
    }
}
