/*
 * Keeps a server-corrected clock by subtracting a stored offset from local time, and decides when
 * that offset should be refreshed. A refresh request first checks a timestamp in shared
 * preferences against the sync interval, then stops if a sync future is still running. When sync
 * is not yet allowed, it subscribes to network availability, and each later "available" emission
 * re-enters the same check. Nothing proceeds until the network observable has been assigned.
 */
package com.vk.utils.time

import android.content.Context
import android.content.SharedPreferences
import com.vk.log.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.Future

internal object ServerClock {

    // Difference between local and server time
    @Volatile
    private var timeOffset: Long = 0L

    /**
     * Subtracting the offset maps local time to server time: local 10_000 with offset 2_000 gives
     * 8_000. The volatile offset lets every thread read the latest write.
     */
    @JvmStatic
    fun currentServerTimeMillis(): Long = System.currentTimeMillis() - timeOffset

    private lateinit var preferencesProvider: (name: String, mode: Int) -> SharedPreferences
    private lateinit var networkAvailableObservable: Observable<Boolean>
    private var syncAllowed: () -> Boolean = { false }

    @Volatile
    private var syncFuture: Future<*>? = null

    @Volatile
    private var networkSubscription: Disposable? = null

    private var initTimeMillis: Long = System.currentTimeMillis()

    private var cachedPreferences: SharedPreferences? = null

    private var maxAttempts = 3

    // Milliseconds
    private var requestDelayMillis = 1_000L

    // server time is synced every 6 hours
    private var syncIntervalMillis: Long = 6 * 60 * 60 * 1_000L

    private fun isSyncNeeded(): Boolean {
        // means we are not initialized
        if (!this::networkAvailableObservable.isInitialized) return false
        // With no stored timestamp, the default of minus one interval makes the difference at
        // least the interval for any non-negative clock, so the first check reports that a sync is
        // needed.
        val lastSyncTimeMillis = preferences.getLong("ServerTimeProvider_UPD", -syncIntervalMillis)
        return this::networkAvailableObservable.isInitialized &&
                currentServerTimeMillis() - lastSyncTimeMillis >= syncIntervalMillis
    }

    @JvmStatic
    internal fun syncServerTimeAndGet(context: Context, listener: ServerTimeResolver.Callback) {
        // Test whether [networkAvailableObservable] was initialized or not
        if (!this::networkAvailableObservable.isInitialized) {
            return
        }

        // sync process is already running
        val future = syncFuture
        if (future != null && !future.isCancelled && !future.isDone) return

        // add network checker
        if (!syncAllowed()) {
            subscribeToNetwork(context)
        }
    }

    internal fun requestTimeSync(context: Context) {
        if (!isSyncNeeded()) return
        syncServerTimeAndGet(context, object : ServerTimeResolver.Callback {
            override fun onResult(result: ServerTimeResult) = Unit
        })
    }

    private fun subscribeToNetwork(context: Context) {
        // Prevents stacked subscriptions, because the shown code never clears the field and so
        // only the first call subscribes.
        if (networkSubscription != null) return
        networkSubscription = networkAvailableObservable.subscribe { networkAvailable ->
            if (networkAvailable) {
                requestTimeSync(context)
            }
        }
    }

    private val preferences: SharedPreferences
        get() = cachedPreferences
            ?: preferencesProvider("ServerTimeProvider_LIB_TIME_CONFIG", Context.MODE_PRIVATE).also {
                cachedPreferences = it
            }

    internal val logger: Logger?
        get() = null

}
