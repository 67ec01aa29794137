/*
 * Reads the required token data from the activity's launch intent. If the extra is missing,
 * error() throws IllegalStateException.
 */
package com.yandex.pay.token.presentation.activity.intentparser

import android.app.Activity
import com.yandex.pay.token.TokenData

internal class TokenDataIntentParser(
    private val activity: Activity,
) {

    fun getTokenData(): TokenData {
        return activity.intent.getParcelableExtra(
            "token_data_extra_key"
        ) ?: error("no data provided")
    }

    companion object
}
