package com.drabenex.gamescommon.profile.social.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of a profile list: its view type (a SocialProfileItemType id), how many grid columns it
 * spans, and how it fills its holder.
 */
public interface ISocialProfileItem {

    int getItemViewType();

    int getSpanSize();

    void populate(RecyclerView.ViewHolder holder);
}
