/*
 * Forwards each click on the view it is attached to into the quality info tab's
 * onViewMoreButtonClick handler.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import android.view.View;

class ViewMoreClickListener implements View.OnClickListener {
    final ChannelProfileQualityInfoTab_ tab;

    ViewMoreClickListener(ChannelProfileQualityInfoTab_ tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        tab.onViewMoreButtonClick();
    }
}
