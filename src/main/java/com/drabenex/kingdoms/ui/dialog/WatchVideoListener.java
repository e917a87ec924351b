/*
 * Forwards a watch-video click to the dialog, which passes the request to livesCallbacks if
 * present.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.view.View;

class WatchVideoListener implements View.OnClickListener {

    final GetMoreLivesDialog_ dialog;

    WatchVideoListener(GetMoreLivesDialog_ dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.watchNoLifeVideo();
    }
}
