/*
 * Wraps the banner request as an authenticated request task whose run asks the shared client for
 * the current user's banners, passing the stored request unchanged.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.datasource.dto.BannerItemDTO;
import com.drabenex.gamescommon.datasource.dto.BannerItemRequestDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

import java.util.List;

class BannerItemsRunnable implements APIDataSource.IAuthRequestRunnable<List<BannerItemDTO>> {

    final CommonDataSource dataSource;
    final BannerItemRequestDTO request;

    BannerItemsRunnable(CommonDataSource dataSource, BannerItemRequestDTO request) {
        this.dataSource = dataSource;
        this.request = request;
    }

    @Override
    public List<BannerItemDTO> run() {
        // The user id is read when the task runs, not when it is built.
        return dataSource.client.getUserBanners(dataSource.credentialsManager.getUserId(), request);
    }

}
