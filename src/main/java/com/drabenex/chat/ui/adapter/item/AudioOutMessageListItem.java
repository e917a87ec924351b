/*
 * Row for outgoing audio messages: it inflates its layout, lets the base classes find their views,
 * then tints the bubble spike and the audio background with the primary color.
 */
package com.drabenex.chat.ui.adapter.item;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.drabenex.R;

public class AudioOutMessageListItem extends BaseAudioMessageListItem {

    public AudioOutMessageListItem(Context context) {
        super(context);
    }

    public AudioOutMessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.list_item_audio_out, this, true);
        super.initViews(context);
        // Runs after inflation and super.initViews, since both tinted views come from the inflated
        // layout.
        applyColorFilters();
    }

    private void applyColorFilters() {
        ((ImageView)findViewById(R.id.chat_dialog_background_out_spike))
                .setColorFilter(getResources().getColor(R.color.primary));
        // SRC_ATOP keeps the drawable's own shape and alpha while replacing its color.
        findViewById(R.id.chat_audio_background).getBackground().setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_ATOP);
    }

}
