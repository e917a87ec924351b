/*
 * Binds a list of channel DTOs to rows inflated from my_channels_list_item. Each bind sets the
 * name, a new-questions badge and two click listeners built from the holder and the channel.
 * setChannels replaces the whole list and redraws every row.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels the user owns: each row shows the channel, its new suggested questions, and leads
 * to the channel or to editing it.
 */
public class MyChannelsListAdapter extends RecyclerView.Adapter<MyChannelsListAdapter.MyChannelsViewHolder> {

    public interface IChannelsListCallback {
        void onChannelClick(ChannelDto channel);

        void onChannelEdit(ChannelDto channel);
    }

    final IChannelsListCallback callback;
    private List<ChannelDto> channels = new ArrayList<>();

    public MyChannelsListAdapter(IChannelsListCallback callback) {
        this.callback = callback;
    }

    public void setChannels(List<ChannelDto> channels) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing. The
        // caller's list is kept, not copied, so later changes to it show on the next bind.
        this.channels = channels != null ? channels : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public MyChannelsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyChannelsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_channels_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyChannelsViewHolder holder, int position) {
        // The position indexes the current list and stays in range because getItemCount reports
        // that list's size.
        holder.update(channels.get(position));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public class MyChannelsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the enclosing adapter so that code given this holder can reach it.
         */
        final MyChannelsListAdapter adapter = MyChannelsListAdapter.this;
        final TextView name;
        final TextView badge;
        final View edit;

        public MyChannelsViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.channel_name);
            badge = itemView.findViewById(R.id.channel_badge);
            edit = itemView.findViewById(R.id.channel_edit);
        }

        void update(ChannelDto channel) {
            // Uses the domain when the channel has no localization.
            name.setText(channel.getLocalization() != null ? channel.getLocalization().getName() : channel.getDomain());
            int newQuestions = channel.getNewSuggestedQuestions();
            badge.setText(String.valueOf(newQuestions));
            // Example: 3 new questions show the badge with "3"; 0 hides it rather than showing
            // "0".
            badge.setVisibility(newQuestions > 0 ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind, since a recycled holder would otherwise keep
            // acting on the previous channel.
            itemView.setOnClickListener(new MyChannelClickListener(this, channel));
            edit.setOnClickListener(new MyChannelEditClickListener(this, channel));
        }
    }
}
