/*
 * Declares message storage: lookups by id, conversation, page, status and unread state, plus
 * writes and removals that return nothing. Lookups that may find nothing return Maybe, while lists
 * and counts mostly return Single.
 */
package com.drabenex.crackme.core.domain.message;

import android.database.sqlite.SQLiteDatabase;

import com.annimon.stream.Optional;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Single;

public interface MessageRepository {
    void deleteAllFor(String conversationId);
    Maybe<CrackMessage> find(String messageId);
    Single<List<CrackMessage>> findAllByConversationId(String conversationId);
    Single<List<CrackMessage>> findFirstConversationPage(String conversationId);
    Maybe<CrackMessage> findLastByConversationId(String conversationId);
    Maybe<CrackMessage> findLastSentOrReceivedMessage();
    Single<List<CrackMessage>> findMediaMessagesByConversationId(String conversationId);
    Single<List<CrackMessage>> findMessagesByIds(List<String> ids);
    Single<List<CrackMessage>> findNextConversationPage(String conversationId, String currentOldestMessageId);
    Maybe<List<CrackMessage>> findPendingMessages();
    Maybe<List<CrackMessage>> findPendingToDownloadMediaMessages();
    Maybe<List<CrackMessage>> findUnreadMessagesByConversationId(String conversationId);
    Single<Integer> findUnreadMessagesSizeByConversationId(String conversationId);
    void put(CrackMessage message);
    void remove(String id);
    Single<Long> size(String conversationId);
    void close();
    /**
     * Unlike the other lookups, this one runs synchronously on a database the caller already has
     * open and returns an Optional.
     */
    Optional<CrackMessage> findLastByConversationId(String conversationId, SQLiteDatabase db);
    void put(List<CrackMessage> messages);
    void remove(List<String> ids);
}
