/*
 * Holds a followed-channels count in memory only. It starts at -1 until set, and increments and
 * decrements adjust whatever value is held, with no bounds.
 */
package com.drabenex.kingdoms.datasource;

public class FollowedChannelsRepository {

    protected int followedChannelsAmount = -1;

    public void decreaseFollowedChannelsAmount() {
        followedChannelsAmount--;
    }

    public int getFollowedChannelsAmount() {
        return followedChannelsAmount;
    }

    public void increaseFollowedChannelsAmount() {
        followedChannelsAmount++;
    }

    public void setFollowedChannelsAmount(int followedChannelsAmount) {
        this.followedChannelsAmount = followedChannelsAmount;
    }

}
