/*
 * Declares the shop operations, listing products and confirming a user's purchase, plus setters
 * for the transport template and base URL.
 */
package com.drabenex.gamescommon.datasource.client;

import com.drabenex.gamescommon.shop.dto.ConfirmationListDTO;
import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.gamescommon.shop.dto.TransactionInfo;

import org.springframework.web.client.RestTemplate;

public interface ShopClient {
    ProductListDTO getProductList();

    ConfirmationListDTO confirmTransaction(long userId, TransactionInfo confirmRequest);

    void setRestTemplate(RestTemplate restTemplate);

    void setRootUrl(String rootUrl);
}
