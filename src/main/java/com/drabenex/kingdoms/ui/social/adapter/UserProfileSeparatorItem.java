/*
 * Places a separator line in the profile grid that can keep its space while not being drawn.
 */
package com.drabenex.kingdoms.ui.social.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.profile.social.adapter.ISocialProfileItem;

public class UserProfileSeparatorItem implements ISocialProfileItem {

    private int spanSize;
    /**
     * When false, populate makes the row INVISIBLE rather than GONE, so it still occupies its
     * space in the grid.
     */
    private boolean visible;

    public UserProfileSeparatorItem(int spanSize) {
        this(spanSize, true);
    }

    public UserProfileSeparatorItem(int spanSize, boolean visible) {
        this.spanSize = spanSize;
        this.visible = visible;
    }

    @Override
    public int getItemViewType() {
        return UserProfileItemType.SEPARATOR_ITEM.ordinal();
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public void populate(RecyclerView.ViewHolder viewHolder) {
        // No holder type check is made, since only itemView is touched, and both branches set
        // visibility so a reused row is always reset.
        if (visible) {
            viewHolder.itemView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemView.setVisibility(View.INVISIBLE);
        }
    }

}
