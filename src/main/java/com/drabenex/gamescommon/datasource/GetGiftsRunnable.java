/*
 * Fetches the signed-in user's gifts from the common client and returns the result without
 * changing or storing it.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.gifting.dto.GiftsDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class GetGiftsRunnable implements APIDataSource.IAuthRequestRunnable<GiftsDTO> {

    final CommonDataSource dataSource;

    GetGiftsRunnable(CommonDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public GiftsDTO run() {
        return dataSource.client.getGifts(dataSource.credentialsManager.getUserId());
    }
}
