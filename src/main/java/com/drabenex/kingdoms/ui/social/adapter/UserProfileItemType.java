/*
 * Adds five list types, numbered 5 to 9, to the shared profile item types. The adapter compares
 * against these exact instances, and each item reports its type through ordinal() on the same
 * constants.
 */
package com.drabenex.kingdoms.ui.social.adapter;

import com.drabenex.gamescommon.profile.social.adapter.SocialProfileItemType;

public class UserProfileItemType extends SocialProfileItemType {

    public static final SocialProfileItemType QUESTIONS_ANSWERED_ITEM = new UserProfileItemType(5);
    public static final SocialProfileItemType CHANNEL_ITEM = new UserProfileItemType(6);
    public static final SocialProfileItemType GAMES_PLAYED_ITEM = new UserProfileItemType(7);
    public static final SocialProfileItemType SEPARATOR_ITEM = new UserProfileItemType(8);
    public static final SocialProfileItemType MY_CHANNELS_ITEM = new UserProfileItemType(9);

    protected UserProfileItemType(int value) {
        super(value);
    }

}
