/*
 * Handles the outcome of a Facebook link attempt for the overview tab. Cancellation is ignored,
 * and failure shows a long toast built from the tab's safe context. Success is passed on to the
 * tab's own callbacks as onFacebookLink.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs;

import android.widget.Toast;

import com.drabenex.gamescommon.social.FacebookActions;
import com.drabenex.kingdoms.R;

class FacebookLinkCallback implements FacebookActions.FacebookActionCallback {
    final ChannelProfileOverviewTab tab;

    FacebookLinkCallback(ChannelProfileOverviewTab tab) {
        this.tab = tab;
    }

    @Override
    public void onLinkCancelled() {
        //Do nothing
    }

    @Override
    public void onLinkError() {
        Toast.makeText(tab.getSafeContext(),
                tab.getString(R.string.facebook_link_failed),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLinkSuccess() {
        tab.mCallbacks.onFacebookLink();
    }
}
