/*
 * Maps each push's "data.TYPE" string to the class that builds its notification and to the system
 * id it is posted under. createNotification scans the constants in declaration order and compares
 * each type string with the bundle's. It hands the context and bundle to the first match's
 * constructor reference, and returns null for an unknown or absent type. NotificationId groups the
 * kinds into five integer ids: GAME, CHAT, LIFE, USER and COMMUNITY.
 */
package com.drabenex.kingdoms.notification;

import android.content.Context;
import android.os.Bundle;

import com.drabenex.gamescommon.notification.type.BaseNotificationType;
import com.drabenex.kingdoms.notification.types.ChannelLevelsNotificationType;
import com.drabenex.kingdoms.notification.types.ChatNewMessageNotification;
import com.drabenex.kingdoms.notification.types.CommunityRoleNotificationType;
import com.drabenex.kingdoms.notification.types.FullLivesNotificationType;
import com.drabenex.kingdoms.notification.types.GameCommonNotification;
import com.drabenex.kingdoms.notification.types.GameExpiredNotification;
import com.drabenex.kingdoms.notification.types.GameLostNotification;
import com.drabenex.kingdoms.notification.types.GameMultichannelCommonNotification;
import com.drabenex.kingdoms.notification.types.GameNearlyExpiredNotification;
import com.drabenex.kingdoms.notification.types.GameNewCustomNotification;
import com.drabenex.kingdoms.notification.types.GamePendingBooksToUnlockNotification;
import com.drabenex.kingdoms.notification.types.GameReadyToOpenBookNotification;
import com.drabenex.kingdoms.notification.types.GameTurnPlayedNotification;
import com.drabenex.kingdoms.notification.types.GameUserRejectNotification;
import com.drabenex.kingdoms.notification.types.GameUserResignNotification;
import com.drabenex.kingdoms.notification.types.GameWonNotification;
import com.drabenex.kingdoms.notification.types.QuestionMultiPublishedNotification;
import com.drabenex.kingdoms.notification.types.QuestionMultiRejectedNotification;
import com.drabenex.kingdoms.notification.types.QuestionMultiReviewedNotification;
import com.drabenex.kingdoms.notification.types.QuestionOnePublishedNotification;
import com.drabenex.kingdoms.notification.types.QuestionOneRejectedNotification;
import com.drabenex.kingdoms.notification.types.QuestionOneReviewedNotification;

/**
 * The game's push kinds, by the "data.TYPE" each comes with, and the system notification id each
 * is shown under (kinds of one id replace or stack on each other).
 */
