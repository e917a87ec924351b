/*
 * Implements ShopClient over a Spring RestTemplate that reads and writes JSON through Gson. Each
 * call appends a fixed path to rootUrl, sends the request with exchange and returns the
 * deserialized response body. rootUrl and restTemplate are shared mutable fields, so setters
 * called between requests change where and how later calls go.
 */
package com.drabenex.gamescommon.datasource.client;

import android.content.Context;

import com.drabenex.gamescommon.shop.dto.ConfirmationListDTO;
import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.gamescommon.shop.dto.TransactionInfo;

import java.util.HashMap;

import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

public final class ShopClient_ implements ShopClient {

    private RestTemplate restTemplate = new RestTemplate();
    private String rootUrl = "";

    public ShopClient_(Context _context) {
        // Clearing first leaves the new GsonHttpMessageConverter as the only entry in getMessageConverters().
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    @Override
    public ConfirmationListDTO confirmTransaction(long userId, TransactionInfo confirmRequest) {
        HttpEntity<TransactionInfo> transformerEntity = new HttpEntity<TransactionInfo>(confirmRequest);
        // The "userId" key fills the {userId} template variable, so userId 42 yields rootUrl +
        // "/users/42/post-purchase".
        HashMap<String, Object> urlArgs = new HashMap<String, Object>();
        urlArgs.put("userId", userId);
        return (ConfirmationListDTO) this.restTemplate.exchange(rootUrl.concat("/users/{userId}/post-purchase"), HttpMethod.POST, transformerEntity, ConfirmationListDTO.class, urlArgs).getBody();
    }

    @Override
    public ProductListDTO getProductList() {
        // A null request entity sends the GET with no body and no extra headers.
        return (ProductListDTO) this.restTemplate.exchange(rootUrl.concat("/products"), HttpMethod.GET, null, ProductListDTO.class).getBody();
    }


    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        // A replacement template does not carry the GsonHttpMessageConverter that the constructor added.
        this.restTemplate = restTemplate;
    }

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

}
