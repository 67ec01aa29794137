// Stand-ins for the VK mini-app engine's JS API: method types, events and the base web bridge.
package com.vk.superapp.browser.internal.bridges

import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.js.bridge.events.BaseEvent
import com.vk.superapp.js.bridge.events.EventNames
import org.json.JSONObject

/** A JS API method a page calls, by its full name. */
enum class JsApiMethodType(val fullName: String) {
    RECOMMEND_APP("VKWebAppRecommend"),
    SHOW_CLIP_BOX("VKWebAppShowClipBox"),
}

/** An event the host sends a page on its own. */
enum class JsApiEvent { VIEW_HIDE, VIEW_RESTORE }

/**
 * The host side of a page's JS bridge: keeps the request id of each method's last call. The engine
 * that delivers answers to the page is not rebuilt, so answers go nowhere.
 */
internal open class BaseWebBridge : WebAppBridge {
    protected val requestIds = HashMap<String, String>()

    /** Takes the call's `request_id` and lets it proceed. */
    open fun onJsApiCalled(method: JsApiMethodType, data: String?): Boolean {
        val requestId = data?.let { runCatching { JSONObject(it).optString("request_id") }.getOrNull() }
        if (!requestId.isNullOrEmpty()) requestIds[method.fullName] = requestId
        return true
    }

    open fun getRequestId(method: JsApiMethodType): String = requestIds[method.fullName].orEmpty()

    open fun getRequestId(event: EventNames): String = requestIds[event.name].orEmpty()

    open fun sendError(event: EventNames, error: BaseEvent.Error) = Unit

    override fun sendEventSuccess(method: JsApiMethodType, data: JSONObject, requestId: String?) = Unit

    override fun sendEventFailed(
        method: JsApiMethodType,
        error: VkAppsErrors.Client,
        customDescription: String?,
        additions: Pair<String, Any>?,
        requestId: String?
    ) = Unit

    open fun sendEventFailed(method: JsApiMethodType, error: Throwable) = Unit

    open fun emitEventData(method: JsApiMethodType, eventName: String, data: JSONObject) = Unit

    override fun checkForBackgroundWork(method: JsApiMethodType, strict: Boolean) = false

    override fun checkForBackgroundWork(createError: ErrorCreator, strict: Boolean) = false

    companion object {
        /** The data of a plain success answer. */
        fun createSuccessData(): JSONObject = JSONObject().put("result", true)
    }
}
