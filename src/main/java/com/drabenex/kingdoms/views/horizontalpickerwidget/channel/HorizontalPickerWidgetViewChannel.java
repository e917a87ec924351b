/*
 * Picker view for channels that creates the channel presenter and adapter, shows the fixed
 * channel's avatar and name, and controls the multichannel description label. One rule drives the
 * label: it is visible only when the adapter's selected position is 0, and it is hidden while a
 * fixed element is shown. setChannelSelected, setPreselectedElement and the presenter each apply
 * this rule after the selection changes. A language change goes to the adapter, and a full rebind
 * follows.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.views.ChannelAvatarView;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerAdapter;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetModel;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidgetView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPickerWidgetViewChannel extends HorizontalPickerWidgetView<HorizontalPickerWidgetPresenterChannel> {

    protected ChannelAvatarView avatarView;
    protected TextView channelNameText;
    protected TextView multichannelDescription;

    public HorizontalPickerWidgetViewChannel(Context context) {
        super(context);
    }

    public HorizontalPickerWidgetViewChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    protected HorizontalPickerWidgetPresenterChannel createPresenter() {
        return new HorizontalPickerWidgetPresenterChannel(this, new HorizontalPickerWidgetModel());
    }

    @Override
    protected HorizontalPickerAdapter<ChannelDto> createAdapter() {
        return new HorizontalPickerAdapterChannel();
    }

    @Override
    protected void configureFixedElement() {
        // The fixed channel always uses its default localization, unlike list rows, which check
        // the adapter's language.
        ChannelLocalizationDto channelLocalizationDto = presenter.getFixedElement().getLocalization();
        avatarView.loadImageAvatar(channelLocalizationDto);
        channelNameText.setText(channelLocalizationDto.getName());
        avatarView.setEditable(false);
    }

    public View getMultichannelView(){
        // getChildAt returns the first attached row view, which is the first visible row and not
        // necessarily adapter position 0 after scrolling.
        return suggestions.getChildAt(0);
    }

    @Override
    public List<ChannelDto> getSuggestions() {
        List<ChannelDto> channelDtos = new ArrayList<>();
        for (int i = 0; i < horizontalPickerAdapter.getItemCount(); i++) {
            Object element = horizontalPickerAdapter.get(i);
            // Entries that aren't ChannelDto are left out, so the result can be shorter than
            // getItemCount.
            if(element instanceof ChannelDto) channelDtos.add((ChannelDto) element);
        }
        return channelDtos;
    }

    public void setChannelSelected(int position) {
        horizontalPickerAdapter.changeSelectedPosition(position);
        setMultichannelDescriptionVisibility(isFirstPosition(position));
    }

    @Override
    public void setPreselectedElement(Object element) {
        super.setPreselectedElement(element);
        // The selected position is read back after the base class has applied the preselection, so
        // the label matches it.
        setMultichannelDescriptionVisibility(isFirstPosition(horizontalPickerAdapter.getSelectedPosition()));
    }

    private boolean isFirstPosition(int position) {
        return position == 0;
    }

    public void setLanguage(Language language) {
        horizontalPickerAdapter.setLanguage(language);
        // A full rebind lets every row pick its localization again for the new language.
        horizontalPickerAdapter.notifyDataSetChanged();
    }

    protected void setMultichannelDescriptionVisibility(boolean visibility){
        // INVISIBLE rather than GONE keeps the label's space, so the layout doesn't jump.
        multichannelDescription.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showFixedElement(Object fixedElement) {
        super.showFixedElement(fixedElement);
        // Hidden after the base call, whatever the current selection is.
        setMultichannelDescriptionVisibility(false);
    }
}
