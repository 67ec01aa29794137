/*
 * Builds Google Pay API JSON requests, version 2.0, from the card networks, authorization methods
 * and gateway tokenization pairs listed in ConstantsGPay. isReadyToPay sends only the card method,
 * with no tokenization. createTransaction adds the tokenization spec and a final rouble total, and
 * createPaymentDataRequest parses that JSON into the request a PaymentsClient accepts. Every
 * request starts from a fresh base object, and WalletConstants codes are mapped to the names the
 * JSON expects.
 */
package org.valtevan.mobileapp.android.payment

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import org.json.JSONArray
import org.json.JSONObject

/**
 * Google Pay requests built from [ConstantsGPay]: the card networks and methods accepted, and the
 * gateway that turns the Google Pay token into a charge.
 */
object PaymentsUtil {
    /**
     * Maps WalletConstants network codes to their JSON names. cardPaymentMethod reads it with
     * getValue, which throws NoSuchElementException for any network in
     * ConstantsGPay.SUPPORTED_NETWORKS that has no entry here.
     */
    private val NETWORK_NAMES = mapOf(
        WalletConstants.CARD_NETWORK_VISA to "VISA",
        WalletConstants.CARD_NETWORK_MASTERCARD to "MASTERCARD"
    )
    /**
     * Same lookup rule for authorization methods: every code in ConstantsGPay.SUPPORTED_METHODS
     * needs an entry here, or getValue throws.
     */
    private val METHOD_NAMES = mapOf(
        WalletConstants.AUTHORIZATION_METHOD_PAN_ONLY to "PAN_ONLY",
        WalletConstants.AUTHORIZATION_METHOD_CRYPTOGRAM_3DS to "CRYPTOGRAM_3DS"
    )

    /**
     * The client is bound to the given activity and set to the Wallet test environment; the
     * activity must be non-null, or the !! throws before Wallet is called.
     */
    fun createPaymentsClient(activity: Activity?): PaymentsClient = Wallet.getPaymentsClient(
        activity!!,
        Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_TEST).build()
    )

    /** Asks whether the payer can pay with one of the accepted cards. */
    fun isReadyToPay(client: PaymentsClient): Task<Boolean> {
        // The readiness check carries no tokenization spec and no transaction info, only the
        // accepted card networks and methods.
        val request = baseRequest().put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod(false)))
        return client.isReadyToPay(IsReadyToPayRequest.fromJson(request.toString()))
    }

    /** The payment request for [price] roubles, tokenized for the gateway. */
    fun createTransaction(price: String): JSONObject = baseRequest()
        .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod(true)))
        .put(
            "transactionInfo", JSONObject()
                .put("totalPrice", price)
                .put("totalPriceStatus", "FINAL")
                .put("currencyCode", "RUB")
        )

    /**
     * Expects the object from createTransaction; the JSON is passed to the Wallet library as a
     * string.
     */
    fun createPaymentDataRequest(json: JSONObject): PaymentDataRequest = PaymentDataRequest.fromJson(json.toString())

    /**
     * A new object on each call, so the put chains of one request never leak into another.
     */
    private fun baseRequest() = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    /**
     * withTokenization is true only for the charge request; the readiness check passes false.
     */
    private fun cardPaymentMethod(withTokenization: Boolean): JSONObject {
        val card = JSONObject()
            .put("type", "CARD")
            .put(
                "parameters", JSONObject()
                    .put("allowedAuthMethods", JSONArray(ConstantsGPay.SUPPORTED_METHODS.map { METHOD_NAMES.getValue(it) }))
                    .put("allowedCardNetworks", JSONArray(ConstantsGPay.SUPPORTED_NETWORKS.map { NETWORK_NAMES.getValue(it) }))
            )
        if (withTokenization) {
            // The gateway name goes in first. A pair from GATEWAY_TOKENIZATION_PARAMETERS with the
            // key "gateway" would replace it, because JSONObject.put overwrites an existing key.
            val parameters = JSONObject().put("gateway", "quasavia")
            ConstantsGPay.GATEWAY_TOKENIZATION_PARAMETERS.forEach { parameters.put(it.first, it.second) }
            // The PAYMENT_GATEWAY type makes the returned token go to the named gateway.
            card.put("tokenizationSpecification", JSONObject().put("type", "PAYMENT_GATEWAY").put("parameters", parameters))
        }
        return card
    }
}
