package com.drabenex.gamescommon.datasource.client;

import android.content.Context;

import com.drabenex.gamescommon.shop.dto.ConfirmationListDTO;
import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.gamescommon.shop.dto.TransactionInfo;

import java.util.HashMap;

import n.f.c.b.j_2;
import n.f.c.c_2;
import n.f.c.g_2;
import n.f.e.a.n_2;

public final class ShopClient_ implements ShopClient {

    private n_2 restTemplate = new n_2();
    /**
     * Set this through setRootUrl before making requests, since every call prefixes it to its
     * path.
     */
    private String rootUrl = "";

    public ShopClient_(Context _context) {
        // Clearing first leaves the new j_2 as the only entry in d().
        restTemplate.d().clear();
        restTemplate.d().add(new j_2());
    }

    @Override
    public ConfirmationListDTO confirmTransaction(long userId, TransactionInfo confirmRequest) {
        c_2<TransactionInfo> transformerEntity = new c_2<TransactionInfo>(confirmRequest);
        HashMap<String, Object> urlArgs = new HashMap<String, Object>();
        // The key must match the {userId} placeholder in the path.
        urlArgs.put("userId", userId);
        return (ConfirmationListDTO) this.restTemplate.a(rootUrl.concat("/users/{userId}/post-purchase"), g_2.POST, transformerEntity, ConfirmationListDTO.class, urlArgs).a();
    }

    @Override
    public ProductListDTO getProductList() {
        return (ProductListDTO) this.restTemplate.a(rootUrl.concat("/products"), g_2.GET, null, ProductListDTO.class).a();
    }


    @Override
    public void setRestTemplate(n_2 restTemplate) {
        // A replacement template does not carry the j_2 that the constructor added.
        this.restTemplate = restTemplate;
    }

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

}
