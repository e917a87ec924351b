/*
 * Holds one order confirmation as a mutable bean: an order id string and a duplicate flag, which
 * stay null and false until their setters run.
 */
package com.drabenex.gamescommon.shop.dto;

public class ConfirmationDTO {
    private String orderId;
    private boolean duplicate;

    public String getOrderId() {
        return orderId;
    }

    public boolean isDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
