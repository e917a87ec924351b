/*
 * Shows up to four related channels in one row under a title, plus a view-all button. bind first
 * sets visibility from the reported total entry count. It then rebuilds the row from the channel
 * list, shuffled in place so each bind shows a random pick. Item clicks and the view-all button
 * report to the listener, which is read at click time, so it may be set before or after bind.
 */
package com.drabenex.kingdoms.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ChannelRelatedListView extends LinearLayout {
    protected TextView viewAllButton;
    protected LinearLayout listContainer;
    protected TextView titleText;
    private ChannelRelatedListener listener;
    private ArrayList<ChannelDto> channels;

    public ChannelRelatedListView(Context context) {
        super(context);
    }

    public ChannelRelatedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRelatedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bind(ChannelsListDto channels) {
        setTitle(channels);

        // The cast does not copy, so the shuffle below reorders the DTO's own list; a list that is
        // not an ArrayList throws ClassCastException.
        populateChannels((ArrayList<ChannelDto>) channels.getList());
    }

    private void setTitle(ChannelsListDto channels) {
        int entries = channels.getTotalEntries();

        // Visibility follows the total entry count, not the list size: 7 entries shows title, row
        // and view-all, 3 hides only view-all, and 0 hides all three.
        if (entries > 0) {
            titleText.setText(R.string.you_may_also_like);
            titleText.setVisibility(VISIBLE);
            listContainer.setVisibility(VISIBLE);

            if (entries > 4) {
                viewAllButton.setVisibility(VISIBLE);
            } else {
                viewAllButton.setVisibility(GONE);
            }
        } else {
            titleText.setVisibility(GONE);
            listContainer.setVisibility(GONE);
            viewAllButton.setVisibility(GONE);
        }
    }

    private void populateChannels(ArrayList<ChannelDto> channels) {
        // Cleared even when the list is null, leaving an empty row; the stored channels then keep
        // their previous value.
        listContainer.removeAllViews();

        if (channels != null) {
            this.channels = channels;

            Collections.shuffle(channels, new Random(System.nanoTime()));
            for (int i = 0; i < 4 && i < channels.size(); i++) {
                View channelView = LayoutInflater.from(getContext()).inflate(R.layout.channel_overview_related_channel_view, listContainer, false);
                TextView text = (TextView) channelView.findViewById(R.id.channel_name);
                ImageView image = (ImageView) channelView.findViewById(R.id.icon);
                final ChannelDto channel = channels.get(i);
                text.setText(channel.getLocalization().getName());
                com.drabenex.kingdoms.utils.LocalizationUtils.loadIcon(image, channel.getLocalization());

                channelView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onChannelClicked(channel);
                        }
                    }
                });

                // Zero width with weight 1 makes the up to four items share the row width equally.
                listContainer.addView(channelView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
    }

    protected void onViewAllClicked() {
        if (listener != null) {
            // Passes the whole shuffled list, not only the four items shown, or null if bind never
            // received a list.
            listener.onChannelsShown(channels);
        }
    }

    public void setListener(ChannelRelatedListener listener) {
        this.listener = listener;
    }

    public interface ChannelRelatedListener {
        void onChannelsShown(ArrayList<ChannelDto> channels);

        void onChannelClicked(ChannelDto channel);
    }
}
