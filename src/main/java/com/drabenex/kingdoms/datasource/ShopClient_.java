/*
 * Issues the shop HTTP calls through a Spring RestTemplate: each method fills a map of URI
 * variables, appends a fixed path to rootUrl and lets exchange expand the {name} placeholders.
 * List calls turn the JSON array body into a mutable ArrayList, and the two POST calls discard the
 * response body. rootUrl starts empty, so setRootUrl must be called first.
 */
package com.drabenex.kingdoms.datasource;

import android.content.Context;

import com.drabenex.kingdoms.dto.KingdomsProductDto;
import com.drabenex.kingdoms.dto.KingdomsProductListDto;
import com.drabenex.kingdoms.dto.PurchaseRequestDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.HttpMethod;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.http.HttpEntity;
import org.springframework.http.converter.json.GsonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class ShopClient_ implements ShopClient {
    /**
     * Default template, used until setRestTemplate swaps it.
     */
    private RestTemplate restTemplate = new RestTemplate();
    private String rootUrl = "";

    public ShopClient_(Context context) {
        // getMessageConverters() is cleared before adding, so only the two entries added here remain in it.
        this.restTemplate.getMessageConverters().clear();
        // Form converter first, Gson second; RestTemplate tries converters in list order.
        this.restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        this.restTemplate.getMessageConverters().add(new GsonHttpMessageConverter());
    }

    @Override
    public List<KingdomsProductListDto> getKingdomsProductListDefault(long userId, String marketType) {
        // Raw map: exchange expands and encodes each {name} from it, so keys must match the
        // placeholders exactly; userId is boxed to a Long.
        HashMap uriVariables = new HashMap();
        uriVariables.put("marketTypeValue", marketType);
        uriVariables.put("userId", Long.valueOf(userId));
        // The array body is copied into an ArrayList so callers can modify it. This call asks for
        // shop_type PRODUCTS_V5, while the other list calls differ only in shop_type and
        // mini_shop.
        return new ArrayList<KingdomsProductListDto>(Arrays.asList((KingdomsProductListDto[]) this.restTemplate.exchange(this.rootUrl.concat("/users/{userId}/products-v2?shop_type=PRODUCTS_V5&market_type={marketTypeValue}"), HttpMethod.GET, null, KingdomsProductListDto[].class, uriVariables).getBody()));
    }

    @Override
    public List<KingdomsProductListDto> getMinishopProductList(long userId, String marketType, String minishopType) {
        HashMap uriVariables = new HashMap();
        uriVariables.put("marketTypeValue", marketType);
        uriVariables.put("minishopType", minishopType);
        uriVariables.put("userId", Long.valueOf(userId));
        // Same as the V1 variant below except that no shop_type is sent.
        return new ArrayList<KingdomsProductListDto>(Arrays.asList((KingdomsProductListDto[]) this.restTemplate.exchange(this.rootUrl.concat("/users/{userId}/products-v2?market_type={marketTypeValue}&mini_shop={minishopType}"), HttpMethod.GET, null, KingdomsProductListDto[].class, uriVariables).getBody()));
    }

    @Override
    public List<KingdomsProductListDto> getMinishopProductListV1(long userId, String marketType, String minishopType) {
        HashMap uriVariables = new HashMap();
        uriVariables.put("marketTypeValue", marketType);
        uriVariables.put("minishopType", minishopType);
        uriVariables.put("userId", Long.valueOf(userId));
        return new ArrayList<KingdomsProductListDto>(Arrays.asList((KingdomsProductListDto[]) this.restTemplate.exchange(this.rootUrl.concat("/users/{userId}/products-v2?shop_type=PRODUCTS_V1&market_type={marketTypeValue}&mini_shop={minishopType}"), HttpMethod.GET, null, KingdomsProductListDto[].class, uriVariables).getBody()));
    }

    @Override
    public List<KingdomsProductListDto> getKingdomsProductListHardCurrency(long userId, String marketType) {
        HashMap uriVariables = new HashMap();
        uriVariables.put("marketTypeValue", marketType);
        uriVariables.put("userId", Long.valueOf(userId));
        // PRODUCTS_V4 with no mini_shop parameter.
        return new ArrayList<KingdomsProductListDto>(Arrays.asList((KingdomsProductListDto[]) this.restTemplate.exchange(this.rootUrl.concat("/users/{userId}/products-v2?shop_type=PRODUCTS_V4&market_type={marketTypeValue}"), HttpMethod.GET, null, KingdomsProductListDto[].class, uriVariables).getBody()));
    }

    @Override
    public KingdomsProductDto getProductPackById(long userId, String productId, String marketType) {
        HashMap uriVariables = new HashMap();
        uriVariables.put("productId", productId);
        uriVariables.put("marketTypeValue", marketType);
        uriVariables.put("userId", Long.valueOf(userId));
        // Single object response from the promotions path, keyed by product_id.
        return (KingdomsProductDto)this.restTemplate.exchange(this.rootUrl.concat("/users/{userId}/promotions?product_id={productId}&market_type={marketTypeValue}"), HttpMethod.GET, null, KingdomsProductDto.class, uriVariables).getBody();
    }

    @Override
    public void purchaseProductWithGameCurrency(long userId, String marketType, PurchaseRequestDto purchaseRequestDto) {
        // The DTO becomes the request body; with the constructor's converters Gson writes it as
        // JSON.
        HttpEntity requestEntity = new HttpEntity<>(purchaseRequestDto);
        HashMap uriVariables = new HashMap();
        uriVariables.put("marketTypeValue", marketType);
        uriVariables.put("userId", Long.valueOf(userId));
        // A null response type means the body is not read; with RestTemplate's default error
        // handler a non-2xx status throws instead of returning.
        this.restTemplate.exchange(this.rootUrl.concat("/users/{userId}/products/purchase?market_type={marketTypeValue}"), HttpMethod.POST, requestEntity, (Class)null, (Map)uriVariables);
    }

    @Override
    public void activateTemporaryFreeUnlimitedLives(long userId) {
        // An empty form map is posted as the body; with the constructor's converters
        // FormHttpMessageConverter writes it.
        LinkedMultiValueMap body = new LinkedMultiValueMap<>();
        HttpEntity requestEntity = new HttpEntity<>(body);
        HashMap uriVariables = new HashMap();
        uriVariables.put("userId", Long.valueOf(userId));
        // Only userId fills the path.
        this.restTemplate.exchange(this.rootUrl.concat("/users/{userId}/unlimited_lives_free"), HttpMethod.POST, requestEntity, (Class)null, (Map)uriVariables);
    }

    @Override
    public void setRootUrl(String rootUrl) {
        // Read on every call, so a new value applies to the next request.
        this.rootUrl = rootUrl;
    }

    @Override
    public void setRestTemplate(RestTemplate restTemplate) {
        // This replaces the template built in the constructor, so the getMessageConverters() entries added there no
        // longer apply.
        this.restTemplate = restTemplate;
    }
}
