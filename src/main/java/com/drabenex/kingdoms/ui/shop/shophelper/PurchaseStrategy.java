/*
 * Single operation each product type implements to apply a bought quantity.
 */
package com.drabenex.kingdoms.ui.shop.shophelper;

interface PurchaseStrategy {
    void apply(PurchaseContext purchaseContext, int quantity);
}
