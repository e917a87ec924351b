package com.drabenex.chat.ui.adapter.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.R;
import com.drabenex.chat.logging.ChatLogger;
import com.drabenex.chat.data.ChatState;
import com.drabenex.chat.data.ChatMessage;
import com.drabenex.chat.data.conversation.Conversation;
import com.drabenex.chat.data.status.ConversationStatus;
import com.drabenex.chat.data.manager.ConversationManager;
import com.drabenex.chat.data.exception.ParticipantNotFoundException;
import com.drabenex.chat.ui.ConversationClickListener;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.tools.widget.CustomFontTextView;

/**
 * A conversation row showing title, avatar, last message preview or typing hint, unread count and
 * send-status icon. Rows are rebound through bind(), and any view a branch does not touch keeps
 * its value from the previous bind.
 */
public class ConversationListItem extends RelativeLayout {

    private Context context;
    private TextView conversationName;
    private AvatarView avatar;
    private TextView lastMessage;
    private CustomFontTextView unreadMessages;
    private TextView lastMessageHour;
    private ImageView sentIcon;
    private Conversation conversation;
    private ConversationClickListener listener;

    public ConversationListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Only this constructor sets the click listener. The AttributeSet constructor leaves it null.
     */
    public ConversationListItem(Context context, ConversationClickListener listener) {
        super(context);
        this.listener = listener;
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.list_item_conversation, this, true);

        conversationName = (TextView) findViewById(R.id.conversation_name);
        avatar = (AvatarView) findViewById(R.id.user_avatar);
        lastMessage = (TextView) findViewById(R.id.conversation_last_message);
        unreadMessages = (CustomFontTextView) findViewById(R.id.messages_unread);
        lastMessageHour = (TextView) findViewById(R.id.conversation_last_message_hour);
        sentIcon = (ImageView) findViewById(R.id.messages_sent);

        setupAvatarClick();
    }

    private void setupAvatarClick() {
        // Reports the participant of the conversation from the latest bind(). A missing
        // participant is logged rather than propagated.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    listener.onConversationClick(conversation.getParticipant().getId());
                } catch (ParticipantNotFoundException e) {
                    ChatLogger.error("CHAT", "No se encontro participante", e);
                }
            }
        });
    }

    /**
     * Order matters here. The unread block sets the preview colour and icon visibility first, and
     * the typing or status block below may override both.
     */
    public void bind(Conversation conversation, ConversationManager conversationManager) {

        ConversationStatus status = conversationManager.getStatus(conversation);
        this.conversation = conversation;
        conversationName.setText(conversation.getTitle());
        avatar.displayAvatar(conversation.getAvatarUrl());

        if (conversation.getLastMessage() != null && conversation.getUnreadCount() > 0) {
            unreadMessages.setVisibility(View.VISIBLE);
            sentIcon.setVisibility(View.INVISIBLE);
            unreadMessages.setText(String.valueOf(conversation.getUnreadCount()));
            lastMessage.setTextColor(context.getResources().getColor(R.color.primary));

        } else {
            unreadMessages.setVisibility(View.INVISIBLE);
            sentIcon.setVisibility(View.VISIBLE);
            lastMessage.setTextColor(context.getResources().getColor(R.color.conversation_list_item_last_message_color));
        }

        // While the other side is typing, the preview shows the typing text in the primary colour.
        // The media icon is hidden and the hour keeps its previous value.
        if (status != null && status.getState() == ChatState.WRITING) {
            lastMessage.setTextColor(context.getResources().getColor(R.color.primary));
            lastMessage.setText(R.string.typing);
            setIcon(null);

        } else {
            // updateMessageStatus runs first because it clears the preview text when there is no
            // last message. setIcon then writes the text for the message type.
            updateMessageStatus(conversation);
            setIcon(conversation);
            lastMessageHour.setText(conversation.getLastMessageTime(context));
        }

    }

    private void updateMessageStatus(Conversation conversation) {
        ChatMessage lastMessage = conversation.getLastMessage();
        if (lastMessage == null) {
            clearLastMessage();

        } else {
            if (!lastMessage.isSentByMe()) {
                // Received messages never show a send-status icon.
                sentIcon.setVisibility(View.INVISIBLE);
            } else {
                // Sent by me, so the icon shows the status below. A status code that matches no
                // case leaves the previous image and tint in place.
                sentIcon.setVisibility(View.VISIBLE);

                // Status codes of the last message: 1 pending, 2 failed, 4 sent, 6 delivered
                switch (lastMessage.getStatus()) {
                    case 4:
                        sentIcon.setImageResource(R.drawable.chat_status_message_check);
                        sentIcon.setColorFilter(getResources().getColor(R.color.primary));
                        break;
                    case 6:
                        sentIcon.setImageResource(R.drawable.chat_status_message_double_check);
                        sentIcon.setColorFilter(getResources().getColor(R.color.primary));
                        break;
                    case 1:
                        sentIcon.setImageResource(R.drawable.chat_status_message_clock);
                        sentIcon.clearColorFilter();
                        break;
                    case 2:
                        sentIcon.setImageResource(R.drawable.chat_status_message_alert);
                        sentIcon.clearColorFilter();
                        break;
                }
            }
        }
    }

    private void clearLastMessage() {
        lastMessage.setText("");
        sentIcon.setVisibility(INVISIBLE);
    }

    private void setIcon(Conversation conversation) {
        // This view is not cached in initViews, so it is looked up on every call.
        ImageView conversationMediaIcon = (ImageView) findViewById(R.id.conversation_media_icon);

        if (conversation != null && conversation.getLastMessage() != null) {
            if(conversation.getUnreadCount() >0){
                conversationMediaIcon.setColorFilter(getResources().getColor(R.color.primary));
            }else{
                conversationMediaIcon.setColorFilter(getResources().getColor(R.color.grayLight));
            }
            conversationMediaIcon.setVisibility(View.VISIBLE);

            switch (conversation.getLastMessage().getType()) {
                case IMAGE:
                    conversationMediaIcon.setImageDrawable(getResources().getDrawable(R.drawable.chat_icon_conversation_camera_disabled));
                    lastMessage.setText(R.string.image);
                    break;
                case AUDIO:
                    conversationMediaIcon.setImageDrawable(getResources().getDrawable(R.drawable.chat_icon_conversation_audio_disabled));
                    lastMessage.setText(formatDuration(conversation.getLastMessage().getDuration()));
                    break;
                case VIDEO:
                    conversationMediaIcon.setImageDrawable(getResources().getDrawable(R.drawable.chat_icon_conversation_video_disabled));
                    lastMessage.setText(R.string.video);
                    break;
                case LOCATION:
                    conversationMediaIcon.setImageDrawable(getResources().getDrawable(R.drawable.chat_icon_conversation_location_disabled));
                    break;
                // Plain text, and any other type, shows the message text with no media icon.
                default:
                    conversationMediaIcon.setVisibility(View.GONE);
                    lastMessage.setText(conversation.getLastMessage().getText());
                    break;
            }
        } else {
            conversationMediaIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The duration is in milliseconds and is shown as zero-padded mm:ss, e.g. 125000 gives
     * "02:05". Minutes are not capped, so 6000000 gives "100:00".
     */
    private String formatDuration(long duration) {
        long minutes = duration / (60 * 1000);
        long seconds = (duration - minutes * 60 * 1000) / 1000;
        return (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
    }
}
