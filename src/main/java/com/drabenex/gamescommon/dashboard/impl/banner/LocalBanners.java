/*
 * Snapshot of the last server banner response that BannerManager persists under CLASS_KEY: the
 * banner list, when it was fetched, and for which user. isCacheValid checks all three before the
 * snapshot is reused.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

import java.util.Date;
import java.util.List;

public class LocalBanners {

    /**
     * Key used to store and read the snapshot through the persistence manager.
     */
    public final static String CLASS_KEY = "local_banners";

    private List<BannerItemDTO> banners;
    private Date                lastUpdate;
    /**
     * Defaults to 0 until setUserId is called.
     */
    private long                userId;

    public List<BannerItemDTO> getBanners() {
        return banners;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public long getUserId() {
        return userId;
    }

    public void setBanners(List<BannerItemDTO> banners) {
        this.banners = banners;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
