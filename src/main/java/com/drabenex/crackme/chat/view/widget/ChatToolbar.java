/*
 * Chat header toolbar that inflates its own layout into itself, binds the title, subtitle and
 * typing-subtitle text views through ButterKnife, and builds a conversation avatar inside the
 * layout's avatar container. Callers push a conversation view model to set the title, the avatar
 * and the last-activity subtitle. A last-activity timestamp is applied only when it is strictly
 * newer than the one already stored. Each applied timestamp also switches the subtitle back from
 * the typing indicator to the formatted activity text.
 */
package com.drabenex.crackme.chat.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.drabenex.crackme.ConversationAvatarService;
import com.drabenex.crackme.R;
import com.drabenex.crackme.conversations.model.ConversationInformation;
import com.drabenex.crackme.conversations.model.ConversationViewModel;
import com.drabenex.crackme.core.infrastructure.common.Factory;
import com.drabenex.crackme.ui.component.ConversationAvatar;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.crackme.utils.TimeUtils;

public class ChatToolbar extends Toolbar {

    protected CustomFontTextView chatTitle;
    protected CustomFontTextView chatSubtitle;
    protected CustomFontTextView chatSubtitleTyping;

    private ConversationAvatar avatar;
    /**
     * Newest activity timestamp shown so far; it starts at 0, so a first value of 0 or below is
     * ignored.
     */
    private long lastActivity;

    public ChatToolbar(Context context) {
        super(context);
        initView();
    }

    public ChatToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this. Inflation must come before binding, because ButterKnife looks
     * up the three text views inside the inflated layout.
     */
    private void initView() {
        View view = ViewGroup.inflate(getContext(), R.layout.chat_toolbar_layout, this);
        ButterKnife.bind(this, view);
        bindAvatar(view);
    }

    public void hideTypingMessage() {
        chatSubtitle.setVisibility(VISIBLE);
        chatSubtitleTyping.setVisibility(GONE);
    }

    public void showTypingMessage() {
        chatSubtitle.setVisibility(GONE);
        chatSubtitleTyping.setVisibility(VISIBLE);
    }

    /**
     * The contact's activity goes through the same newer-only check as direct updates, so an older
     * view model cannot roll the subtitle back.
     */
    public void updateConversationInfo(ConversationViewModel conversationViewModel) {
        chatTitle.setText(conversationViewModel.getConversationTitle());
        avatar.updateConversation(ConversationInformation.from(conversationViewModel));
        updateLastActivity(conversationViewModel.getContact().getLastActivity());
    }

    /**
     * Example: with 1000 stored, an incoming 900 or 1000 changes nothing, while 1200 hides the
     * typing line, stores 1200 and shows its formatted text.
     */
    public void updateLastActivity(long lastActivity) {
        if (isNewerActivity(lastActivity)) {
            hideTypingMessage();
            this.lastActivity = lastActivity;
            chatSubtitle.setText(TimeUtils.formatLastActivity(this.lastActivity));
        }
    }

    /**
     * Boxing and then compareTo gives the same result as lastActivity < newActivity; equal values
     * count as not newer.
     */
    private boolean isNewerActivity(long newActivity) {
        return Long.valueOf(lastActivity).compareTo(newActivity) < 0;
    }

    /**
     * The avatar is created by the ConversationAvatarService obtained from Factory and given the
     * container found in the inflated layout.
     */
    private void bindAvatar(View view) {
        ViewGroup avatarContainer = view.findViewById(R.id.avatar_container);
        avatar = Factory.get(ConversationAvatarService.class).create(LayoutInflater.from(getContext()), avatarContainer, true);
    }

}
