/*
 * Fills the companion picker's RecyclerView from the base HorizontalPickerAdapter.
 * createViewHolder inflates the companion item layout. drawNormalElement binds the companion at a
 * position and shows the tick only on selectedPosition. A tap on an item updates the selection,
 * redraws that item and then reports the companion and its position to the adapter's click
 * listener.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget.companion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.ui.usercompanions.companions.Companion;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerAdapter;

/**
 * Draws companions as picker items (their default avatar, dimmed while locked) and marks the
 * selected one with a tick.
 */
public class HorizontalPickerAdapterCompanion extends HorizontalPickerAdapter<Companion> {

    @Override
    protected boolean areElementsEqual(Companion inputElement, Companion element) {
        // Two companions match when neither is null and their getId values compare equal with ==.
        // A null on either side never matches.
        return element != null && inputElement != null && element.getId() == inputElement.getId();
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new CompanionViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.widget_horizontal_picker_view_list_item_companion, parent, false));
    }

    @Override
    public void drawNormalElement(RecyclerView.ViewHolder holder, int adapterPosition) {
        Companion companion = get(adapterPosition);
        CompanionViewHolder companionViewHolder = (CompanionViewHolder) holder;
        companionViewHolder.bind(companion, adapterPosition);
        // INVISIBLE hides the tick but keeps its space, so selected and unselected items keep the
        // same layout.
        companionViewHolder.selectedTick.setVisibility(adapterPosition == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    class CompanionViewHolder extends RecyclerView.ViewHolder {
        ImageView companionImage;
        ImageView selectedTick;

        CompanionViewHolder(View itemView) {
            super(itemView);
            companionImage = (ImageView) itemView.findViewById(R.id.companion_image);
            selectedTick = (ImageView) itemView.findViewById(R.id.selected_tick);
        }

        /**
         * The click listener set here captures this bind's companion and position, so a recycled
         * holder gets a new one on its next bind.
         */
        void bind(final Companion companion, final int adapterPosition) {
            companionImage.setImageResource(companion.getDefaultAvatarResourceId());
            // Locked companions are drawn at half opacity and stay tappable.
            companionImage.setAlpha(companion.isUnlocked() ? 1f : 0.5f);
            itemView.setOnClickListener(view -> {
                // Records the new selection before the item is redrawn, so the redraw shows its
                // tick.
                changeSelectedPosition(adapterPosition);
                notifyItemChanged(adapterPosition);
                onItemClickListener.onClick(companion, adapterPosition);
            });
        }
    }
}
