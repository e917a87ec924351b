/*
 * Extends the ranking adapter with one more row type, the community info view, and hands it the
 * stored community listener on each bind. Every other view type is delegated to
 * ChannelProfileRankingAdapter, which this class builds with a counter start of zero.
 */
package com.drabenex.kingdoms.ui.channel.profile.tabs.adapter;

import android.view.ViewGroup;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.views.CommunityTabInfoView;
import com.drabenex.kingdoms.views.CommunityTabInfoView_;

public class ChannelProfileCommunityTabAdapter extends ChannelProfileRankingAdapter {

    /**
     * Set through setCommunityInfoViewListener and read at bind time, so only rows bound after it
     * is set receive it.
     */
    protected CommunityTabInfoView.Listener communityListener;

    public ChannelProfileCommunityTabAdapter() {
        super(0l);
    }

    public void setCommunityInfoViewListener(CommunityTabInfoView.Listener communityListener) {
        this.communityListener = communityListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the community info type is handled here; any other type falls through to the
        // ranking adapter's types and then to the base ones.
        if (viewType != R.id.channel_profile_community_info_item_type) {
            return super.onCreateViewHolder(parent, viewType);
        }
        return new CommunityInfoViewHolder(CommunityTabInfoView_.build(parent.getContext()));
    }

    protected class CommunityInfoViewHolder extends BaseViewHolder<ChannelProfileTabCommunityInfoItem> {

        final CommunityTabInfoView infoView;

        public CommunityInfoViewHolder(CommunityTabInfoView infoView) {
            super(infoView);
            this.infoView = infoView;
        }

        @Override
        public void update(ChannelProfileTabCommunityInfoItem item) {
            // The listener is reassigned on every bind because a recycled view may have been bound
            // before the listener was set.
            infoView.setListener(communityListener);
            infoView.setChannel(item.getChannel(), item.getLanguage());
        }
    }
}
