package com.drabenex.kingdoms.ui.newgame;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

import java.util.List;

/**
 * Puts the opponents into the user picker.
 */
class UsersRetrievedCallback implements UsersCallback {

    final NewGameFragmentPresenter<?> presenter;

    UsersRetrievedCallback(NewGameFragmentPresenter<?> presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUsersRetrieved(List<UserDTO> users) {
        presenter.view.getUserPicker().addElements(users);
    }
}
