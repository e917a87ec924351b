/*
 * Confirms a shop transaction for the signed-in user and ignores the response, returning null.
 * ConfirmationListRunnable makes the same call when the ConfirmationListDTO is needed.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.shop.dto.TransactionInfo;
import com.drabenex.tools.api.datasource.APIDataSource;

class TransactionConfirmRunnable implements APIDataSource.IAuthRequestRunnable<Void> {

    final ShopDataSouce source;
    final TransactionInfo transactionInfo;

    TransactionConfirmRunnable(ShopDataSouce source, TransactionInfo transactionInfo) {
        this.source = source;
        this.transactionInfo = transactionInfo;
    }

    @Override
    public Void run() {
        source.client.confirmTransaction(source.credentialsManager.getUserId(), transactionInfo);
        return null;
    }
}
