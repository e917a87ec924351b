/*
 * The companion picker's presenter. It relies on the base presenter for everything except the
 * click, which it turns into a selection event.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget.companion;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetModel;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetPresenter;

/**
 * A tapped companion is reported to the listeners as selected.
 */
public class HorizontalPickerWidgetPresenterCompanion extends HorizontalPickerWidgetPresenter<Companion, HorizontalPickerWidgetViewCompanion> {

    public HorizontalPickerWidgetPresenterCompanion(@NonNull HorizontalPickerWidgetViewCompanion view, HorizontalPickerWidgetModel model) {
        super(view, model);
    }

    @Override
    public void onClick(Companion element, int adapterPosition) {
        notifyItemSelected(element);
    }
}
