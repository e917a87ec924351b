package com.drabenex.kingdoms.chat;

import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.profile.ui.IProfileUser;

/**
 * The game's user for a chat contact, for the screens the chat menu opens (profile, new game),
 * and the chat contact for a game user, for the screens that open a chat with them.
 */
public class ChatContactMapper {

    public static Contact toContact(UserDTO user) {
        long lastActivity = user.getLastActiveDate() != null ? user.getLastActiveDate().getTime() : 0;
        return new Contact(String.valueOf(user.getId()), user.getUsername(), user.getFacebook_name(), user.getFacebookId(),
                user.getPhotoUrl(), lastActivity, user.isFavorite(), false, user.getIs_app_user(), user.getFb_show_picture());
    }

    public static Contact toContact(IProfileUser user) {
        return new Contact(String.valueOf(user.getId()), user.getUsername(), user.getFacebookName(), user.getFacebookId(),
                user.getPhotoUrl(), 0, user.isFriend(), user.isBlocked(), user.isAppUser(), user.getFacebookShowPicture());
    }

    public static UserDTO toUserDto(Contact contact) {
        UserDTO user = new UserDTO(Long.valueOf(contact.getId()));
        user.setUsername(contact.getName());
        user.setPhotoUrl(contact.getPhotoUrl());
        user.setFacebook_id(contact.getFacebookId());
        user.setFacebook_name(contact.getSocialName());
        user.setFb_show_picture(contact.showsFacebookPicture());
        user.setIsFavorite(contact.isFavorite());
        user.setIs_app_user(contact.hasCrackMe());
        return user;
    }
}
