/*
 * Click handler for one similar-channel row that reports its bound dto to the adapter's item
 * listener. The listener is read through the holder at click time, so one set later is still used.
 * When no listener is set, the click is ignored.
 */
package com.drabenex.kingdoms.ui.dashboard.channels;

import android.view.View;

import com.drabenex.kingdoms.dto.SimilarChannelsDto;

class SimilarChannelClickListener implements View.OnClickListener {
    final SimilarChannelsDto dto;
    final SimilarChannelsListAdapter.SimilarChannelViewHolder holder;
    SimilarChannelClickListener(SimilarChannelsListAdapter.SimilarChannelViewHolder holder, SimilarChannelsDto dto) {
        this.holder = holder;
        this.dto = dto;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null)
            holder.adapter.listener.onItemClick(dto);
    }
}
