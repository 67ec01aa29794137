/*
 * Declares the contract for a web-app browser host: building and tearing down its view, loading
 * URLs and running JavaScript, returning responses, errors and data events to the page, and hooks
 * for ads, lifecycle and request ids. Events are keyed either by EventNames or by JsApiMethodType,
 * so several operations come in overloads for both. The interface holds no state itself.
 */
package com.vk.superapp.browser.internal.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.vk.superapp.api.dto.ad.AdvertisementType
import com.vk.superapp.api.dto.app.WebAdConfig
import com.vk.superapp.bridges.dto.AdUserData
import com.vk.superapp.browser.internal.bridges.ErrorCreator
import com.vk.superapp.browser.internal.bridges.JsApiEvent
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.cache.contract.AppStateHolder
import com.vk.superapp.browser.ui.VkBrowserView
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.js.bridge.events.BaseEvent.Error
import com.vk.superapp.js.bridge.events.BaseEvent.Response
import com.vk.superapp.js.bridge.events.EventNames

import kotlin.Pair

import org.json.JSONObject

internal interface VkBrowser {

    fun getState(): AppStateHolder

    /*
    *  Browser API
    * */
    fun prepare(videoContent: FrameLayout, savedInstanceState: Bundle?, videoFullScreenCallback: VkBrowserView.OnFullScreenVideoCallback): View

    fun currentUrl(): String

    fun saveInstanceState(outState: Bundle)

    fun clearCache(clearLocalStorage: Boolean): Boolean

    fun destroy()

    /*
    *  Interaction API
    * */
    fun runJS(js: String)

    fun loadUrl(url: String, needReload: Boolean, httpHeaders: Map<String, String>)

    fun openCameraResult(code: Int, hasResult: Boolean, data: Intent)

    fun openFile(hasResult: Boolean, data: Intent)

    fun navigateBack(): Boolean

    fun sendResponse(event: EventNames, response: Response)

    fun sendError(event: EventNames, error: Error)

    /**
     * Reason defaults to null, so callers can report a failure without a cause.
     */
    fun sendFailureEvent(event: JsApiMethodType, reason: Throwable? = null)

    /**
     * Unlike the Throwable overload, this takes a typed client error plus one optional key-value
     * addition.
     */
    fun sendFailureEvent(event: JsApiMethodType, reason: VkAppsErrors.Client, additions: Pair<String, Any>? = null)

    fun emitDataEvent(method: JsApiMethodType, eventName: String, data: JSONObject)

    fun sendDataEvent(event: JsApiEvent, result: JSONObject)

    fun sendDataEventInstantly(event: JsApiEvent, result: JSONObject)

    fun setAdvertisementData(data: AdUserData, preloadAd: List<AdvertisementType>, webAdConfig: WebAdConfig)

    fun sendEventFailed(method: JsApiMethodType, data: JSONObject)

    fun sendSuccessEvent(event: JsApiMethodType, result: JSONObject)

    fun disableNativeAd()

    fun enableNativeAd()

    fun pauseBannerAd()

    fun resumeBannerAd(context: Context)

    /**
     * Strict defaults to true in both overloads; this one takes an ErrorCreator instead of a
     * method type.
     */
    fun checkForBackgroundWork(createError: ErrorCreator, strict: Boolean = true): Boolean

    fun checkForBackgroundWork(method: JsApiMethodType, strict: Boolean = true): Boolean

    fun clearRequestId(method: JsApiMethodType)

    /**
     * Request ids are looked up by event name or by method type, but clearRequestId only accepts a
     * method type.
     */
    fun getRequestId(event: EventNames): String

    fun getRequestId(method: JsApiMethodType): String

    fun pause()

    fun resume()

    /**
     * Takes the same Int code as openCameraResult.
     */
    fun isCameraRequest(code: Int): Boolean
}
