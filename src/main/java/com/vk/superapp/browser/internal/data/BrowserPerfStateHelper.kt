/*
 * Records how a mini app's loading ended on a shared BrowserPerfState, as success, user
 * cancellation or error. Each path notes its outcome and then calls noteEnd. The guards on
 * isCancelled, isError and isSuccess turn repeated or late calls into no-ops for that path.
 * Throwables are mapped to integer error codes and then passed to the same generic error path that
 * callers with a known code use directly.
 */
package com.vk.superapp.browser.internal.data

import com.vk.superapp.bridges.superappBenchmarkBridge
import com.vk.superapp.browser.error.ApplicationNotAvailableException
import com.vk.superapp.core.errors.NoAppInitException
import com.vk.superapp.core.errors.WebViewException
import com.vk.superapp.core.perf.AppPerfInfo
import com.vk.superapp.core.perf.BrowserPerfState

internal object BrowserPerfStateHelper {

    /**
     * Marks success only when the app came from cache or the page has completely loaded, and only
     * once. A cancelled state is left untouched. An error already recorded does not block this
     * path.
     */
    fun logSuccess(state: BrowserPerfState, appInfo: AppPerfInfo) {
        if (state.isCancelled) {
            return
        }
        if ((appInfo.fromCache || state.hasCompletelyLoaded) && !state.isSuccess) {
            state.noteSuccess()
            state.noteEnd()
            superappBenchmarkBridge
        }
    }

    /**
     * Checks only isError, so a state already marked as a success still gets code 5 recorded.
     */
    fun logUserCancelled(state: BrowserPerfState, appInfo: AppPerfInfo) {
        if (state.isError) {
            return
        }
        // 5: loading cancelled by the user
        state.noteError(5, null)
        state.noteEnd()
        superappBenchmarkBridge
    }

    /**
     * The when branches are checked in order, so a WebViewException that is not a network error
     * falls through to code 0. The exception message, which may be null, becomes the error
     * message.
     */
    fun logError(state: BrowserPerfState, error: Throwable, appInfo: AppPerfInfo) {
        logError(
            state,
            // Error codes: 1 network error, 2 no app init, 3 application not available, 0 other
            when {
                error is WebViewException && error.isNetworkError() -> 1

                error is NoAppInitException -> 2
                error is ApplicationNotAvailableException -> 3
                else -> 0
            },
            error.message,
            appInfo,
        )
    }

    fun logError(
        state: BrowserPerfState,
        errorCode: Int,
        errorMessage: String?,
        appInfo: AppPerfInfo
    ) {
        // The first error wins. Once the state is cancelled or has an error, later errors are
        // dropped and the recorded code keeps the earliest failure.
        if (state.isCancelled || state.isError) {
            return
        }
        state.noteError(errorCode, errorMessage)
        state.noteEnd()
        superappBenchmarkBridge
    }
}
