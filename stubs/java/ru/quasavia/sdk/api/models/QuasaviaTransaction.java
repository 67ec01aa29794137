/*
 * Stand-in for the card-payment SDK's API models (the SDK is not served; its gateway is billing):
 * the fields the app reads from the gateway's answers.
 */
package ru.quasavia.sdk.api.models;

/**
 * A charge as the gateway reports it; cardHolderMessage is the text for the payer. When the bank
 * asks the payer to confirm the charge (3-D Secure), paReq is the request for the bank's page at
 * acsUrl and transactionId names the charge that waits for the answer.
 */
public class QuasaviaTransaction {
    private String cardHolderMessage;
    private Long transactionId;
    private String paReq;
    private String acsUrl;

    public String getCardHolderMessage() {
        return cardHolderMessage;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public String getPaReq() {
        return paReq;
    }

    public String getAcsUrl() {
        return acsUrl;
    }
}
