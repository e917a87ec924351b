package com.drabenex.kingdoms.chat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drabenex.crackme.conversations.model.ConversationInformation;
import com.drabenex.crackme.ui.component.ConversationAvatar;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.kingdoms.R;

/**
 * The other player's avatar in the chat's toolbar (CrackMe.conversationAvatarGenerator): the
 * game's AvatarView, showing the player's picture or the default avatar with their name.
 */
public class ChatConversationAvatar implements ConversationAvatar {

    private final AvatarView avatarView;

    public ChatConversationAvatar(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        avatarView = new AvatarView(inflater.getContext());
        int size = inflater.getContext().getResources().getDimensionPixelSize(R.dimen.chat_toolbar_avatar_size);
        avatarView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        if (attachToRoot) {
            parent.addView(avatarView);
        }
    }

    @Override
    public void updateConversation(ConversationInformation conversationInformation) {
        avatarView.displayIconImage(ChatContactMapper.toUserDto(conversationInformation.getInterlocutor()));
    }
}
