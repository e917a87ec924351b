package com.drabenex.gamescommon.shop.dto;

/**
 * A purchase to confirm with the server: the store's signed data and signature, or, for Amazon,
 * the store name, its user id and the receipt data.
 */
public class TransactionInfo {

    private String store;
    private String userId;
    private String signedData;
    private String signature;

    public TransactionInfo(String signedData, String signature) {
        this.signedData = signedData;
        this.signature = signature;
    }

    public TransactionInfo(String store, String userId, String signedData) {
        this.store = store;
        this.userId = userId;
        this.signedData = signedData;
    }
}
