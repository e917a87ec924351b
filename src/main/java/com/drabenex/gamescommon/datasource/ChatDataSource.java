package com.drabenex.gamescommon.datasource;

import android.content.Context;
import android.text.format.DateUtils;

import com.drabenex.gamescommon.DrabenexGamesDataSource;
import com.drabenex.gamescommon.database.dao.ChatHistoryDao;
import com.drabenex.gamescommon.database.entity.ChatHistory;
import com.drabenex.gamescommon.datasource.client.CommonClient;
import com.drabenex.gamescommon.datasource.dto.MessageDTO;
import com.drabenex.gamescommon.datasource.dto.MessageListDTO;
import com.drabenex.gamescommon.datasource.errorhandler.CommonErrorHandler;
import com.drabenex.gamescommon.menu.friends.FriendsPanelDataManager;
import com.drabenex.gamescommon.notification.NotificationListenerBinder;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.api.errorhandler.APIErrorHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The chat between the user and another user: messages sent, read and deleted through the common
 * client, and a local history of each conversation (ChatHistory), refreshed when it is old.
 */
public class ChatDataSource extends DrabenexGamesDataSource {

    /**
     * A stored history older than this is fetched again.
     */
    static final long HISTORY_MAX_AGE_MS = DateUtils.MINUTE_IN_MILLIS;

    protected CommonClient client;
    protected URLManager urlManager;
    protected NotificationListenerBinder notificationListenerBinder;
    protected FriendsPanelDataManager friendsPanelDataManager;
    protected Context appContext;

    /**
     * Told when a conversation's history has been brought up to date.
     */
    public interface OnUpdateFinishedListener {
        void onUpdateFinished();
    }

    public void afterInject() {
        context = appContext;
        client.setRestTemplate(createRestTemplate());
        refreshBaseURL();
    }

    @Override
    public void refreshBaseURL() {
        client.setRootUrl(urlManager.getBaseURL());
    }

    @Override
    protected APIErrorHandler createErrorHandler() {
        return new CommonErrorHandler();
    }

    public MessageListDTO getChatMessagesUnified(Long chatId, int limit, long fromTime, boolean unreadOnly) {
        return execute(new GetChatMessagesRunnable(this, chatId, limit, fromTime, unreadOnly));
    }

    public MessageListDTO resetChatAlert(long chatId) {
        return execute(new ResetChatAlertRunnable(this, chatId));
    }

    public void postChatMessage(String message, long chatId) {
        execute(new PostChatMessageRunnable(this, message, chatId));
    }

    public void postChatMessageUnified(String message, long chatId, long recipientId) {
        execute(new PostChatMessageUnifiedRunnable(this, message, chatId, recipientId));
    }

    public void deleteChatMessage(long chatId, long messageId) {
        execute(new DeleteChatMessageRunnable(this, chatId, messageId));
    }

    public void deleteAllChats(long chatId) {
        execute(new DeleteAllChatsRunnable(this, chatId));
        new ChatHistoryDao(appContext).deleteById(ChatHistory.class, chatId);
    }

    /**
     * The stored history of the conversation with the user, or null when there is none.
     */
    public ChatHistory getChatHistory(Long otherUserId) {
        return new ChatHistoryDao(appContext).findById(ChatHistory.class, otherUserId);
    }

    /**
     * Adds the messages to the stored history of the conversation and marks it as synced now.
     */
    public void saveChatHistory(MessageListDTO messageList, Long otherUserId) {
        ChatHistoryDao dao = new ChatHistoryDao(appContext);
        ChatHistory history = dao.findById(ChatHistory.class, otherUserId);
        if (history == null) {
            history = new ChatHistory();
            history.setId(otherUserId);
        }
        List<MessageDTO> messages = new ArrayList<MessageDTO>();
        if (history.getMessageList() != null) {
            messages.addAll(history.getMessageList());
        }
        if (messageList != null && messageList.getList() != null) {
            messages.addAll(messageList.getList());
        }
        history.setMessageList(messages);
        history.setSyncDate(new Date());
        dao.createOrUpdate(ChatHistory.class, history);
    }

    /**
     * Fetches the conversation's messages when its last sync is older than a minute (or never
     * happened), stores them, then tells the listener, which may be null. Runs on the caller's
     * thread; ChatDataSource_ moves it to a background one.
     */
    public void updateHistoryIfOld(Long otherUserId, Date lastSyncDate, OnUpdateFinishedListener onUpdateFinishedListener) {
        if (lastSyncDate == null || System.currentTimeMillis() - lastSyncDate.getTime() > HISTORY_MAX_AGE_MS) {
            long fromTime = lastSyncDate == null ? 0 : lastSyncDate.getTime() / 1000;
            saveChatHistory(getChatMessagesUnified(otherUserId, 1, fromTime, true), otherUserId);
        }
        if (onUpdateFinishedListener != null) {
            onUpdateFinishedListener.onUpdateFinished();
        }
    }
}
