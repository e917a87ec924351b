/*
 * Adds one rule to the shared picker presenter: the multichannel description shows only when
 * position 0 is selected. On text changes, the base handling runs first, and the description then
 * stays visible only while the search text is empty and the adapter's selection is 0.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget.channel;

import androidx.annotation.NonNull;

import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetModel;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetPresenter;

public class HorizontalPickerWidgetPresenterChannel extends HorizontalPickerWidgetPresenter<ChannelDto, HorizontalPickerWidgetViewChannel> {


    public HorizontalPickerWidgetPresenterChannel(@NonNull HorizontalPickerWidgetViewChannel view, HorizontalPickerWidgetModel model) {
        super(view, model);
    }


    @Override
    public void onTextChanged(@NonNull String text) {
        super.onTextChanged(text);
        view.setMultichannelDescriptionVisibility(shouldShowMultichannelDescription(text));
    }

    private boolean shouldShowMultichannelDescription(@NonNull String text) {
        // Typing any text hides the description even when position 0 is selected.
        return text.isEmpty() && isFirstPosition(view.horizontalPickerAdapter.getSelectedPosition());
    }

    private boolean isFirstPosition(int selectedPosition) {
        return selectedPosition == 0;
    }

    @Override
    public void onClick(ChannelDto element, int adapterPosition) {
        // Visibility is set from the clicked position before listeners hear of the selection.
        view.setMultichannelDescriptionVisibility(isFirstPosition(adapterPosition));
        notifyItemSelected(element);
    }

}
