package com.drabenex.kingdoms.ui.newgame;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerAdapter;

import java.util.ArrayList;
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
        // The stored friends come first and the server's after them: only those not shown yet are added.
        HorizontalPickerAdapter shown = presenter.view.getUserPicker().horizontalPickerAdapter;
        List<UserDTO> added = new ArrayList<>(users);
        for (int i = 0; i < shown.getItemCount(); i++) {
            added.remove(shown.get(i));
        }
        presenter.view.getUserPicker().addElements(added);
    }
}
