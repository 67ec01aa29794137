/*
 * Builds the Intent that opens YPayTokenActivity, carrying the factory's fixed session key and
 * configs plus the token data passed to each call.
 */
package com.yandex.pay.token.presentation.navigation

import android.content.Context
import android.content.Intent

import com.yandex.pay.base.core.models.config.BaseConfig
import com.yandex.pay.base.presentation.views.extentions.createIntent
import com.yandex.pay.token.HiddenConfig
import com.yandex.pay.token.PaymentSessionKey
import com.yandex.pay.token.TokenData
import com.yandex.pay.token.presentation.main.YPayTokenActivity

internal class IntentFactory(
    private val sessionKey: PaymentSessionKey,
    private val config: BaseConfig,
    private val hiddenConfig: HiddenConfig?,
) {
    fun createIntent(context: Context, tokenData: TokenData): Intent {
        val intent = context.createIntent(YPayTokenActivity::class.java)
        // OR keeps any flags createIntent already set; CLEAR_TOP with SINGLE_TOP reuses an
        // existing instance in the task and clears the activities above it, instead of adding
        // another.
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("session_key_extra_key", sessionKey)
        intent.putExtra("token_config_extra_key", config)
        intent.putExtra("token_hidden_config_extra_key", hiddenConfig)
        intent.putExtra("token_data_extra_key", tokenData)
        return intent
    }
}
