/*
 * Click listener for the ready-to-open card's action button. It passes the book and adapter
 * captured at construction to ReadyToOpenBookViewHolder.onActionButtonPressed, which asks the
 * adapter to open that book.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.view.View;

import com.drabenex.kingdoms.dto.ChannelBookDto;

class ReadyBookClickListener implements View.OnClickListener {

    final ReadyToOpenBookViewHolder viewHolder;
    final ChannelBookDto channelBookDto;
    final BooksAdapter adapter;

    ReadyBookClickListener(ReadyToOpenBookViewHolder viewHolder, ChannelBookDto channelBookDto, BooksAdapter adapter) {
        this.viewHolder = viewHolder;
        this.channelBookDto = channelBookDto;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        viewHolder.onActionButtonPressed(channelBookDto, adapter);
    }
}
