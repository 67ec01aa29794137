/*
 * Reads the token SDK configuration objects from the hosting activity's launch intent, where they
 * are stored as Parcelable extras.
 */
package com.yandex.pay.token.presentation.activity.intentparser

import android.app.Activity
import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.token.HiddenConfig

internal class TokenConfigIntentParser(
    private val activity: Activity,
) {

    fun getPayConfig(): BaseConfig {
        // A missing required config throws IllegalStateException through error(). The hidden
        // config below may be absent, and then it returns null.
        return activity.intent.getParcelableExtra(
            "token_config_extra_key"
        ) ?: error("no config provided")
    }

    fun getHiddenConfig(): HiddenConfig? {
        return activity.intent.getParcelableExtra(
            "token_hidden_config_extra_key"
        )
    }

    companion object
}
