/*
 * Binds the profile header for one user: name, nationality with flag, and the action buttons.
 * Which buttons appear depends on two flags fixed at construction: whether this is the viewer's
 * own profile and whether the viewer follows the user. Each button gets a new listener on each
 * bind. The listener forwards the click with this item's user to Callbacks, and does nothing when
 * Callbacks is null.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.nationality.NationalityManager;

public class SocialProfileUserInfoItem implements ISocialProfileItem {

    /**
     * Package-private so the click listeners can pass this user to the callbacks.
     */
    UserDTO user;
    private int spanSize;
    private boolean isOwnProfile;
    /**
     * Read only when binding; nothing in this class changes it, so the follow/unfollow button
     * changes only when the row is bound again with other data.
     */
    private boolean isFollowing;
    Callbacks callbacks;

    public SocialProfileUserInfoItem(UserDTO user, boolean isOwnProfile, boolean isFollowing, Callbacks callbacks, int spanSize) {
        this.user = user;
        this.isOwnProfile = isOwnProfile;
        this.isFollowing = isFollowing;
        this.callbacks = callbacks;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemViewType() {
        return SocialProfileItemType.USER_INFO_ITEM.ordinal();
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public void populate(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof SocialProfileAdapter.UserInfoViewHolder)) {
            return;
        }

        SocialProfileAdapter.UserInfoViewHolder profileHolder = (SocialProfileAdapter.UserInfoViewHolder) holder;
        profileHolder.username.setText(user.getName());

        // A null nationality hides both country name and flag; otherwise both are filled through
        // NationalityManager and made visible again, which undoes an earlier hide on a recycled
        // holder.
        if (user.getNationality() != null) {
            profileHolder.country.setText(NationalityManager.getName(profileHolder.itemView.getContext(), user.getNationality()));
            profileHolder.flag.setImageResource(NationalityManager.getFlagResource(profileHolder.itemView.getContext(), user.getNationality()));
            profileHolder.country.setVisibility(View.VISIBLE);
            profileHolder.flag.setVisibility(View.VISIBLE);
        } else {
            profileHolder.country.setVisibility(View.GONE);
            profileHolder.flag.setVisibility(View.GONE);
        }

        bindButtons(profileHolder);
    }

    /**
     * On the viewer's own profile, only edit is shown and the friend buttons container is hidden,
     * so chat and play get no listeners. On anyone else's profile, edit is hidden, chat and play
     * are wired, and exactly one of follow or unfollow is visible. For example, isFollowing true
     * shows unfollow only.
     */
    private void bindButtons(SocialProfileAdapter.UserInfoViewHolder profileHolder) {
        if (isOwnProfile) {
            profileHolder.editButton.setVisibility(View.VISIBLE);
            profileHolder.unfollowButton.setVisibility(View.GONE);
            profileHolder.followButton.setVisibility(View.GONE);
            profileHolder.friendButtons.setVisibility(View.GONE);
            profileHolder.editButton.setOnClickListener(new EditProfileClickListener(this));
        } else {
            profileHolder.editButton.setVisibility(View.GONE);
            profileHolder.friendButtons.setVisibility(View.VISIBLE);

            profileHolder.chatButton.setOnClickListener(new ChatClickListener(this));
            profileHolder.playButton.setOnClickListener(new PlayClickListener(this));
            if (isFollowing) {
                profileHolder.unfollowButton.setVisibility(View.VISIBLE);
                profileHolder.followButton.setVisibility(View.GONE);
                profileHolder.unfollowButton.setOnClickListener(new UnfollowClickListener(this));
            } else {
                profileHolder.unfollowButton.setVisibility(View.GONE);
                profileHolder.followButton.setVisibility(View.VISIBLE);
                profileHolder.followButton.setOnClickListener(new FollowClickListener(this));
            }
        }
    }

    /**
     * Receives the header's button actions; each method except edit gets the profile's user.
     */
    public interface Callbacks {
        void onProfileEditClick();

        void onProfileFollowClick(UserDTO user);

        void onProfileUnfollowClick(UserDTO user);

        void onProfileChatClick(UserDTO user);

        void onProfilePlayClick(UserDTO user);
    }
}
