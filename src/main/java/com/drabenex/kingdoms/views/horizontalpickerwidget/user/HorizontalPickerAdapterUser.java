/*
 * Fills the user picker's RecyclerView from the base HorizontalPickerAdapter. createViewHolder
 * inflates the user item layout, and drawNormalElement binds a user's name and avatar and shows
 * the tick only on selectedPosition. A tap on an item updates the selection, redraws that item and
 * then reports the user and its position to the adapter's click listener.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerAdapter;

/**
 * Draws users as picker items (avatar and name) and marks the selected one with a tick.
 */
public class HorizontalPickerAdapterUser extends HorizontalPickerAdapter<UserDTO> {

    @Override
    protected boolean areElementsEqual(UserDTO inputElement, UserDTO element) {
        // Users match only when both are non-null and the element's id is non-null and equals the
        // other id. Users without ids never match, not even themselves.
        return element != null && inputElement != null && element.getId() != null && element.getId().equals(inputElement.getId());
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.widget_horizontal_picker_view_list_item_user, parent, false));
    }

    @Override
    public void drawNormalElement(RecyclerView.ViewHolder holder, int adapterPosition) {
        UserDTO user = get(adapterPosition);
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        userViewHolder.bind(user, adapterPosition);
        // INVISIBLE hides the tick but keeps its space, so items don't shift when the selection
        // moves.
        userViewHolder.selectedTick.setVisibility(adapterPosition == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        AvatarView avatarView;
        TextView userNameText;
        ImageView selectedTick;

        UserViewHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarView) itemView.findViewById(R.id.avatar_view);
            userNameText = (TextView) itemView.findViewById(R.id.user_name_text);
            selectedTick = (ImageView) itemView.findViewById(R.id.selected_tick);
        }

        /**
         * Sets the name and hands the whole UserDTO to AvatarView to draw the icon. The click
         * listener captures this bind's user and position.
         */
        void bind(final UserDTO user, final int adapterPosition) {
            userNameText.setText(user.getName());
            avatarView.displayIconImage(user);
            itemView.setOnClickListener(view -> {
                // The selection is recorded and the item redrawn before the click listener hears
                // of the tap.
                changeSelectedPosition(adapterPosition);
                notifyItemChanged(adapterPosition);
                onItemClickListener.onClick(user, adapterPosition);
            });
        }
    }
}
