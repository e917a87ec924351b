/*
 * Click listener that forwards a click to the opened-book holder's onActionButtonPressed, using
 * the book and adapter captured at construction and ignoring the clicked View.
 */
package com.drabenex.kingdoms.ui.userbooks;

import android.view.View;

import com.drabenex.kingdoms.dto.ChannelBookDto;

class OpenedBookClickListener implements View.OnClickListener {

    final OpenedBookViewHolder viewHolder;
    final ChannelBookDto channelBookDto;
    final BooksAdapter adapter;

    OpenedBookClickListener(OpenedBookViewHolder viewHolder, ChannelBookDto channelBookDto, BooksAdapter adapter) {
        this.viewHolder = viewHolder;
        this.channelBookDto = channelBookDto;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        viewHolder.onActionButtonPressed(channelBookDto, adapter);
    }
}
