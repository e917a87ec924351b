package com.drabenex.kingdoms.ui.shop.shophelper;

import com.annimon.stream.Stream;

class PackStrategy implements PurchaseStrategy {

    // Applies the strategy of every item contained in the pack.
    @Override
    public void apply(PurchaseContext purchaseContext, int quantity) {
        // Quantity is ignored. An item of type PACK would reapply these same items.
        Stream.of(purchaseContext.getProduct().getItems()).forEach(item -> {
            purchaseContext.executeStrategy(item.getType(), item);
        });
    }
}
