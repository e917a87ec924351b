/*
 * RecyclerView adapter for similar channels, where each row is inflated from channel_similar_item
 * and shows a cover image, a name and follower text. The list starts empty and is replaced as a
 * whole by setData, which redraws every row. One callback, shared by all rows, receives the
 * channel of any row that is clicked.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.SimilarChannelsDto;
import com.drabenex.kingdoms.glide.GlideApp;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.LinkedList;
import java.util.List;

public class SimilarChannelsListAdapter extends RecyclerView.Adapter<SimilarChannelsListAdapter.SimilarChannelViewHolder> {

    ISimilarChannelsListCallback listener;
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives.
     */
    private List<SimilarChannelsDto> channels = new LinkedList<>();

    @Override
    public SimilarChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_similar_item, parent, false);
        return new SimilarChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimilarChannelViewHolder holder, int position) {
        holder.update(channels.get(position));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * A null list is ignored: the current rows stay and no refresh happens. Otherwise the given
     * list itself is stored and all rows are redrawn, so later changes the caller makes to that
     * list are read by the adapter.
     */
    public void setData(List<SimilarChannelsDto> channels) {
        if (null != channels) {
            this.channels = channels;
            notifyDataSetChanged();
        }
    }

    public SimilarChannelsListAdapter(ISimilarChannelsListCallback listener) {
        this.listener = listener;
    }

    public class SimilarChannelViewHolder extends RecyclerView.ViewHolder {
        final SimilarChannelsListAdapter adapter = SimilarChannelsListAdapter.this;

        ImageView image;
        CustomFontTextView name;
        CustomFontTextView followers;

        public SimilarChannelViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.channel_image);
            name = (CustomFontTextView) itemView.findViewById(R.id.channel_name);
            followers = (CustomFontTextView) itemView.findViewById(R.id.channel_followers);
        }

        public void update(final SimilarChannelsDto channel) {
            name.setText(channel.getName());
            // The text is the normalized follower count, a space, and then the followers string
            // resource formatted with the raw follower count.
            String followersCount = channel.getNormalizedFollowers() + " " + followers.getContext().getString(R.string.followers, channel.getFollowers());
            followers.setText(followersCount);
            GlideApp.with(image.getContext()).load(channel.getCoverUrl()).into(image);

            // A new click listener is set on every bind, so a recycled row reports the channel it
            // now shows. The adapter's listener is read at click time and skipped when null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemClick(channel);
                    }
                }
            });
        }
    }

    public interface ISimilarChannelsListCallback {
        void onItemClick(SimilarChannelsDto channel);
    }
}
