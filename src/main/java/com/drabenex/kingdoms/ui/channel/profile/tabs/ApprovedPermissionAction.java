/*
 * Permission-gated action for the approved entry of the quality info tab. It reads the tab's
 * fields directly. Running it reports an approved click through the tab's callbacks. The two
 * configure methods recolor the tab's approved text for the enabled or disabled state.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import androidx.core.content.ContextCompat;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.enums.CommunityPermissionType;

class ApprovedPermissionAction extends ChannelProfileQualityInfoTab.PermissionAction {
    final ChannelProfileQualityInfoTab tab;

    ApprovedPermissionAction(ChannelProfileQualityInfoTab tab,
            CommunityPermissionType permissionType) {
        // The qualified tab.super call is required because PermissionAction is an inner class of
        // the tab, so each instance needs an enclosing tab.
        tab.super(permissionType);
        this.tab = tab;
    }

    @Override
    public void executeAction() {
        tab.mQuestionsProvider.invalidateQuestions();

        // Spinner position 0 passes the tab's language and country along; any other position
        // passes null for both, so the callback receives no filter.
        if (tab.mSelectedPosition == 0) {
            tab.mCallbacks.onApprovedClicked(
                    tab.mChannel, tab.mChannelLocalization, tab.mLanguage, tab.mCountry);
        } else {
            tab.mCallbacks.onApprovedClicked(tab.mChannel, tab.mChannelLocalization, null, null);
        }
    }

    @Override
    public void configureEnablePermission() {
        tab.mApprovedTextView.setTextColor(ContextCompat.getColor(tab.getContext(),
                R.color.channel_profile_approved));
    }

    @Override
    public void configureDisablePermission() {
        tab.mApprovedTextView.setTextColor(ContextCompat.getColor(tab.getContext(),
                R.color.channel_profile_role_disabled));
    }
}
