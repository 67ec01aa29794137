// Stand-ins for the VK super-app kit's clip box events on the mini-app event bus.
package com.vk.superapp.browser.utils

/** An event of the clip box a mini app opened with request [requestId]. */
abstract class VkUiRxClipEvent(
    val appId: Long,
    val requestId: String,
    val isSyncTerminalEvent: Boolean = false,
    val isAsyncTerminalEvent: Boolean = false,
) : VkUiRxEvent()

/** The clip box failed; [description] tells why. */
class VkUiClipBoxFailed(appId: Long, requestId: String, val description: Any?, isSync: Boolean = true, isAsync: Boolean = false) :
    VkUiRxClipEvent(appId, requestId, isSync, isAsync)

/** The clip box finished. */
class VkUiClipBoxResult(appId: Long, requestId: String, isSync: Boolean = true, isAsync: Boolean = false) :
    VkUiRxClipEvent(appId, requestId, isSync, isAsync)

/** A clip API event to pass on to the mini app, naming the clip. */
class VkUiRxClipApiEvent(appId: Long, requestId: String, val apiEvent: ApiEvent, val clipId: Long, val clipOwnerId: Long) :
    VkUiRxClipEvent(appId, requestId) {
    /** The event's name as the page knows it. */
    enum class ApiEvent(val fullName: String) { CLIP_PUBLISHED("VKWebAppClipPublished") }
}

/** How an upload failed. */
enum class VkUiUploadFailureType { CANCELLED, DELETED, ERROR }

/** An upload failure of kind [type]. */
class VkUiUploadFailure(val type: VkUiUploadFailureType)
