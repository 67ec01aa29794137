/*
 * Sets out how a bridge reports JS API method results: success with JSON data, or failure with a
 * client error plus an optional description, one extra key-value pair and a request id. It also
 * declares background-work checks keyed either by method or by an ErrorCreator.
 */
package com.vk.superapp.browser.internal.bridges

import com.vk.superapp.core.errors.VkAppsErrors

import kotlin.Pair

import org.json.JSONObject

internal interface WebAppBridge {
    fun sendEventSuccess(method: JsApiMethodType, data: JSONObject, requestId: String? = null)
    fun sendEventFailed(
        method: JsApiMethodType,
        error: VkAppsErrors.Client,
        customDescription: String? = null,
        additions: Pair<String, Any>? = null,
        requestId: String? = null
    )

    fun checkForBackgroundWork(
        method: JsApiMethodType,
        strict: Boolean = true
    ): Boolean

    fun checkForBackgroundWork(
        createError: ErrorCreator,
        strict: Boolean = true
    ): Boolean
}
