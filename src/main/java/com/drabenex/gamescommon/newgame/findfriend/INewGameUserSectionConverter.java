package com.drabenex.gamescommon.newgame.findfriend;

import com.drabenex.gamescommon.user.adapter.UserSection;

import java.util.List;

/**
 * Turns a server answer (a user list, search results) into the sections a friends list shows.
 */
public interface INewGameUserSectionConverter<T> {
    List<UserSection> convertSections(T source);
}
