/*
 * Exercises the new-game channel picker's generated view inside a bare Activity: a multichannel
 * element at position 0, then the channels, laid out by hand so the RecyclerView binds its rows.
 * One test taps a channel and checks the listener, the multichannel note and the suggestions
 * count; the other preselects the last channel and checks the order of rows after the
 * multichannel.
 */
package com.drabenex.kingdoms.views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerWidget;
import com.drabenex.kingdoms.views.horizontalpickerwidget.channel.HorizontalPickerWidgetMultichannelElement;
import com.drabenex.kingdoms.views.horizontalpickerwidget.channel.HorizontalPickerWidgetViewChannel_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The channel picker of the new-game screen, as the screen fills it: multichannel first, then the
 * channels; a tapped channel is reported and the multichannel note hides.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPickerTest {

    @Test
    public void tappingAChannelSelectsItAndHidesTheMultichannelNote() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built directly with no attributes, so nothing inflates it and onFinishInflate has to be
        // called by hand before use.
        HorizontalPickerWidgetViewChannel_ picker = new HorizontalPickerWidgetViewChannel_(activity, null);
        picker.onFinishInflate();
        activity.setContentView(picker);

        // The special element takes index 0, so channels start at adapter position 1.
        picker.addSpecialElement(0, new HorizontalPickerWidgetMultichannelElement(activity));
        picker.addElements(Collections.singletonList(channel(7, "History")));
        List<ChannelDto> selected = new ArrayList<>();
        picker.subscribe(new HorizontalPickerWidget.SearchWidgetListener<ChannelDto>() {
            @Override public void onItemSelected(ChannelDto element) { selected.add(element); }
            @Override public void onQueryChanged(String newQueryText) { }
            @Override public void onSearchPressed() { }
        });
        // Running the looper's pending work first lets the added elements reach the list before it
        // is measured.
        shadowOf(getMainLooper()).idle();
        // AT_MOST lets the picker pick its own height up to 1920, which the layout then uses.
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        picker.layout(0, 0, 1080, picker.getMeasuredHeight());

        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.suggestions_list);
        // Child 1, because child 0 is the multichannel element.
        View channelItem = list.getChildAt(1);
        assertEquals("History", ((TextView) channelItem.findViewById(R.id.channel_name_text)).getText().toString());
        channelItem.performClick();

        assertEquals(1, selected.size());
        assertEquals(Long.valueOf(7), selected.get(0).getId());
        // The note becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.multichannel_description).getVisibility());
        // The tap leaves the suggestions at one.
        assertEquals(1, picker.getSuggestions().size());
    }

    @Test
    public void preselectingALaterChannelMovesItAfterTheMultichannelAndShowsTheOthersShifted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HorizontalPickerWidgetViewChannel_ picker = new HorizontalPickerWidgetViewChannel_(activity, null);
        picker.onFinishInflate();
        activity.setContentView(picker);
        picker.addSpecialElement(0, new HorizontalPickerWidgetMultichannelElement(activity));
        picker.addElements(Arrays.asList(channel(1, "Art"), channel(2, "History"), channel(3, "Science")));
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.suggestions_list);
        // Without an item animator, the move applies at once instead of waiting on an animation.
        list.setItemAnimator(null);
        layOut(picker);

        // A new object with the same id and name as the third channel.
        picker.setPreselectedElement(channel(3, "Science"));
        layOut(picker);

        // Science moves from position 3 to position 1, and Art and History shift down one place to
        // 2 and 3.
        String[] shown = {"Science", "Art", "History"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], ((TextView) list.findViewHolderForAdapterPosition(i + 1).itemView.findViewById(R.id.channel_name_text)).getText().toString());
        }
    }

    private static void layOut(View picker) {
        shadowOf(getMainLooper()).idle();
        // The 4000-pixel width fits every row side by side, so each position has a view holder to
        // read.
        picker.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        picker.layout(0, 0, 4000, picker.getMeasuredHeight());
    }

    private static ChannelDto channel(long id, String name) {
        ChannelLocalizationDto localization = new ChannelLocalizationDto();
        localization.setName(name);
        localization.setLanguage("EN");
        ChannelDto channel = new ChannelDto();
        channel.setId(id);
        // The localization list is a mutable ArrayList holding the one EN localization.
        channel.setLocalizationDtoList(new ArrayList<>(Collections.singletonList(localization)));
        return channel;
    }
}
