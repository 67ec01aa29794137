/*
 * Builds string maps of parameters attached to metrics reports: fixed environment data, and the
 * identity of a merchant.
 */
package com.yandex.pay.base.metrica

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.utils.isDebugBuild

internal object MetricaParams {

    fun environmentParams(packageName: String) = mapOf(
        "is_debug" to isDebugBuild().toString(),
        "pay_version" to "2.1.0",
        "host_app" to packageName,
        "sdk" to "com.yandex.pay.base",
    )

    /**
     * Returns a mutable map so callers can add more entries. merchant_url is present only when the
     * merchant has a URL.
     */
    fun merchantParams(
        merchantData: MerchantData
    ): MutableMap<String, String> {
        val params = mutableMapOf(
            "merchant_id" to merchantData.id.value,
            "merchant_name" to merchantData.name.value
        )
        merchantData.url?.let { params["merchant_url"] = it.value }

        return params
    }
}
