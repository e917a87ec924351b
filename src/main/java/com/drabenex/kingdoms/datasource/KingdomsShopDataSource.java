/*
 * Serves shop data for the current user: product lists, minishop lists, product packs,
 * game-currency purchases and the activation of temporary free lives, each passed to ShopClient
 * with the user id from credentialsManager. Every call that needs a market value gets it from
 * MarketType through getGoogleMarketValue. The KingdomsShopDataSource_ subclass fills appContext,
 * shopClient and urlManager and then calls afterInject, which gives the client the parent's
 * RestTemplate. refreshBaseURL must then point the client at a root URL before requests reach the
 * right host. Errors go through a CommonErrorHandler.
 */
package com.drabenex.kingdoms.datasource;

import android.content.Context;
import com.drabenex.gamescommon.DrabenexGamesDataSource;
import com.drabenex.gamescommon.datasource.errorhandler.CommonErrorHandler;
import com.drabenex.kingdoms.datasource.java.util.MarketType;
import com.drabenex.kingdoms.domain.model.Product;
import com.drabenex.kingdoms.dto.KingdomsProductDto;
import com.drabenex.kingdoms.dto.KingdomsProductListDto;
import com.drabenex.kingdoms.dto.PurchaseRequestDto;
import com.drabenex.kingdoms.dto.enums.ProductType;
import com.drabenex.tools.api.datasource.URLManager;
import com.drabenex.tools.api.errorhandler.APIErrorHandler;

import java.util.List;

public class KingdomsShopDataSource extends DrabenexGamesDataSource {

    /**
     * The application context, set by the generated subclass.
     */
    protected Context appContext;

    /**
     * Assigned by the subclass before afterInject; every public method here uses it.
     */
    protected ShopClient shopClient;

    /**
     * Read only by the no-argument refreshBaseURL.
     */
    protected URLManager urlManager;

    /**
     * Must run after shopClient is assigned, or it throws NullPointerException; it makes the
     * client use the RestTemplate returned by the parent's getRestTemplate instead of one of its
     * own.
     */
    public void afterInject() {
        shopClient.setRestTemplate(super.getRestTemplate());
    }

    @Override
    public void refreshBaseURL() {
        shopClient.setRootUrl(urlManager.getBaseURL());
    }

    /**
     * An overload for callers that already have a root URL; it bypasses urlManager.
     */
    public void refreshBaseURL(final String baseURL) {
        shopClient.setRootUrl(baseURL);
    }

    @Override
    protected APIErrorHandler createErrorHandler() {
        return new CommonErrorHandler();
    }

    /**
     * The enum constant's name() is sent, so renaming a ProductType constant changes the value the
     * server receives.
     */
    public List<KingdomsProductListDto> getMinishopProductList(ProductType productType) {
        return shopClient.getMinishopProductList(credentialsManager.getUserId(), getGoogleMarketValue(), productType.name());
    }

    public List<KingdomsProductListDto> getProductListDefault() {
        return shopClient.getKingdomsProductListDefault(credentialsManager.getUserId(), getGoogleMarketValue());
    }

    public List<KingdomsProductListDto> getProductListWithHardCurrency() {

        return shopClient.getKingdomsProductListHardCurrency(credentialsManager.getUserId(), getGoogleMarketValue());
    }

    /**
     * The market value is fetched twice, once as a call argument and once inside the
     * PurchaseRequestDto body, which also carries the product id and the fixed "PRODUCTS_V5"
     * string.
     */
    public void purchaseProductWithGameCurrency(final Product product) {
        shopClient.purchaseProductWithGameCurrency(credentialsManager.getUserId(), getGoogleMarketValue(), new PurchaseRequestDto(product.getId(), getGoogleMarketValue(), "PRODUCTS_V5"));
    }


    /**
     * Looked up anew on each call instead of being stored, and used by every shop request here
     * that takes a market argument.
     */
    private String getGoogleMarketValue() {
        return MarketType.getByBuildConfigValue("market_google").getMarketTypeValue();
    }

    public KingdomsProductDto getProductPack(String productId) {
        return shopClient.getProductPackById(credentialsManager.getUserId(), productId, getGoogleMarketValue());
    }

    /**
     * Same arguments as getMinishopProductList, sent through the client's V1 method.
     */
    public List<KingdomsProductListDto> getMinishopProductListV1(ProductType productType) {
        return shopClient.getMinishopProductListV1(credentialsManager.getUserId(), getGoogleMarketValue(), productType.name());
    }

    /**
     * Sends only the user id, with no market value.
     */
    public void activateTemporaryFreeUnlimitedLives() {
        shopClient.activateTemporaryFreeUnlimitedLives(credentialsManager.getUserId());
    }
}
