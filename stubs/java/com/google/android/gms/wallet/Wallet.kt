/*
 * Stand-in for Google Pay's wallet API (play-services-wallet is not served): billing, not rebuilt.
 * The wallet holds no card: isReadyToPay answers false and loadPaymentData is cancelled, unless a
 * test hands it the payment data to return with [PaymentsClient.paymentData].
 */
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Makes the payments client. */
object Wallet {
    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions): PaymentsClient = PaymentsClient()

    /** Which Google Pay environment to use. */
    class WalletOptions private constructor(val environment: Int) {
        /** Builds the options. */
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_TEST

            fun setEnvironment(environment: Int): Builder = apply { this.environment = environment }

            fun build(): WalletOptions = WalletOptions(environment)
        }
    }
}

/** Google Pay: can it pay, and the payment data for a request. */
class PaymentsClient internal constructor() {
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(paymentData != null)

    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> =
        paymentData?.let { Tasks.forResult(it) } ?: Tasks.forCanceled()

    companion object {
        /** What the wallet hands over; null (the default) means it has no card and the payer cancels. */
        @JvmStatic
        var paymentData: PaymentData? = null
    }
}

/** A readiness request, as the JSON the app built. */
class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String): IsReadyToPayRequest = IsReadyToPayRequest(json)
    }
}

/** A payment request, as the JSON the app built. */
class PaymentDataRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String): PaymentDataRequest = PaymentDataRequest(json)
    }
}

/** What the wallet returns: its JSON carries the payment token. */
class PaymentData(private val json: String) {
    fun toJson(): String = json

    companion object {
        private const val EXTRA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = intent.getStringExtra(EXTRA)?.let { PaymentData(it) }

        internal fun toIntent(data: PaymentData) = Intent().putExtra(EXTRA, data.json)
    }
}

/** Hands a wallet task's outcome to the activity's onActivityResult under the request code. */
object AutoResolveHelper {
    const val RESULT_ERROR = 1

    @JvmStatic
    fun resolveTask(task: Task<PaymentData>, activity: Activity, requestCode: Int) {
        task.addOnCompleteListener { done ->
            val (code, data) = when {
                done.isSuccessful -> Activity.RESULT_OK to PaymentData.toIntent(done.result)
                done.isCanceled -> Activity.RESULT_CANCELED to null
                else -> RESULT_ERROR to null
            }
            Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
                .apply { isAccessible = true }
                .invoke(activity, requestCode, code, data)
        }
    }
}

/** Google Pay's constants that the app uses. */
object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
    const val CARD_NETWORK_VISA = 4
    const val CARD_NETWORK_MASTERCARD = 5
    const val AUTHORIZATION_METHOD_PAN_ONLY = 1
    const val AUTHORIZATION_METHOD_CRYPTOGRAM_3DS = 2
}
