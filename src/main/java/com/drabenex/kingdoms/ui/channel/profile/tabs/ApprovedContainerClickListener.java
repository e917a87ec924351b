/*
 * Forwards each click on the view it is attached to into the quality info tab's
 * onApprovedContainerClicked handler, keeping the tab as its only state.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import android.view.View;

class ApprovedContainerClickListener implements View.OnClickListener {
    final ChannelProfileQualityInfoTab_ tab;

    ApprovedContainerClickListener(ChannelProfileQualityInfoTab_ tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.onApprovedContainerClicked();
    }
}
