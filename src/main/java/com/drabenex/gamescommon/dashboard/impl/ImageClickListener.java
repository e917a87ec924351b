/*
 * Forwards an avatar tap to the dashboard listener only when a listener is set and the wrapped
 * user is a UserDTO; otherwise, including a null user, the tap does nothing.
 */
package com.drabenex.gamescommon.dashboard.impl;

import android.view.View;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.dashboard.impl.populator.GamePopulator;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

public class ImageClickListener implements View.OnClickListener {

    private GamePopulator.IPopulatorImageClickListener listener;
    private IUserPopulable user;

    public ImageClickListener(IUserPopulable gamePopulable, GamePopulator.IPopulatorImageClickListener listener) {
        this.user = gamePopulable;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null && user instanceof UserDTO) {
            listener.onListItemImageClicked((UserDTO) user);
        }
    }
}
