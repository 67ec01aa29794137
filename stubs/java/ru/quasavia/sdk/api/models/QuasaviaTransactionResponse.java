/*
 * Stand-in for the card-payment SDK's API models (the SDK is not served; its gateway is billing):
 * the gateway's answer to a charge.
 */
package ru.quasavia.sdk.api.models;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/** The gateway's answer to a charge: success, or a message, and the transaction. */
public class QuasaviaTransactionResponse {
    private Boolean success;
    private String message;
    private QuasaviaTransaction transaction;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public QuasaviaTransaction getTransaction() {
        return transaction;
    }

    /**
     * Passes a successful answer, or one that asks for 3-D Secure, on and turns any other into an
     * error with the gateway's message.
     */
    public ObservableSource<QuasaviaTransactionResponse> handleError() {
        if (Boolean.TRUE.equals(success) || (transaction != null && transaction.getPaReq() != null)) {
            return Observable.just(this);
        }
        String text = transaction != null && transaction.getCardHolderMessage() != null ? transaction.getCardHolderMessage() : message;
        return Observable.error(new Exception(text));
    }
}
