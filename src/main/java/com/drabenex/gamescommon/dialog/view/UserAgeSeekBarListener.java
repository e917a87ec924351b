/*
 * Sends the seek bar value to the age dialog on every progress change, from the user or from code,
 * and again when a touch begins. The end of a touch is ignored.
 */
package com.drabenex.gamescommon.dialog.view;

import android.widget.SeekBar;

class UserAgeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final UserAgeDialog dialog;

    UserAgeSeekBarListener(UserAgeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.notifyAgeChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        dialog.notifyAgeChanged(seekBar.getProgress());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
