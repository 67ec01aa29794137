/*
 * Reads the payment session key from the activity's launch intent. If the extra is missing,
 * getSessionKey throws IllegalStateException.
 */
package com.yandex.pay.token.presentation.activity.intentparser

import android.app.Activity
import com.yandex.pay.token.PaymentSessionKey

internal class TokenSessionKeyParser(
    private val activity: Activity
) {

    fun getSessionKey(): PaymentSessionKey {
        return activity.intent.getParcelableExtra(
            "session_key_extra_key"
        ) ?: error("no data provided")
    }

    companion object
}
