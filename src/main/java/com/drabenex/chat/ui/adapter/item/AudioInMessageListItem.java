/*
 * Row for incoming audio messages that inflates its own layout into itself before calling up the
 * chain, because the base classes' view lookups need those inflated children.
 */
package com.drabenex.chat.ui.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.drabenex.R;

public class AudioInMessageListItem extends BaseAudioMessageListItem {

    public AudioInMessageListItem(Context context) {
        super(context);
    }

    public AudioInMessageListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.list_item_audio_in, this, true);
        super.initViews(context);
    }
}
