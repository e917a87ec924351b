/*
 * Dashboard entry that draws the featured channels held in its ChannelsListDto and sends each
 * action to the featured-channels presenter. The owner updates its state with setChannels,
 * showError and setLoadingIndicator. populateView then redraws it all from that state: the
 * visibility of the spinner and the retry button, and a freshly inflated row for each channel.
 * Retry reloads through the presenter. A row's taps open the channel's profile, play on it, or
 * follow or unfollow it depending on its following flag.
 */
package com.drabenex.kingdoms.ui.dashboard.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.dashboard.newui.DashboardItem;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelsListDto;
import com.drabenex.kingdoms.mvp.featured_channels.FeaturedChannelsContract;
import com.drabenex.kingdoms.utils.LocalizationUtils;

/**
 * The featured channels of the dashboard: a row per channel (its profile, play, follow or
 * unfollow), a spinner while they load and a retry when the load failed.
 */
public class DashboardFeaturedChannelsItem extends DashboardItem<ChannelsListDto> {

    private final FeaturedChannelsContract.IFeaturedChannelsPresenter presenter;
    /**
     * These flags change no view until the next populateView.
     */
    private boolean loading;
    private boolean error;

    public DashboardFeaturedChannelsItem(FeaturedChannelsContract.IFeaturedChannelsPresenter presenter, ChannelsListDto channels) {
        super(channels);
        this.presenter = presenter;
    }

    /**
     * Only swaps the data; the rows change on the next populateView.
     */
    public void setChannels(ChannelsListDto channels) {
        object = channels;
    }

    public boolean hasChannels() {
        // False for a null list object, a null list or an empty list, and in each case
        // populateView adds no rows.
        return object != null && object.getList() != null && !object.getList().isEmpty();
    }

    public void showError(boolean show) {
        error = show;
    }

    public void setLoadingIndicator(boolean show) {
        loading = show;
    }

    @Override
    public int getType() {
        return R.id.dashboard_featured_channels_item;
    }

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_featured_channels_item, parent, false);
    }

    @Override
    public void populateView(View view) {
        view.findViewById(R.id.featured_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
        View retry = view.findViewById(R.id.featured_retry);
        retry.setVisibility(error ? View.VISIBLE : View.GONE);
        retry.setOnClickListener(v -> presenter.loadFeaturedChannels());

        LinearLayout list = view.findViewById(R.id.featured_channels_list);
        // The same view can be populated more than once, so old rows are removed first; without
        // this they would pile up.
        list.removeAllViews();
        if (hasChannels()) {
            LayoutInflater inflater = LayoutInflater.from(view.getContext());
            for (final ChannelDto channel : object.getList()) {
                View row = inflater.inflate(R.layout.dashboard_featured_channel_row, list, false);
                final ImageView image = row.findViewById(R.id.featured_channel_image);
                LocalizationUtils.loadImage(image, channel.getLocalization());
                TextView name = row.findViewById(R.id.featured_channel_name);
                // A channel without localization shows no name.
                name.setText(channel.getLocalization() != null ? channel.getLocalization().getName() : null);
                // The name and the image both open the profile and pass the image view along with
                // the channel.
                name.setOnClickListener(v -> presenter.goToFeaturedChannelProfile(channel, image));
                image.setOnClickListener(v -> presenter.goToFeaturedChannelProfile(channel, image));
                row.findViewById(R.id.featured_channel_play).setOnClickListener(v -> presenter.playOnFeaturedChannel(channel));
                TextView follow = row.findViewById(R.id.featured_channel_follow);
                follow.setText(channel.isFollowing() ? R.string.following : R.string.follow);
                follow.setOnClickListener(v -> {
                    // The following flag is read at tap time, not when the row was drawn, so the
                    // call matches the flag's value at that moment.
                    if (channel.isFollowing()) {
                        presenter.unFollowFeaturedChannel(channel);
                    } else {
                        presenter.followFeaturedChannel(channel);
                    }
                });
                list.addView(row);
            }
        }
    }
}
