/*
 * Confirms a shop transaction for the signed-in user and returns the server's ConfirmationListDTO.
 * TransactionConfirmRunnable makes the same client call but drops the result.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.shop.dto.ConfirmationListDTO;
import com.drabenex.gamescommon.shop.dto.TransactionInfo;
import com.drabenex.tools.api.datasource.APIDataSource;

class ConfirmationListRunnable implements APIDataSource.IAuthRequestRunnable<ConfirmationListDTO> {

    final ShopDataSouce source;
    final TransactionInfo transactionInfo;

    ConfirmationListRunnable(ShopDataSouce source, TransactionInfo transactionInfo) {
        this.source = source;
        this.transactionInfo = transactionInfo;
    }

    @Override
    public ConfirmationListDTO run() {
        return source.client.confirmTransaction(source.credentialsManager.getUserId(), transactionInfo);
    }
}
