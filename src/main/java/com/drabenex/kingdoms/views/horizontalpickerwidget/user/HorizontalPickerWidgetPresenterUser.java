/*
 * The user picker's presenter. It relies on the base presenter for everything except the click,
 * which it reports as a selection.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget.user;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetModel;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetPresenter;

/**
 * A tapped user is reported to the listeners as selected.
 */
public class HorizontalPickerWidgetPresenterUser extends HorizontalPickerWidgetPresenter<UserDTO, HorizontalPickerWidgetViewUser> {

    public HorizontalPickerWidgetPresenterUser(@NonNull HorizontalPickerWidgetViewUser view, HorizontalPickerWidgetModel model) {
        super(view, model);
    }

    @Override
    public void onClick(UserDTO element, int adapterPosition) {
        notifyItemSelected(element);
    }
}
