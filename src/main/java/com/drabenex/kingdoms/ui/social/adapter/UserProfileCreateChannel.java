/*
 * Shows the add-channel tile in a one-span slot and reuses the channel row type, so the adapter
 * hands it a ChannelViewHolder. populate blanks the name, swaps in the add icon and hides the
 * ranking. It then routes taps through CreateChannelClickListener to mCallbacks.
 */
package com.drabenex.kingdoms.ui.social.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.profile.social.adapter.ISocialProfileItem;
import com.drabenex.kingdoms.R;

public class UserProfileCreateChannel implements ISocialProfileItem {

    public final Callbacks mCallbacks;

    public UserProfileCreateChannel(final Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public int getItemViewType() {
        // Returning CHANNEL_ITEM is what makes the adapter build a ChannelViewHolder for this
        // tile.
        return UserProfileItemType.CHANNEL_ITEM.ordinal();
    }

    @Override
    public void populate(final RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof UserProfileAdapter.ChannelViewHolder) {

            final UserProfileAdapter.ChannelViewHolder channelViewHolder = (UserProfileAdapter.ChannelViewHolder) viewHolder;

            channelViewHolder.channelName.setText("");
            channelViewHolder.icon.setImageDrawable(channelViewHolder.icon.getResources().getDrawable(R.drawable.add_channel));
            channelViewHolder.ranking.setVisibility(View.GONE);

            channelViewHolder.itemView.setOnClickListener(new CreateChannelClickListener(this));
        }
    }

    @Override
    public int getSpanSize() {
        // Always one span wide, whatever span sizes the neighbouring channel items use.
        return 1;
    }

    public interface Callbacks {
        void onProfileCreateChannel();
    }

}
