package com.drabenex.kingdoms.ui.factorychannel;

import android.content.Context;
import android.content.Intent;

import com.drabenex.kingdoms.dto.ChannelDto;

/**
 * Builds the intent of MyChannelActivity_, with the channel under the key its
 * loadChannelFromExtras reads ("mChannelDto").
 */
public class MyChannelIntentBuilder {

    private final Intent intent;

    public MyChannelIntentBuilder(Context context) {
        intent = new Intent(context, MyChannelActivity_.class);
    }

    public MyChannelIntentBuilder channelDto(ChannelDto channelDto) {
        intent.putExtra("mChannelDto", channelDto);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
