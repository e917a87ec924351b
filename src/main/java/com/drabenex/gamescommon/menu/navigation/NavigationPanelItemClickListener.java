/*
 * Handles taps on navigation panel rows. It looks up the tapped item from the panel's adapter,
 * records analytics, and then offers the item to the panel's listener. Only when that listener is
 * absent or returns false does it act itself: Facebook and Twitter items show a dialog fragment,
 * reusing one already registered under its tag; a buy-pro item opens the market link the
 * application supplies; an app item goes back to the panel to run or find in the market. Any other
 * item type gets analytics only.
 */
package com.drabenex.gamescommon.menu.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.social.FacebookActionsDialog;
import com.drabenex.gamescommon.social.TwitterActionsDialog;
import com.drabenex.tools.IApplicationMarket;

class NavigationPanelItemClickListener implements AdapterView.OnItemClickListener {

    final NavigationPanel panel;

    NavigationPanelItemClickListener(NavigationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NavigationPanelItem item = (NavigationPanelItem) panel.getAdapter().getItem(position);
        panel.tagAnalytics(item);

        // A true return means the listener consumed the click, so the built-in handling below is
        // skipped.
        if (panel.listener != null && panel.listener.onClick(item)) {
            return;
        }

        // The panel must sit in a FragmentActivity, otherwise this cast throws ClassCastException.
        FragmentActivity context = (FragmentActivity) panel.getContext();

        if (item.getConfiguration().getType() == NavigationPanelItemType.FACEBOOK) {
            FacebookActionsDialog dialog = (FacebookActionsDialog) context.getSupportFragmentManager().findFragmentByTag("facebook_dialog");
            if (dialog == null) {
                dialog = FacebookActionsDialog.newFragment("dashboard");
            }
            // Skipping show when the found fragment is already added keeps the same dialog from
            // being added twice.
            if (!dialog.isAdded()) {
                dialog.show(context.getSupportFragmentManager(), "facebook_dialog");
            }
        } else if (item.getConfiguration().getType() == NavigationPanelItemType.TWITTER) {
            TwitterActionsDialog dialog = (TwitterActionsDialog) context.getSupportFragmentManager().findFragmentByTag("twitter_dialog");
            if (dialog == null) {
                dialog = TwitterActionsDialog.newFragment();
            }
            if (!dialog.isAdded()) {
                dialog.show(context.getSupportFragmentManager(), "twitter_dialog");
            }
        } else if (item.getConfiguration().getType() == NavigationPanelItemType.BUY_PRO) {
            // The Application class must implement IApplicationMarket, or this cast fails.
            Uri uri = Uri.parse(((IApplicationMarket)context.getApplication()).getPROMarketURL());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (item.getConfiguration().getType() == NavigationPanelItemType.APP) {
            panel.runOrGoToMarket(context, item.getGamePackagePrefix());
        }
    }

}
