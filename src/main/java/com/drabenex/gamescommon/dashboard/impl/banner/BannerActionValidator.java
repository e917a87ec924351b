/*
 * Decides, for a given context, whether a banner's action can be carried out.
 */
package com.drabenex.gamescommon.dashboard.impl.banner;

import android.content.Context;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;

public interface BannerActionValidator {

    public boolean isBannerActionAvailable(Context context, BannerItemDTO banner);
}
