/*
 * Holds a persistable record of how many times one user closed one banner and when the last close
 * happened. Its storage key is built from both ids, so each user and banner pair has its own
 * record.
 */
package com.drabenex.gamescommon.dashboard.impl.banner.filter;

import java.util.Date;

public class BannerClosedInfo{
    private Date lastCloseDate;
    private long userId;
    private long bannerId;
    private int closeCount;

    /**
     * Leaves userId, bannerId and closeCount at 0 and sets the close date to now.
     */
    public BannerClosedInfo() {
        lastCloseDate = new Date();
    }

    public BannerClosedInfo(long userId, long bannerId) {
        this.userId = userId;
        this.bannerId = bannerId;
        this.closeCount = 0;
        this.lastCloseDate = new Date();
    }

    /**
     * For example, userId 7 and bannerId 42 give "BannerClosedDto_7_42". BannerClosedCondition
     * builds its lookup key with this same method, so it matches the key returned by getDtoKey.
     */
    public static String generateDtoKey(final long userId, final long bannerId) {
        return "BannerClosedDto_"+userId+"_"+bannerId;
    }
    
    public long getBannerId() {
        return bannerId;
    }

    public int getCloseCount() {
        return closeCount;
    }

    public String getDtoKey() {
        return generateDtoKey(getUserId(),getBannerId());
    }

    public Date getLastCloseDate() {
        return lastCloseDate;
    }

    public long getUserId() {
        return userId;
    }

    public void setBannerId(long bannerId) {
        this.bannerId = bannerId;
    }

    public void setCloseCount(int closeCount) {
        this.closeCount = closeCount;
    }

    public void setLastCloseDate(Date date) {
        this.lastCloseDate = date;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
