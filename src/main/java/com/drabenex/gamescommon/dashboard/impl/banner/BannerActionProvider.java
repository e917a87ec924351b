/*
 * Runs the action behind a tapped banner; BannerSlideShow calls it when a banner is clicked.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

public interface BannerActionProvider {

    public void executeBannerAction(Context context, BannerItemDTO banner);
}
