/*
 * Click listener that passes the channel bound at construction to onChannelEdit on the holder's
 * adapter callback, which is looked up at click time.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.view.View;

import com.drabenex.kingdoms.dto.ChannelDto;

class MyChannelEditClickListener implements View.OnClickListener {

    final MyChannelsListAdapter.MyChannelsViewHolder holder;
    final ChannelDto dto;

    MyChannelEditClickListener(MyChannelsListAdapter.MyChannelsViewHolder holder, ChannelDto dto) {
        this.holder = holder;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.callback.onChannelEdit(dto);
    }
}
