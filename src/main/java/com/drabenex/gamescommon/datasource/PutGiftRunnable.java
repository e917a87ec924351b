/*
 * Applies a gift action to one gift, chosen by id, for the signed-in user. The action object goes
 * to the client unchanged, and nothing is returned.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.gifting.dto.GiftActionDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class PutGiftRunnable implements APIDataSource.IAuthRequestRunnable<Void> {

    final CommonDataSource dataSource;
    final long giftId;
    final GiftActionDTO action;

    PutGiftRunnable(CommonDataSource dataSource, long giftId, GiftActionDTO action) {
        this.dataSource = dataSource;
        this.giftId = giftId;
        this.action = action;
    }

    @Override
    public Void run() {
        dataSource.client.putGift(dataSource.credentialsManager.getUserId(), giftId, action);
        return null;
    }
}