public enum NotificationType {
    /**
     * Every game kind shares the GAME id, 1, so their notifications meet under one system id. Each
     * constructor reference is called as Creator.create(context, bundle).
     */
    NEW_GAME("NEW_GAME_CHANNEL", NotificationId.GAME, GameCommonNotification::new),
    NEW_GAME_MULTICHANNEL("NEW_GAME_MULTI", NotificationId.GAME, GameMultichannelCommonNotification::new),
    TURN_PLAYED("USER_TURN_LOST", NotificationId.GAME, GameTurnPlayedNotification::new),
    USER_REJECT("USER_REJECT", NotificationId.GAME, GameUserRejectNotification::new),
    USER_RESIGN("USER_RESIGN", NotificationId.GAME, GameUserResignNotification::new),
    GAME_EXPIRED("GAME_EXPIRED", NotificationId.GAME, GameExpiredNotification::new),
    GAME_NEARLY_EXPIRED("GAME_NEARLY_TO_EXPIRE", NotificationId.GAME, GameNearlyExpiredNotification::new),
    GAME_WON("YOU_WIN", NotificationId.GAME, GameWonNotification::new),
    GAME_LOST("YOU_LOST", NotificationId.GAME, GameLostNotification::new),
    CUSTOM("CUSTOM", NotificationId.GAME, GameNewCustomNotification::new),
    /**
     * The book kinds use the USER id, not GAME, like the question kinds below.
     */
    PENDING_BOOKS_TO_UNLOCK("TYPE_PENDING_BOOKS_TO_UNLOCK", NotificationId.USER, GamePendingBooksToUnlockNotification::new),
    READY_TO_OPEN_BOOK("TYPE_READY_TO_OPEN_BOOK", NotificationId.USER, GameReadyToOpenBookNotification::new),
    FULL_LIVES("FULL_LIVES", NotificationId.LIFE, FullLivesNotificationType::new),
    CHAT("NEW_MESSAGE", NotificationId.CHAT, ChatNewMessageNotification::new),
    CHANNEL_LEVELS("CHAN_NEW_LEVEL", NotificationId.COMMUNITY, ChannelLevelsNotificationType::new),
    COMMUNITY_ROLE("NEW_ROLE", NotificationId.COMMUNITY, CommunityRoleNotificationType::new),
    /**
     * Each _PLURAL string reuses its singular kind's class, so both strings build the same
     * notification class.
     */
    QUESTION_ONE_PUBLISHED("CHAN_PUBLISH_QUESTION", NotificationId.USER, QuestionOnePublishedNotification::new),
    QUESTION_ONE_PUBLISHED_PLURAL("CHAN_PUBLISH_QUESTION_PLURAL", NotificationId.USER, QuestionOnePublishedNotification::new),
    QUESTION_ONE_REJECTED("CHAN_REJECT_QUESTION", NotificationId.USER, QuestionOneRejectedNotification::new),
    QUESTION_ONE_REJECTED_PLURAL("CHAN_REJECT_QUESTION_PLURAL", NotificationId.USER, QuestionOneRejectedNotification::new),
    QUESTION_ONE_REVIEWED("CHAN_REVISION_QUESTION", NotificationId.USER, QuestionOneReviewedNotification::new),
    QUESTION_ONE_REVIEWED_PLURAL("CHAN_REVISION_QUESTION_PLURAL", NotificationId.USER, QuestionOneReviewedNotification::new),
    QUESTION_MULTI_PUBLISHED("CHANS_PUBLISH_QUESTIONS", NotificationId.USER, QuestionMultiPublishedNotification::new),
    QUESTION_MULTI_REJECTED("CHANS_REJECT_QUESTIONS", NotificationId.USER, QuestionMultiRejectedNotification::new),
    QUESTION_MULTI_REVIEWED("CHANS_REVISION_QUESTIONS", NotificationId.USER, QuestionMultiReviewedNotification::new);

    /**
     * Example: FULL_LIVES carries LIFE, so its getId() returns 3.
     */
    public enum NotificationId {
        GAME(1), CHAT(2), LIFE(3), USER(4), COMMUNITY(5);

        private final int id;

        NotificationId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * The shape each constant's constructor reference must fit. Any notification class constructor
     * taking (Context, Bundle) fits it.
     */
    interface Creator {
        BaseNotificationType create(Context context, Bundle bundle);
    }

    /**
     * The string matched against "data.TYPE". The 25 type strings are all distinct, so at most one
     * constant matches.
     */
    private final String type;
    private final NotificationId notificationId;
    private final Creator creator;

    NotificationType(String type, NotificationId notificationId, Creator creator) {
        this.type = type;
        this.notificationId = notificationId;
        this.creator = creator;
    }

    /**
     * The int id of this kind's group; for example, CHAT gives 2.
     */
    public int getId() {
        return notificationId.getId();
    }

    /**
     * The notification for these push extras, or null for a "data.TYPE" the game does not show.
     */
    public static BaseNotificationType createNotification(Context context, Bundle bundle) {
        // A missing "data.TYPE" gives null here. String.equals(null) is false, so the loop finds
        // no match and null is returned.
        String type = bundle.getString("data.TYPE");
        // values() returns a new array on each call, and the loop scans all 25 constants linearly.
        for (NotificationType notificationType : values()) {
            if (notificationType.type.equals(type)) {
                return notificationType.creator.create(context, bundle);
            }
        }
        return null;
    }
}
