/*
 * RecyclerView adapter for a social profile screen built from a list of ISocialProfileItem. Each
 * item reports its own view type and grid span, and fills its holder in populate. The adapter
 * mostly dispatches. It turns a view type id back into a SocialProfileItemType and first asks the
 * subclass for a holder. If the subclass returns none, it falls back to the built-in layouts for
 * the five standard types. setItems must be called before the RecyclerView queries count, type,
 * span or binding, since each of those reads the list directly.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.view.AvatarView;

import java.util.List;

public abstract class SocialProfileAdapter<T extends SocialProfileItemType> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; changes the caller makes to this list show up without any
     * notify call from this class.
     */
    private List<ISocialProfileItem> items;
    private GridLayoutManager layoutManager;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemViewType();
    }

    /**
     * Creates the GridLayoutManager once and returns the same instance afterwards, so SPAN_COUNT
     * only counts on the first call. The span lookup is replaced with a new instance on every
     * call.
     */
    public RecyclerView.LayoutManager getLayoutManager(final Context context, final int SPAN_COUNT) {
        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(context, SPAN_COUNT);
        }
        layoutManager.setSpanSizeLookup(new SocialProfileSpanSizeLookup());

        return layoutManager;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ISocialProfileItem item = items.get(position);
        item.populate(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type id with no registered SocialProfileItemType returns null here, and a null
        // holder is returned.
        SocialProfileItemType itemType = SocialProfileItemType.valueOf(viewType);

        if (itemType == null) {
            return null;
        }

        // The subclass gets first chance, so it can handle extra item types or replace the layout
        // of a standard type; returning null picks the defaults below.
        RecyclerView.ViewHolder holder = createViewHolder(parent, itemType);

        if (holder == null) {
            // A type that neither the subclass nor this chain recognises leaves holder null.
            if (itemType == SocialProfileItemType.SECTION_HEADER) {
                holder = new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_profile_section_view, parent, false));
            } else if (itemType == SocialProfileItemType.USER_ITEM) {
                holder = new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_profile_user_view, parent, false));
            } else if (itemType == SocialProfileItemType.NO_FRIENDS_ITEM) {
                holder = new NoFriendsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_profile_no_friends_view, parent, false));
            } else if (itemType == SocialProfileItemType.USER_INFO_ITEM) {
                holder = new UserInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_profile_user_info_view, parent, false));
            } else if (itemType == SocialProfileItemType.ACHIEVEMENT_ITEM) {
                holder = new AchievementViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_profile_achievement_view, parent, false));
            }
        }

        return holder;
    }

    /**
     * Replaces the list without notifying the adapter; the caller must trigger a refresh itself.
     */
    public void setItems(final List<ISocialProfileItem> items) {
        this.items = items;
    }

    /**
     * Returns a holder for the given type, or null to fall back to the built-in holders.
     */
    protected abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, SocialProfileItemType itemType);

    /**
     * Reads each position's span from its item, so an item with span equal to the grid's span
     * count fills a whole row.
     */
    public class SocialProfileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            return items.get(position).getSpanSize();
        }
    }

    /**
     * Holder for section headers; action is the optional link text beside the title.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView action;

        public SectionViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            action = (TextView) itemView.findViewById(R.id.action);
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public AvatarView avatar;
        public TextView username;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatar = (AvatarView) itemView.findViewById(R.id.avatar);
            username = (TextView) itemView.findViewById(R.id.username);
        }
    }

    /**
     * Holder for the empty-friends row; buttonSelector switches between the login button (child 0)
     * and the invite button (child 1).
     */
    public class NoFriendsViewHolder extends RecyclerView.ViewHolder {
        public ViewSwitcher buttonSelector;
        public View loginButton;
        public View inviteButton;

        public NoFriendsViewHolder(View itemView) {
            super(itemView);
            buttonSelector = (ViewSwitcher) itemView.findViewById(R.id.button_selector);
            loginButton = itemView.findViewById(R.id.facebook_login_button);
            inviteButton = itemView.findViewById(R.id.facebook_invite_button);
        }
    }

    /**
     * Holder for the profile header with name, country, flag and the edit, follow, unfollow, chat
     * and play controls; friendButtons is the container shown only on other users' profiles.
     */
    public class UserInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView username;
        public TextView country;
        public ImageView flag;
        public Button followButton;
        public Button unfollowButton;
        public Button editButton;
        public View friendButtons;
        public View chatButton;
        public View playButton;

        public UserInfoViewHolder(View itemView) {
            super(itemView);
            username = (TextView) itemView.findViewById(R.id.username);
            country = (TextView) itemView.findViewById(R.id.country);
            flag = (ImageView) itemView.findViewById(R.id.flag);
            followButton = (Button) itemView.findViewById(R.id.follow_button);
            unfollowButton = (Button) itemView.findViewById(R.id.unfollow_button);
            editButton = (Button) itemView.findViewById(R.id.edit_button);
            friendButtons = itemView.findViewById(R.id.friend_buttons);
            chatButton = itemView.findViewById(R.id.chat_button);
            playButton = itemView.findViewById(R.id.play_button) ;
        }
    }

    /**
     * Holder for one achievement cell: an icon, a progress bar over it and the title.
     */
    public class AchievementViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ProgressBar progress;
        public TextView title;

        public AchievementViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.achievement_icon);
            progress = (ProgressBar) itemView.findViewById(R.id.achievement_progress_bar);
            title =  (TextView) itemView.findViewById(R.id.title);
        }
    }
}
