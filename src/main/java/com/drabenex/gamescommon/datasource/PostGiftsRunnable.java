/*
 * Sends a gift action for the signed-in user to the common client as it is, with no gift id.
 * PutGiftRunnable is the variant that targets a single gift.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.gifting.dto.GiftActionDTO;
import com.drabenex.tools.api.datasource.APIDataSource;

class PostGiftsRunnable implements APIDataSource.IAuthRequestRunnable<Void> {

    final CommonDataSource dataSource;
    final GiftActionDTO action;

    PostGiftsRunnable(CommonDataSource dataSource, GiftActionDTO action) {
        this.dataSource = dataSource;
        this.action = action;
    }

    @Override
    public Void run() {
        dataSource.client.postGifts(dataSource.credentialsManager.getUserId(), action);
        return null;
    }
}
