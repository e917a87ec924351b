/*
 * Forwards each click on the view it is attached to into the quality info tab's
 * onSuggestedContainerClicked handler, keeping the tab as its only state.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import android.view.View;

class SuggestedContainerClickListener implements View.OnClickListener {
    final ChannelProfileQualityInfoTab_ tab;

    SuggestedContainerClickListener(ChannelProfileQualityInfoTab_ tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.onSuggestedContainerClicked();
    }
}
