/*
 * Forwards a watch-video click on the starter variant to watchNoLifeVideo, which notifies
 * livesCallbacks when set.
 */
package com.drabenex.kingdoms.ui.dialog;

import android.view.View;

class StarterWatchVideoListener implements View.OnClickListener {

    final GetMoreLivesDialogStarter_ dialog;

    StarterWatchVideoListener(GetMoreLivesDialogStarter_ dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.watchNoLifeVideo();
    }
}
