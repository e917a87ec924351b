/*
 * Builds the intent that opens SuggestListActivity_, putting the channel and language in as extras
 * under the keys that activity reads.
 */
package com.drabenex.kingdoms.ui.factorychannel.suggested;

import android.content.Context;
import android.content.Intent;

import com.drabenex.kingdoms.dto.ChannelDto;

/**
 * Builds the intent of SuggestListActivity_ with the extras its loadExtras reads: "mChannelDto"
 * (Serializable) and "mLanguage".
 */
public class SuggestListIntentBuilder {

    private final Intent intent;

    public SuggestListIntentBuilder(Context context) {
        intent = new Intent(context, SuggestListActivity_.class);
    }

    public SuggestListIntentBuilder channelDto(ChannelDto channelDto) {
        // putExtra takes the channel as a Serializable, so the activity must read it back with
        // getSerializableExtra.
        intent.putExtra("mChannelDto", channelDto);
        return this;
    }

    public SuggestListIntentBuilder language(String language) {
        intent.putExtra("mLanguage", language);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
