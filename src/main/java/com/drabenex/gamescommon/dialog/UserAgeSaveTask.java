/*
 * Saves the user's birthday in the background, taking it as the current date minus the age the
 * presenter holds. It writes through the common data source obtained from the presenter view's
 * context. The background result is null, and onSuccess only defers to the base task.
 */
package com.drabenex.gamescommon.dialog;

import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.Calendar;
import java.util.Date;

class UserAgeSaveTask extends AuthDialogErrorManagedAsyncTask<Fragment, UserDTO> {

    final UserAgeDialogPresenter presenter;

    UserAgeSaveTask(UserAgeDialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object doInBackground() throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Only whole years are subtracted, so the stored birthday keeps today's month and day; an
        // age of 25 gives this same day 25 years back.
        calendar.add(Calendar.YEAR, -presenter.age);
        CommonDataSource_.getInstance_(presenter.view.getContext()).setUserBirthday(calendar.getTime());
        return null;
    }

    @Override
    protected void onSuccess(Fragment target, UserDTO dto) {
        super.onSuccess(target, dto);
    }
}
