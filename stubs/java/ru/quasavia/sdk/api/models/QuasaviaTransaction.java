/*
 * Stand-in for the card-payment SDK's API models (the SDK is not served; its gateway is billing):
 * the fields the app reads from the gateway's answers.
 */
package ru.quasavia.sdk.api.models;

/** A charge as the gateway reports it; cardHolderMessage is the text for the payer. */
public class QuasaviaTransaction {
    private String cardHolderMessage;

    public String getCardHolderMessage() {
        return cardHolderMessage;
    }
}
