/*
 * Records how a user reached a profile: the caller picks a UserReferal constant and its snake-case
 * name is stored under "referal".
 */
package com.drabenex.kingdoms.tracking.attribute;

public class UserProfileAttributes extends BaseAttributes {

    /**
     * Stored strings mostly mirror constant names in lowercase, but the two FOLLOWING_CHANNEL
     * constants place ALL differently, e.g. LIST_FRIENDS_ALL_FOLLOWING_CHANNEL stores
     * "list_all_friends_following_channel".
     */
    public enum UserReferal {
        CHAT("chat"),
        LIST_CHAT("list_chat"),
        DEEPLINK("deeplink"),
        NOTIFICATION("notification"),
        FRIENDS_TAB("friends_tab"),
        LIST_MUTUAL_FRIENDS("list_mutual_friends"),
        LIST_ALL_MUTUAL_FRIENDS("list_all_mutual_friends"),
        LIST_FRIENDS("list_friends"),
        LIST_ALL_FRIENDS("list_all_friends"),
        LIST_GAME("list_game"),
        GAME("game"),
        NEW_GAME("new_game"),
        SEARCH("search"),
        CC_RANKING("cc_ranking"),
        LIST_FRIENDS_ALL_FOLLOWING_CHANNEL("list_all_friends_following_channel"),
        LIST_FRIENDS_FOLLOWING_CHANNEL("list_friends_following_channel"),
        PLAYER_RANKING("player_ranking"),
        SIMILAR_CHANNELS("similar_channels"),
        OWNER("owner");

        String referalName;

        UserReferal(String referalName) {
            this.referalName = referalName;
        }
    }


    /**
     * A null referal throws NullPointerException when its name is read.
     */
    public UserProfileAttributes(UserReferal referal) {
        attributes.add("referal", referal.referalName);
    }


}
