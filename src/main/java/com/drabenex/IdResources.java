package com.drabenex;

/**
 * View ids of the shared chat list items, as constants of their own.
 */
public final class IdResources {

    public static final int user_avatar = R.id.user_avatar;
    public static final int message_container = R.id.message_container;
    public static final int hour_container = R.id.hour_container;
    public static final int image = R.id.image;
    public static final int transfer_feedback = R.id.transfer_feedback;

    private IdResources() {
    }
}
