package com.drabenex.kingdoms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drabenex.gamescommon.IBillingListener;
import com.drabenex.gamescommon.helper.ProductBillingResult;
import com.drabenex.kingdoms.billing.StoreBilling;
import com.drabenex.kingdoms.dto.KingdomsProductDto;
import com.drabenex.kingdoms.dto.enums.ProductType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shop's link to the store: knows the products the server lists, starts a real-money purchase
 * from the screen that is showing and tells the registered listeners how it went.
 */
public class KingdomsShopManager {

    public static final int PURCHASE_REQUEST_CODE = 10001;

    protected Context context;

    private final Map<String, KingdomsProductDto> products = new HashMap<>();
    private final List<IBillingListener> listeners = new ArrayList<>();
    private Activity activity;

    public void registerActivity(Activity activity) {
        this.activity = activity;
    }

    public void unRegisterActivity(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public void registerListener(IBillingListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterListener(IBillingListener listener) {
        listeners.remove(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        StoreBilling.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps the products the server listed, by their store id.
     */
    public void addProducts(List<KingdomsProductDto> productList) {
        for (KingdomsProductDto product : productList) {
            products.put(product.getId(), product);
        }
    }

    public KingdomsProductDto getProduct(String sku) {
        return products.get(sku);
    }

    public boolean hasProductOfType(ProductType type) {
        return getProductOfType(type) != null;
    }

    /**
     * A listed product whose item is of the type; null when the server listed none.
     */
    public KingdomsProductDto getProductOfType(ProductType type) {
        for (KingdomsProductDto product : products.values()) {
            if (product.getItem() != null && type == product.getItem().getType()) {
                return product;
            }
        }
        return null;
    }

    /**
     * Buys the product with real money through the store. The listener given, and every registered
     * one, hears the outcome; a store answer other than paid is an error (3: billing unavailable).
     */
    public void purchaseProduct(String sku, IBillingListener listener) {
        final Set<IBillingListener> targets = new LinkedHashSet<>(listeners);
        if (listener != null) {
            targets.add(listener);
        }
        StoreBilling.getInstance().launchPurchaseFlow(activity, sku, PURCHASE_REQUEST_CODE, (response, message, productId) -> {
            for (IBillingListener target : targets) {
                if (response == ProductBillingResult.RESPONSE_OK) {
                    target.onPurchaseSucceded(productId);
                } else {
                    target.onPurchaseError(new ProductBillingResult(response, message));
                }
            }
        });
    }
}
