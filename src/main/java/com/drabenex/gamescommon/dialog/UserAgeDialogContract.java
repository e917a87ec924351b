/*
 * Declares the two sides of the age dialog. The view shows the limit and the age and switches the
 * accept button, and the presenter receives creation, each age change and the final pick.
 */
package com.drabenex.gamescommon.dialog;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The age confirmation dialog and its presenter.
 */
public interface UserAgeDialogContract {

    interface View {
        void setMaxAge(int maxAge);

        void setAgeText(int age);

        void enableButton();

        void disableButton();

        void dismiss();

        Context getContext();

        Fragment getFragment();
    }

    interface Presenter {
        void viewCreated();

        void userAgeChanged(int age);

        void userAgeSelected();
    }
}
