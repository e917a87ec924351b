/*
 * Turns a list of (channel id, book id) pairs into ChannelBookDto placeholders, one per pair and
 * in input order; an empty list gives an empty result.
 */
package com.drabenex.kingdoms.dto;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class ChannelBookDtoFactory {

    private final List<Pair<Long, Integer>> alreadyRetrievedBooks;

    public ChannelBookDtoFactory(List<Pair<Long, Integer>> alreadyRetrievedBooks) {
        this.alreadyRetrievedBooks = alreadyRetrievedBooks;
    }

    public List<ChannelBookDto> build() {
        List<ChannelBookDto> channelBooks = new ArrayList<>();
        for (Pair<Long, Integer> pair : alreadyRetrievedBooks) {
            channelBooks.add(new ChannelBookDto(pair.first, pair.second));
        }
        return channelBooks;
    }
}
