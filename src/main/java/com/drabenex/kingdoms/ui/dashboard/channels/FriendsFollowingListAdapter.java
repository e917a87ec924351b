/*
 * Lists at most four users, each with a name and an avatar, and passes row taps to
 * IFriendsFollowingListCallback through a click listener built with the holder and the user.
 * setData swaps the list and redraws. setItems swaps it without notifying, so the RecyclerView is
 * not told until some later notify.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.KingdomsUserDto;
import com.drabenex.tools.widget.CustomFontTextView;

import java.util.LinkedList;
import java.util.List;

public class FriendsFollowingListAdapter extends RecyclerView.Adapter<FriendsFollowingListAdapter.FollowerViewHolder> {

    private List<KingdomsUserDto> items = new LinkedList<>();

    IFriendsFollowingListCallback callback;

    public class FollowerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Exposes the enclosing adapter, and so its callback, to code holding this holder, such as
         * the click listener.
         */
        final FriendsFollowingListAdapter adapter = FriendsFollowingListAdapter.this;
        CustomFontTextView nameView;
        AvatarView avatarView;

        public FollowerViewHolder(View v) {
            super(v);
            nameView = (CustomFontTextView) v.findViewById(R.id.follower_name);
            avatarView = (AvatarView) v.findViewById(R.id.follower_avatar);
        }

        public void update(final UserDTO userDto) {
            nameView.setText(userDto.getName());
            avatarView.displayIconImage(userDto);
            // A new listener is attached on each bind, so it carries the user currently shown in
            // the row.
            itemView.setOnClickListener(new FriendFollowerClickListener(this, userDto));
        }
    }

    public FriendsFollowingListAdapter(IFriendsFollowingListCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // Caps the count at four. Example: with seven users only positions 0 to 3 are bound, so
        // indexes stay within the list.
        if (items == null){
            return 0;
        } else if (items.size() > 4){
            return 4;
        } else {
            return items.size();
        }
    }

    public void setData(List<KingdomsUserDto> data) {
        // The list is kept by reference, not copied; null gives zero rows.
        items = data;
        this.notifyDataSetChanged();
    }

    public void setItems(List<KingdomsUserDto> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(FollowerViewHolder followerViewHolder, int position) {
        UserDTO userDto = items.get(position);
        followerViewHolder.update(userDto);
    }

    @Override
    public FollowerViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Inflates against the parent to get layout params but does not attach the view; the
        // RecyclerView attaches it.
        View textView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.channel_follower_item_view, viewGroup, false);
        return new FollowerViewHolder(textView);
    }


    // region ============= Callbacks ==============
    public interface IFriendsFollowingListCallback {
        void onItemClick(UserDTO userDto);
    }
    // endregion
}
