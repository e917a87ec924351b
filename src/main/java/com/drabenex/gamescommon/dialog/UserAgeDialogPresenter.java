package com.drabenex.gamescommon.dialog;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

/**
 * Keeps the picked age. Accept is enabled only for an age above 0; accepting saves the birthday
 * that age gives and closes the dialog once it is stored (whoever waits on the dialog then finds
 * the age set).
 */
public class UserAgeDialogPresenter implements UserAgeDialogContract.Presenter {

    final UserAgeDialogContract.View view;
    final int maxAge;
    int age;

    public UserAgeDialogPresenter(UserAgeDialogContract.View view, int maxAge) {
        this.view = view;
        this.maxAge = maxAge;
    }

    @Override
    public void viewCreated() {
        view.setMaxAge(maxAge);
        view.setAgeText(age);
        view.disableButton();
    }

    @Override
    public void userAgeChanged(int age) {
        this.age = age;
        view.setAgeText(age);
        if (age > 0) {
            view.enableButton();
        } else {
            view.disableButton();
        }
    }

    @Override
    public void userAgeSelected() {
        new UserAgeSaveTask(this) {
            @Override
            protected void onSuccess(Fragment target, UserDTO dto) {
                super.onSuccess(target, dto);
                view.dismiss();
            }
        }.execute(view.getFragment());
    }
}
