/*
 * Renders one trending channel as a row and forwards its taps to a TrendingContractActions
 * callback. The view fields start null and are filled by TrendingChannelView_ once its layout is
 * inflated, so bind must only run after inflation. bind sets four click listeners (row, follow,
 * play and remove), each capturing the given channel, and then paints the follow icon, the cover
 * and the name from the channel's localization.
 */
package com.drabenex.kingdoms.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.features.trending.TrendingContracts.TrendingContractActions;
import com.drabenex.kingdoms.utils.LocalizationUtils;

public class TrendingChannelView extends LinearLayout {

    protected ImageView removeButton;
    protected ImageView channelCover;
    protected ImageView followButton;
    protected TextView channelName;
    protected ImageView playButton;

    public TrendingChannelView(Context context) {
        super(context);
    }

    public TrendingChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendingChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TrendingChannelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bind(final ChannelDto channel, final TrendingContractActions actions) {

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row click also hands over the cover ImageView along with the channel.
                actions.onChannelClicked(channel, channelCover);
            }
        });

        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon flips at once from the channel's current flag. This view never changes
                // that flag itself, so a later bind shows whatever isFollowing returns at that
                // time.
                setFollowState(!channel.isFollowing());
                actions.onFollowClicked(channel);
            }
        });

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                actions.onPlayClicked(channel);
            }
        });

        removeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                actions.onRemoveClicked(channel);
            }
        });

        // setOnClickListener replaces any earlier listener, so a reused view only reports the
        // channel from its latest bind.
        setFollowState(channel.isFollowing());

        ChannelLocalizationDto localization = channel.getLocalization();

        LocalizationUtils.loadChannelCover(channelCover, localization);

        // getLocalization must not return null, because getName is called on the result here.
        this.channelName.setText(localization.getName());
    }

    private void setFollowState(boolean enabled) {
    	// A true value picks the active drawable and false picks the plain one.
    	followButton.setImageResource(enabled ? R.drawable.follow_channel_active : R.drawable.follow_channel);
    }
}
