/*
 * Represents one channel tile in the profile grid and binds it into a ChannelViewHolder. The
 * constructor chosen sets its mode: an editable flag, or a ranking, which marks the tile
 * moderated. populate sets the name, badge, icon and ranking, then attaches a
 * ChannelItemClickListener. That listener reads the mode flags and calls back into this item to
 * clear the badge.
 */
package com.drabenex.kingdoms.ui.social.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.profile.social.adapter.ISocialProfileItem;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.dto.ModeratedChannel;
import com.drabenex.kingdoms.utils.KingdomsUtils;

public class UserProfileChannelItem implements ISocialProfileItem {

    ChannelDto channel;
    Callbacks callbacks;
    private int spanSize;
    /**
     * editable and moderated are read by ChannelItemClickListener to choose the callback;
     * moderated wins when both are set.
     */
    boolean editable;
    private ChannelLocalizationDto localization;
    boolean moderated;
    private Integer ranking;

    /**
     * channel must be non-null, because its localization is read here and cached for every later
     * populate.
     */
    public UserProfileChannelItem(ChannelDto channel,
                                  Callbacks callbacks,
                                  int spanSize,
                                  boolean editable) {
        this.channel = channel;
        this.localization = this.channel.getLocalization();
        this.callbacks = callbacks;
        this.spanSize = spanSize;
        this.editable = editable;

        this.moderated = false;
        this.ranking = null;

    }

    public UserProfileChannelItem(ChannelDto channel,
                                  Callbacks callbacks,
                                  int spanSize,
                                  Integer ranking) {
        // Delegation sets moderated to false and ranking to null, so both assignments below must
        // stay after this call.
        this(channel, callbacks, spanSize, false);
        this.moderated = true;
        this.ranking = ranking;
    }

    @Override
    public int getItemViewType() {
        return UserProfileItemType.CHANNEL_ITEM.ordinal();
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public void populate(RecyclerView.ViewHolder viewHolder) {
        // Any other holder type is ignored, and the row keeps whatever it showed before.
        if (viewHolder instanceof UserProfileAdapter.ChannelViewHolder) {
            final UserProfileAdapter.ChannelViewHolder channelViewHolder = (UserProfileAdapter.ChannelViewHolder) viewHolder;

            channelViewHolder.channelName.setText(localization.getName());

            bindBadge(channelViewHolder);

            KingdomsUtils.loadIconChannel(channelViewHolder.icon, localization);

            bindRanking(channelViewHolder);

            bindClick(channelViewHolder);
        }
    }

    private void bindBadge(UserProfileAdapter.ChannelViewHolder channelViewHolder) {
        // A count of zero or below hides the badge; any positive count is shown, with the maximum
        // set to 99 on each bind.
        if (channel.getNewSuggestedQuestions() > 0) {
            channelViewHolder.badge.setVisibility(View.VISIBLE);
            channelViewHolder.badge.setMaxNotifications(99);
            channelViewHolder.badge.update(channel.getNewSuggestedQuestions());
        } else {
            channelViewHolder.badge.setVisibility(View.GONE);
        }
    }

    private void bindClick(final UserProfileAdapter.ChannelViewHolder channelViewHolder) {
        // With null callbacks this item attaches no click listener to the row.
        if (callbacks == null) {
            return;
        }
        channelViewHolder.itemView.setOnClickListener(new ChannelItemClickListener(this, channelViewHolder));
    }

    private void bindRanking(UserProfileAdapter.ChannelViewHolder channelViewHolder) {
        // The ranking shows only for items built with the ranking constructor and a non-null
        // ranking; every other case hides the view.
        if (moderated && ranking != null) {
            channelViewHolder.ranking.setVisibility(View.VISIBLE);
            channelViewHolder.ranking.setText(ModeratedChannel.getPrettyRanking(ranking));
        } else {
            channelViewHolder.ranking.setVisibility(View.GONE);
        }
    }


    /**
     * Called by ChannelItemClickListener before it notifies; it resets only the view, not the
     * channel's suggested-question count.
     */
    final void clearBadge(UserProfileAdapter.ChannelViewHolder channelViewHolder) {
        channelViewHolder.badge.update(0);
        channelViewHolder.badge.setVisibility(View.GONE);
    }

    /**
     * Receives the three click outcomes; each one is passed the channel DTO this item was built
     * with.
     */
    public interface Callbacks {

        void onProfileChannelClick(ChannelDto channel);

        void onProfileChannelEdit(ChannelDto channel);

        void onProfileChannelModerated(ChannelDto channel);
    }
}
