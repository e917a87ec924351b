package com.drabenex.kingdoms.chat;

import com.drabenex.crackme.core.domain.contact.Contact;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

/**
 * The game's user for a chat contact, for the screens the chat menu opens (profile, new game).
 */
public class ChatContactMapper {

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
