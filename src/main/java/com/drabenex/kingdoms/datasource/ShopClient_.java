package com.drabenex.kingdoms.datasource;

import android.content.Context;

import com.drabenex.kingdoms.dto.KingdomsProductDto;
import com.drabenex.kingdoms.dto.KingdomsProductListDto;
import com.drabenex.kingdoms.dto.PurchaseRequestDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import n.f.c.b.c_2;
import n.f.c.g_2;
import n.f.d.f_2;

/**
 * Each URL is a template whose {placeholders} are filled from the uriVariables map. Map keys must
 * match the placeholder names exactly.
 */
public final class ShopClient_ implements ShopClient {
    private n.f.e.a.n_2 restTemplate = new n.f.e.a.n_2();
    /**
     * Empty until setRootUrl is called. Requests made earlier use a bare path.
     */
    private String rootUrl = "";

    public ShopClient_(Context context) {
        // d() is cleared before adding, so only the two entries added here remain in it.
        this.restTemplate.d().clear();
        this.restTemplate.d().add(new c_2());
        this.restTemplate.d().add(new n.f.c.b.j_2());
    }

    @Override
    public List<KingdomsProductListDto> getKingdomsProductListDefault(long userId, String marketType) {
        HashMap uriVariables = new HashMap();
        uriVariables.put("marketTypeValue", marketType);
        uriVariables.put("userId", Long.valueOf(userId));
        return (List)this.restTemplate.a(this.rootUrl.concat("/users/{userId}/products-v2?shop_type=PRODUCTS_V5&market_type={marketTypeValue}"), g_2.GET, null, new ShopProductsLoaderSecond(this), uriVariables).a();
    }

    @Override
    public List<KingdomsProductListDto> getMinishopProductList(long userId, String marketType, String minishopType) {
        HashMap uriVariables = new HashMap();
        uriVariables.put("marketTypeValue", marketType);
        uriVariables.put("minishopType", minishopType);
        uriVariables.put("userId", Long.valueOf(userId));
        return (List)this.restTemplate.a(this.rootUrl.concat("/users/{userId}/products-v2?market_type={marketTypeValue}&mini_shop={minishopType}"), g_2.GET, null, new ShopProductsLoaderThird(this), uriVariables).a();
    }

    @Override
    public List<KingdomsProductListDto> getMinishopProductListV1(long userId, String marketType, String minishopType) {
        HashMap uriVariables = new HashMap();
        uriVariables.put("marketTypeValue", marketType);
        uriVariables.put("minishopType", minishopType);
        uriVariables.put("userId", Long.valueOf(userId));
        return (List)this.restTemplate.a(this.rootUrl.concat("/users/{userId}/products-v2?shop_type=PRODUCTS_V1&market_type={marketTypeValue}&mini_shop={minishopType}"), g_2.GET, null, new ShopProductsLoaderFourth(this), uriVariables).a();
    }

    @Override
    public List<KingdomsProductListDto> getKingdomsProductListHardCurrency(long userId, String marketType) {
        HashMap uriVariables = new HashMap();
        uriVariables.put("marketTypeValue", marketType);
        uriVariables.put("userId", Long.valueOf(userId));
        return (List)this.restTemplate.a(this.rootUrl.concat("/users/{userId}/products-v2?shop_type=PRODUCTS_V4&market_type={marketTypeValue}"), g_2.GET, null, new ShopProductsLoaderFirst(this), uriVariables).a();
    }

    @Override
    public KingdomsProductDto getProductPackById(long userId, String productId, String marketType) {
        HashMap uriVariables = new HashMap();
        uriVariables.put("productId", productId);
        uriVariables.put("marketTypeValue", marketType);
        uriVariables.put("userId", Long.valueOf(userId));
        return (KingdomsProductDto)this.restTemplate.a(this.rootUrl.concat("/users/{userId}/promotions?product_id={productId}&market_type={marketTypeValue}"), g_2.GET, null, KingdomsProductDto.class, uriVariables).a();
    }

    @Override
    public void purchaseProductWithGameCurrency(long userId, String marketType, PurchaseRequestDto purchaseRequestDto) {
        n.f.c.c_2 requestEntity = new n.f.c.c_2<>(purchaseRequestDto);
        HashMap uriVariables = new HashMap();
        uriVariables.put("marketTypeValue", marketType);
        uriVariables.put("userId", Long.valueOf(userId));
        // The response type is null, so nothing is parsed or returned from the purchase.
        this.restTemplate.a(this.rootUrl.concat("/users/{userId}/products/purchase?market_type={marketTypeValue}"), g_2.POST, requestEntity, (Class)null, (Map)uriVariables);
    }

    @Override
    public void activateTemporaryFreeUnlimitedLives(long userId) {
        // The endpoint takes no data, but a POST still carries an empty body.
        f_2 body = new f_2<>();
        n.f.c.c_2 requestEntity = new n.f.c.c_2<>(body);
        HashMap uriVariables = new HashMap();
        uriVariables.put("userId", Long.valueOf(userId));
        this.restTemplate.a(this.rootUrl.concat("/users/{userId}/unlimited_lives_free"), g_2.POST, requestEntity, (Class)null, (Map)uriVariables);
    }

    @Override
    public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public void setRestTemplate(n.f.e.a.n_2 restTemplate) {
        // This replaces the template built in the constructor, so the d() entries added there no
        // longer apply.
        this.restTemplate = restTemplate;
    }
}
