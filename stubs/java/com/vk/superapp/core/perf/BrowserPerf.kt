// Stand-ins for the VK super-app kit's mini-app loading measures.
package com.vk.superapp.core.perf

/** The app being measured; [fromCache] when its WebView came from the cache. */
class AppPerfInfo(val appId: Long, val fromCache: Boolean = false)

/** How one mini-app load ended: success, an error code and message, or cancel. */
class BrowserPerfState(var hasCompletelyLoaded: Boolean = false) {
    var isSuccess = false
        private set
    var isCancelled = false
    var errorCode: Int? = null
        private set
    var errorMessage: String? = null
        private set
    var endTime = 0L
        private set
    val isError: Boolean get() = errorCode != null

    fun noteSuccess() {
        isSuccess = true
    }

    fun noteError(code: Int, message: String?) {
        errorCode = code
        errorMessage = message
    }

    fun noteEnd() {
        endTime = System.currentTimeMillis()
    }
}
