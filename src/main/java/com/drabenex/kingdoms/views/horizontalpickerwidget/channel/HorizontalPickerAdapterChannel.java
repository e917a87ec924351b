/*
 * Supplies channel rows to the horizontal picker list, each inflated from the channel item layout,
 * held in a ChannelViewHolder and filled from one of the channel's localizations.
 * drawNormalElement fetches the channel at the position, binds it and shows the tick only on the
 * row whose position equals selectedPosition. The adapter's language field decides which
 * localization a row uses. A click on a bound row changes the selection, redraws that row and
 * passes the channel and position to onItemClickListener.
 */
package com.drabenex.kingdoms.views.horizontalpickerwidget.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.ChannelLocalizationDto;
import com.drabenex.kingdoms.views.ChannelAvatarView;
import com.drabenex.kingdoms.views.horizontalpickerwidget.HorizontalPickerAdapter;

public class HorizontalPickerAdapterChannel extends HorizontalPickerAdapter<ChannelDto> {

    @Override
    protected boolean areElementsEqual(ChannelDto inputElement, ChannelDto element) {
        // Delegates to ChannelDto.equals with element as receiver, so a null element never
        // matches, even when inputElement is also null.
        return element != null && element.equals(inputElement);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View normalChannelListItem = inflateNormalChannelListItem(parent);
        return new ChannelViewHolder(normalChannelListItem);
    }

    @Override
    public void drawNormalElement(RecyclerView.ViewHolder holder, int adapterPosition) {
        ChannelDto channelDto = get(adapterPosition);
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        channelViewHolder.bind(channelDto, adapterPosition);
        // The tick is set on every bind because holders are reused, and a reused holder would
        // otherwise keep the tick of an earlier row; INVISIBLE keeps its space so rows don't
        // shift.
        channelViewHolder.selectedTick.setVisibility(adapterPosition == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    private View inflateNormalChannelListItem(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the root's layout params are resolved.
        return LayoutInflater.from(parent.getContext()).inflate(
                R.layout.widget_horizontal_picker_view_list_item_channel,
                parent,
                false);
    }

    class ChannelViewHolder extends RecyclerView.ViewHolder {

        ChannelAvatarView avatarView;
        TextView channelNameText;
        ImageView selectedTick;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            avatarView = (ChannelAvatarView) itemView.findViewById(R.id.avatar_view);
            // Avatars in list rows are display only, so editing is turned off once per holder.
            avatarView.setEditable(false);
            channelNameText = (TextView) itemView.findViewById(R.id.channel_name_text);
            selectedTick = (ImageView) itemView.findViewById(R.id.selected_tick);
        }

        public void bind(final ChannelDto channelDto, final int adapterPosition) {
            ChannelLocalizationDto channelLocalizationDto = findLocalization(channelDto);
            // A channel with no localization is shown with no text, avatar or click listener.
            if(channelLocalizationDto != null){
                channelNameText.setText(channelLocalizationDto.getName());
                avatarView.setVisibility(View.VISIBLE);
                avatarView.loadImageAvatar(channelLocalizationDto);
                // The listener captures adapterPosition as it was at bind time.
                itemView.setOnClickListener(view -> {
                    changeSelectedPosition(adapterPosition);
                    // The selection is changed before the redraw so that drawNormalElement sees
                    // the new selectedPosition and shows the tick.
                    notifyItemChanged(adapterPosition);
                    onItemClickListener.onClick(channelDto, adapterPosition);
                });
            } else {
                // All three are reset because a reused holder may still hold the previous
                // channel's name, avatar and listener.
                channelNameText.setText(null);
                avatarView.setVisibility(View.INVISIBLE);
                itemView.setOnClickListener(null);
            }
        }

        private ChannelLocalizationDto findLocalization(ChannelDto channelDto) {
            // If language is set and the channel has it, that localization is used; if language is
            // null or missing from the channel, the default localization is used.
            return (language != null && channelDto.hasLanguage(language.toString())) ? channelDto.getLocalization(language) : channelDto.getLocalization();
        }
    }
}
