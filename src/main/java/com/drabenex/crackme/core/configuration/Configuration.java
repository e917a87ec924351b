/*
 * Holds process-wide chat state in static fields: the signed-in user's credentials, the id of the
 * conversation on screen and the last sync time, plus fixed paging, image, video and database
 * limits. Credentials are replaced whole by setCredentials and dropped by clearCredentials. Each
 * reader copies the volatile reference to a local once before testing it. The database name is
 * derived from the current user, so it changes whenever the signed-in user changes.
 */
package com.drabenex.crackme.core.configuration;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.drabenex.crackme.core.domain.contact.Contact;

/**
 * Session-wide chat settings: the signed-in user's credentials, the conversation on screen, the
 * paging and media limits and the last sync date.
 */
public class Configuration {

    private static final int PAGE_SIZE = 20;
    private static final int MIN_LOCAL_PAGES_SIZE = 3;
    private static final int IMAGE_WIDTH = 1280;
    private static final int IMAGE_HEIGHT = 1280;
    /**
     * 15 MiB: 15 × 1024 × 1024 = 15,728,640 bytes; the L suffix keeps the product in long
     * arithmetic.
     */
    private static final long VIDEO_SIZE_LIMIT = 15L * 1024 * 1024;
    private static final int VIDEO_DURATION_LIMIT = 30;
    private static final int VIDEO_QUALITY = 0;
    private static final int DATABASE_VERSION = 1;

    /**
     * Volatile so a write on one thread is seen by readers on others; the three fields are
     * independent and are not updated together atomically.
     */
    private static volatile StoredCredentials credentials;
    private static volatile String currentConversationId;
    private static volatile long syncLastDate;

    public static void setCredentials(String username, String password, String attachmentPassword) {
        credentials = new StoredCredentials(username, password, attachmentPassword);
    }

    public static void clearCredentials() {
        credentials = null;
    }

    public static void executeIfHasCredentials(Consumer<StoredCredentials> action) {
        // Reading the field once means a clearCredentials on another thread cannot null it between
        // the check and accept; credentials whose username is null are treated as absent and the
        // action is skipped.
        StoredCredentials stored = credentials;
        if (stored != null && stored.getUsername() != null) {
            action.accept(stored);
        }
    }

    public static String getCurrentUser() {
        StoredCredentials stored = credentials;
        return stored == null ? null : stored.getUsername();
    }

    public static String getCurrentAttachmentCookie() {
        StoredCredentials stored = credentials;
        return stored == null ? null : stored.getAttachmentPassword();
    }

    public static boolean isMe(String userId) {
        // A null id gives false, and so does a signed-out state, because equals(null) on a
        // non-null id is false.
        return userId != null && userId.equals(getCurrentUser());
    }

    public static boolean isMe(Contact contact) {
        return contact != null && isMe(contact.getId());
    }

    /**
     * One database per signed-in user.
     */
    public static String getDatabaseName() {
        // For user "alice" this gives crackme_alice.db; with no credentials, string concatenation
        // of null gives crackme_null.db.
        return "crackme_" + getCurrentUser() + ".db";
    }

    public static int getDatabaseVersion() {
        return DATABASE_VERSION;
    }

    public static Optional<String> getCurrentConversationId() {
        // Empty when no conversation is on screen, that is, before any muteNotificationsFor or
        // after unMuteNotifications.
        return Optional.ofNullable(currentConversationId);
    }

    /**
     * While a conversation is on screen its pushes are consumed (see CrackMe.consumePushNotificationFor).
     */
    public static void muteNotificationsFor(String conversationId) {
        currentConversationId = conversationId;
    }

    public static void unMuteNotifications() {
        currentConversationId = null;
    }

    public static long getSyncLastDate() {
        return syncLastDate;
    }

    public static void setSyncLastDate(long lastDate) {
        syncLastDate = lastDate;
    }

    public static int getPageSize() {
        return PAGE_SIZE;
    }

    public static int getMinLocalPagesSize() {
        return MIN_LOCAL_PAGES_SIZE;
    }

    public static int getImageWidth() {
        return IMAGE_WIDTH;
    }

    public static int getImageHeight() {
        return IMAGE_HEIGHT;
    }

    public static long getVideoSizeLimit() {
        return VIDEO_SIZE_LIMIT;
    }

    public static int getVideoDurationLimit() {
        return VIDEO_DURATION_LIMIT;
    }

    public static int getVideoQuality() {
        return VIDEO_QUALITY;
    }

    /**
     * An immutable snapshot of one sign-in, replaced by a new object on each setCredentials, so a
     * reader holding one copy never sees fields from two different users.
     */
    public static class StoredCredentials {
        private final String username;
        private final String password;
        private final String attachmentPassword;

        StoredCredentials(String username, String password, String attachmentPassword) {
            this.username = username;
            this.password = password;
            this.attachmentPassword = attachmentPassword;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getAttachmentPassword() {
            return attachmentPassword;
        }
    }
}
