/*
 * Channel version of the horizontal picker: a fixed header channel with an avatar and a name, a
 * list of channel suggestions, and a description that is shown only when position 0 is selected.
 * The anonymous presenter sends item clicks back here; it toggles the description and then passes
 * the chosen channel on through notifyItemSelected. setChannelSelected applies the same rule from
 * code. The view fields are filled by HorizontalPickerWidgetViewChannel_ after inflation.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.views.ChannelAvatarView;
import com.drabenex.kingdoms.views.horizontalpickerwidget.channel.HorizontalPickerAdapterChannel;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPickerWidgetViewChannel extends HorizontalPickerWidgetView
{

    protected ChannelAvatarView avatarView;
    protected TextView channelNameText;
    protected TextView multichannelDescription;

    @Override
    protected HorizontalPickerAdapter createAdapter()
    {
        return createChannelAdapter();
    }

    @NonNull
    @Override
    protected HorizontalPickerWidgetPresenter createPresenter()
    {
        // The presenter is built with this view and a new model, and onClick receives the tapped
        // element and its position.
        return new HorizontalPickerWidgetPresenter<ChannelDto, HorizontalPickerWidgetViewChannel>(this, new HorizontalPickerWidgetModel())
        {
            @Override
            public void onClick(ChannelDto element, int selected)
            {
                // Same position-0 rule as setChannelSelected.
                setMultichannelDescriptionVisibility(isFirstChannel(selected));
                notifyItemSelected(element);
            }
        };
    }

    public HorizontalPickerWidgetViewChannel(Context context)
    {
        super(context);
    }

    public HorizontalPickerWidgetViewChannel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void showFixedElement(Object channel)
    {
        super.showFixedElement(channel);
        // Showing a fixed channel always hides the multichannel description until a selection
        // shows it.
        setMultichannelDescriptionVisibility(false);
    }

    @Override
    public List<ChannelDto> getSuggestions()
    {
        List<ChannelDto> items = new ArrayList<ChannelDto>();
        // Walks every adapter position and keeps only ChannelDto items, so any other entries are
        // dropped. An empty adapter gives an empty list.
        for (int i = 0; i < horizontalPickerAdapter.getItemCount(); i++)
        {
            Object currentItem = horizontalPickerAdapter.get(i);
            if (currentItem instanceof ChannelDto)
            {
                items.add((ChannelDto) currentItem);
            }
        }
        return items;
    }

    public void setChannelSelected(int i)
    {
        // Moves the adapter selection first and then syncs the description. For example, i = 0
        // shows it and i = 3 hides it.
        horizontalPickerAdapter.changeSelectedPosition(i);
        setMultichannelDescriptionVisibility(isFirstChannel(i));
    }

    public View getMultichannelView()
    {
        // Returns the first child view held by suggestions, not a lookup by adapter position.
        return suggestions.getChildAt(0);
    }

    public void setLanguage(Language language)
    {
        horizontalPickerAdapter.setLanguage(language);
        // The new language only shows once notifyDataSetChanged rebinds the items.
        horizontalPickerAdapter.notifyDataSetChanged();
    }

    protected HorizontalPickerAdapterChannel createChannelAdapter()
    {
        // This hook is what createAdapter calls, so overriding it swaps the adapter class.
        return new HorizontalPickerAdapterChannel();
    }

    protected HorizontalPickerAdapter getHorizontalPickerAdapter()
    {
        return horizontalPickerAdapter;
    }

    @Override
    protected void configureFixedElement()
    {
        // The cast relies on showFixedElement being given a ChannelDto. A null localization
        // throws at getName below.
        ChannelDto headerObject = (ChannelDto) presenter.getFixedElement();
        ChannelLocalizationDto localization = headerObject.getLocalization();
        avatarView.setChannelLocalization(localization);
        channelNameText.setText(localization.getName());
        // The header avatar is made non-editable each time the fixed element is configured.
        avatarView.setEditable(false);
    }

    protected void setMultichannelDescriptionVisibility(boolean visible)
    {
        // INVISIBLE keeps the description's space in the layout, so hiding it does not shift the
        // views around it.
        multichannelDescription.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean isFirstChannel(int i)
    {
        // Position 0 is the only index treated as first.
        return i == 0;
    }
}
