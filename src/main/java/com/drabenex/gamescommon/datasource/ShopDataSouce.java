/*
 * Lists products and confirms purchases through a shop client, running the confirmations through
 * the inherited executeRequest. afterInject gives the client its rest template. refreshBaseURL
 * points the client at the URL manager's base URL or at a root URL the caller supplies.
 */
package com.drabenex.gamescommon.datasource;

import com.drabenex.gamescommon.DrabenexGamesDataSource;
import com.drabenex.gamescommon.datasource.client.ShopClient;
import com.drabenex.gamescommon.datasource.errorhandler.CommonErrorHandler;
import com.drabenex.gamescommon.shop.dto.ConfirmationListDTO;
import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.gamescommon.shop.dto.TransactionInfo;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.api.errorhandler.APIErrorHandler;

public class ShopDataSouce extends DrabenexGamesDataSource {

    protected ShopClient client;
    protected URLManager urlManager;

    /**
     * Needs client to be set already; ShopDataSouce_.init_ calls it last, after every field is
     * assigned.
     */
    public void afterInject() {
        client.setRestTemplate(createRestTemplate());
    }

    @Override
    protected APIErrorHandler createErrorHandler() {
        return new CommonErrorHandler();
    }

    public ProductListDTO getProductList() {
        return client.getProductList();
    }

    /**
     * Builds the transaction info from a fixed type tag, the user id and the data, and discards
     * the result of the request.
     */
    public void confirmAmazonTransaction(String userId, String data) {
        TransactionInfo transactionInfo = new TransactionInfo("AMAZONV2", userId, data);
        executeRequest(new TransactionConfirmRunnable(this, transactionInfo));
    }

    /**
     * Unlike the call above, this returns the confirmation list produced by the request.
     */
    public ConfirmationListDTO confirmTransaction(String signedData, String signature) {
        TransactionInfo transactionInfo = new TransactionInfo(signedData, signature);
        return executeRequest(new ConfirmationListRunnable(this, transactionInfo));
    }

    @Override
    public void refreshBaseURL() {
        client.setRootUrl(urlManager.getBaseURL());
    }

    public void refreshBaseURL(String rootURL) {
        client.setRootUrl(rootURL);
    }

}
