/*
 * Handles hardware back presses for the accept-game fragment. On key-down of the back key it asks
 * the fragment's callbacks to close the fragment and reports the event as consumed. Any other key,
 * and the back key's ACTION_UP, return false and pass through.
 */
package com.drabenex.kingdoms.ui.dashboard;

import android.view.KeyEvent;
import android.view.View;

class AcceptGameBackKeyListener implements View.OnKeyListener {
    final DashboardAcceptGameFragment fragment;

    AcceptGameBackKeyListener(DashboardAcceptGameFragment dashboardAcceptGameFragment) {
        fragment = dashboardAcceptGameFragment;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event)
    {
        boolean processed = false;
        if(event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if(keyCode == KeyEvent.KEYCODE_BACK)
            {
                final DashboardAcceptGameFragment.Callbacks callbacks = fragment.callbacks;
                callbacks.onCloseDashboardAcceptGameFragment();
                processed = true;
            }
        }
        return processed;
    }
}
