/*
 * Caches up to two app WebView entries and ties their lifetime to how often each app is open.
 * Opening an app bumps a per-app count and cancels any pending timed removal. The last close
 * releases the JS bridge, turns JavaScript off after a short delay and schedules removal on a
 * main-looper handler. An app evicted while still open is only destroyed at its last close.
 */
package com.vk.superapp.browser.internal.cache

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.vk.superapp.browser.internal.cache.contract.AppsCacheManager
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

/*
* Keeps cache entries for at most 2 apps at a time.
* */
internal class AppsCacheInMemoryManager : AppsCacheManager {

    /*
    * WebView is kept alive for this long after the app/game has been closed
    * */
    private val closeDelayMillis: Long = TimeUnit.MINUTES.toMillis(CLEAR_APP_TIMEOUT_MINUTES)

    /**
     * Capacity 2: putting a third app evicts the least recently used one through onRemove.
     */
    private val lruCache = AppsLruCache(
        2,
        object : AppsRemoveWebViewListener() {

            override fun onRemove(appId: Long, removedEntry: AppCache) {
                val value: () -> Unit = {
                    cancelRemoveMessage(appId)
                    super.onRemove(appId, removedEntry)
                }
                // A closed app is destroyed at once; an app that is still open would lose a
                // WebView in use, so the action waits in pendingRemoveActions.
                if (!isAppOpened(appId)) {
                    value()
                } else {
                    // Deferred until the app is closed
                    var collection = pendingRemoveActions[appId]
                    if (collection == null) {
                        collection = LinkedHashSet()
                        pendingRemoveActions[appId] = collection
                    }
                    collection.add(value)
                }
            }
        }
    )

    private val openCounts = HashMap<Long, Int>(2)

    /**
     * One boxed id per app, used as the timeout message object so pending messages can be found
     * again (the handler matches message objects by identity).
     */
    private val closeTokens = HashMap<Long, Any>(2)

    private val timeoutHandler = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT_CLOSE) {
                val appId: Long? = msg.obj as? Long
                if (appId != null) {
                    remove(appId)
                }
            }
        }
    }

    /**
     * Removal actions deferred because the app was open at eviction, keyed by app id and run on
     * its last close.
     */
    private val pendingRemoveActions = HashMap<Long, MutableCollection<() -> Unit>>()

    override fun put(appId: Long, entry: AppCache) = lruCache.put(appId, entry)

    override fun get(appId: Long) = lruCache.get(appId)

    override fun remove(appId: Long) = lruCache.remove(appId)

    override fun onWebAppOpen(appId: Long) {
        val openCount = openCounts[appId] ?: 0
        openCounts[appId] = openCount + 1
        cancelRemoveMessage(appId)
    }

    override fun onWebAppClose(appId: Long) {
        val openedCount = openCounts[appId] ?: 0
        // Clamped so an extra close never drives the count negative; e.g. open, open, close leaves
        // 1 and skips teardown.
        openCounts[appId] = if (openedCount > 0) {
            openedCount - 1
        } else 0
        val openCount = openCounts[appId] ?: 0
        if (openCount <= 0) {
            get(appId)?.run {
                js.bridge.release()
                webView?.webChromeClient = null
                // Runs after 3 s and rechecks the count, so an app reopened in that window keeps
                // JavaScript on.
                webView?.postDelayed({
                    val openCount1 = openCounts[appId] ?: 0
                    if (openCount1 <= 0) {
                        webView?.settings?.javaScriptEnabled = false
                    }
                }, TimeUnit.SECONDS.toMillis(JS_DISABLE_DELAY_SECONDS))
            }

            // Runs the deferred evictions, which destroy the WebView, then drops them so each runs
            // once.
            pendingRemoveActions[appId]?.forEach { action -> action.invoke() }
            pendingRemoveActions.remove(appId)
            // After 15 min the handler calls remove, which fires onRemove; getOrPut reuses the
            // same token so cancelRemoveMessage can find this message.
            timeoutHandler.sendMessageDelayed(
                Message.obtain(timeoutHandler, WHAT_CLOSE, closeTokens.getOrPut(appId) { appId }),
                closeDelayMillis
            )
        }
    }

    private fun isAppOpened(appId: Long): Boolean = (openCounts[appId] ?: 0) > 0

    private fun cancelRemoveMessage(appId: Long) {
        closeTokens.remove(appId)?.let { token -> timeoutHandler.removeMessages(WHAT_CLOSE, token) }
    }

    companion object {
        private const val WHAT_CLOSE = 0
        private const val CLEAR_APP_TIMEOUT_MINUTES = 15L // 15 min
        private const val JS_DISABLE_DELAY_SECONDS = 3L // 3 sec
    }
}
