package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.api.dto.clips.WebClipBox
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.internal.bridges.BaseWebBridge
import com.vk.superapp.browser.internal.bridges.JsApiMethodType.SHOW_CLIP_BOX
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf
import com.vk.superapp.browser.utils.VkUiClipBoxFailed
import com.vk.superapp.browser.utils.VkUiClipBoxResult
import com.vk.superapp.browser.utils.VkUiRxClipApiEvent
import com.vk.superapp.browser.utils.VkUiRxClipEvent
import com.vk.superapp.browser.utils.VkUiUploadFailure
import com.vk.superapp.browser.utils.VkUiUploadFailureType
import com.vk.superapp.browser.utils.vkUiRxBus
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONException
import org.json.JSONObject

/**
 * JS bridge: VKWebAppShowClipBox, forwards clip box events back to the web app.
 */
internal class JsClipBoxBridgeDelegate(private val bridge: JsVkBrowserCoreBridge) {
    /**
     * Holds (appId, requestId) pairs that have had a sync terminal event and no async terminal
     * event yet; a DELETED failure reaches the web app only when its pair is still in this set.
     */
    private val pendingRequests = HashSet<Pair<Long, String>>()

    /**
     * Set only when the router opened the box. Cleared by
     * a sync terminal event.
     */
    private var clipBoxShown = false

    /**
     * Drops the event when there is no presenter or the event belongs to another app. For example,
     * after a sync terminal event for app 5 with request "a", a DELETED failure for (5, "a") is
     * handled, but one for (5, "b") is dropped.
     */
    private fun handleEvents(event: VkUiRxClipEvent) {
        val presenter = bridge.presenter
        val isDeleted = event is VkUiClipBoxFailed &&
                (event.description as? VkUiUploadFailure)?.type == VkUiUploadFailureType.DELETED
        val isIgnored = presenter == null || event.appId != presenter.appId ||
                (isDeleted && !pendingRequests.contains(event.appId to event.requestId))

        if (!isIgnored) {
            // Both checks run in order, so an event that is both sync and async terminal adds its
            // pair and then removes it again in the same call.
            if (event.isSyncTerminalEvent) {
                clipBoxShown = false
                pendingRequests.add(event.appId to event.requestId)
            }
            if (event.isAsyncTerminalEvent) {
                pendingRequests.remove(event.appId to event.requestId)
            }
            when (event) {
                is VkUiClipBoxFailed -> {
                    // Events with an empty request id change state above but send nothing to the
                    // web app.
                    if (event.requestId.isNotEmpty()) {
                        // Both CANCELLED and DELETED report USER_DENIED, and ERROR reports
                        // UNKNOWN_ERROR; any other description type throws.
                        val code = when (val description = event.description) {
                            is VkUiUploadFailure -> when (description.type) {
                                VkUiUploadFailureType.CANCELLED -> VkAppsErrors.Client.USER_DENIED
                                VkUiUploadFailureType.DELETED -> VkAppsErrors.Client.USER_DENIED
                                VkUiUploadFailureType.ERROR -> VkAppsErrors.Client.UNKNOWN_ERROR
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }

                        bridge.sendEventFailed(SHOW_CLIP_BOX, code, null, null, event.requestId)
                    }
                }
                is VkUiClipBoxResult -> if (event.requestId.isNotEmpty()) {
                    bridge.sendEventSuccess(
                        SHOW_CLIP_BOX,
                        BaseWebBridge.createSuccessData(),
                        event.requestId
                    )
                }
                is VkUiRxClipApiEvent -> if (event.requestId.isNotEmpty()) {
                    // When the bridge's recorded request id for SHOW_CLIP_BOX differs from the
                    // event's, the call is registered again with the event's request id before the
                    // event data is emitted.
                    if (bridge.getRequestId(SHOW_CLIP_BOX) != event.requestId) {
                        bridge.onJsApiCalled(
                            SHOW_CLIP_BOX,
                            JSONObject().put("request_id", event.requestId).toString()
                        )
                    }
                    bridge.emitEventData(
                        SHOW_CLIP_BOX,
                        event.apiEvent.fullName,
                        JSONObject()
                            .put("clip_id", event.clipId)
                            .put("clip_owner_id", event.clipOwnerId)
                    )
                }
            }
        }
    }
    /**
     * Makes sure the delegate subscribes to the bus only once; the subscription is disposed
     * together with the presenter's view.
     */
    private var subscribed = false

    private fun subscribeToEvents(presenter: VkUiView.Presenter) {
        if (!subscribed) {
            vkUiRxBus
                .events
                .ofType(VkUiRxClipEvent::class.java)
                .subscribe(::handleEvents)
                .disposeOnDestroyOf(presenter.view)
            subscribed = true
        }
    }

    internal fun delegateVKWebAppShowClipBox(data: String?) {
        val presenter = bridge.presenter ?: return
        // Subscribing comes before the clipBoxShown check, so events are still received even when
        // this call is dropped.
        subscribeToEvents(presenter)
        // While a box is open, repeated calls return without sending any response to the web app.
        if (clipBoxShown) return
        // Nothing is sent when the bridge rejects the call.
        if (!bridge.onJsApiCalled(SHOW_CLIP_BOX, data)) {
            return
        }
        if (data == null) {
            bridge.sendEventFailed(SHOW_CLIP_BOX, VkAppsErrors.Client.MISSING_PARAMS)
            return
        }

        var permissionRequested = false
        try {
            val jsonObject = JSONObject(data)
            // With org.json, a missing request_id gives an empty string, and handleEvents then
            // sends no result for events carrying it.
            val requestId = jsonObject.optString("request_id")
            val clipBox = WebClipBox.parse(jsonObject)

            // When openClipBox returns null, shown is false and the box counts as not opened.
            val shown =
                superappUiRouter.openClipBox(clipBox, presenter.appId, requestId)?.disposeOnDestroyOf(presenter.view) != null
            if (shown) {
                // runCatching stops an analytics failure from aborting the flow after the box has
                // opened.
                kotlin.runCatching { presenter.bridgeAnalytics?.trackBridgeEvent(SHOW_CLIP_BOX.fullName, null) }
                // Stays true until handleEvents receives a sync terminal event, so later calls are
                // ignored until then.
                clipBoxShown = true
                permissionRequested = true
            }

            // When the router opened nothing, the web app is told the platform is unsupported.
            if (!permissionRequested) {
                bridge.sendEventFailed(SHOW_CLIP_BOX, VkAppsErrors.Client.UNSUPPORTED_PLATFORM)
            }
        } catch (e: JSONException) {
            // Malformed JSON is reported to the web app as a failed SHOW_CLIP_BOX call.
            bridge.sendEventFailed(SHOW_CLIP_BOX, e)
        }
    }

}
