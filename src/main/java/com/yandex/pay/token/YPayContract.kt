/*
 * Builds the launch intent through the session's intent factory, then maps the finished activity's
 * result code and extras back into a YPayResult.
 */
package com.yandex.pay.token

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Yandex Pay activity Contract { [YPayContractParams], [YPayResult] }.
 */
public class YPayContract : ActivityResultContract<YPayContractParams, YPayResult>() {

    override fun createIntent(context: Context, input: YPayContractParams): Intent =
        input.session.sessionComponent.intentFactory.createIntent(context, input.tokenData)

    /**
     * Only RESULT_FIRST_USER carries a parcelled result; any other code but RESULT_CANCELED, such
     * as RESULT_OK, becomes a Failure.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): YPayResult = when (resultCode) {
        Activity.RESULT_FIRST_USER -> parseResultFrom(intent)
        Activity.RESULT_CANCELED -> YPayResult.Cancelled
        else -> YPayResult.Failure("invalid result code")
    }

    /**
     * A null intent and a missing "result_key" extra both end in the same Failure.
     */
    private fun parseResultFrom(result: Intent?): YPayResult = if (result != null) {
        result.getParcelableExtra<YPayResult>("result_key")
    } else {
        null
    } ?: YPayResult.Failure("invalid intent parsing")

    public companion object
}
