/*
 * Binds one user cell in the profile grid, showing the user's name and avatar icon. A tap on the
 * cell goes through UserItemClickListener to Callbacks.onProfileUserClick with this user.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

public class SocialProfileUserItem implements ISocialProfileItem {

    UserDTO user;
    private int spanSize;
    Callbacks callbacks;

    public SocialProfileUserItem(UserDTO user, Callbacks callbacks, int spanSize) {
        this.user = user;
        this.callbacks = callbacks;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemViewType() {
        return SocialProfileItemType.USER_ITEM.ordinal();
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public void populate(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof SocialProfileAdapter.UserViewHolder)) {
            return;
        }

        SocialProfileAdapter.UserViewHolder profileHolder = (SocialProfileAdapter.UserViewHolder) holder;
        profileHolder.username.setText(user.getName());
        profileHolder.avatar.displayIconImage(user);
        // A new listener is set on each bind, replacing one left on a recycled holder by another
        // user.
        profileHolder.itemView.setOnClickListener(new UserItemClickListener(this));
    }

    public interface Callbacks {
        void onProfileUserClick(UserDTO user);
    }
}
