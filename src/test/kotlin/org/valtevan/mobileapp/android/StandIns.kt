package org.valtevan.mobileapp.android

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.Shadows.shadowOf
import org.valtevan.stubserver.CharityServer
import java.time.Duration
import java.util.concurrent.Executors

/** The stand-in servers, started once, and the settings that point the app at them. */
object StandIns {
    val server: CharityServer by lazy { CharityServer.start() }

    /**
     * Holds the app's requests (its io work) until the returned scheduler's triggerActions, and puts into [failures]
     * what RxJava's error handler receives: what a callback throws, which on a device ends the app.
     * RxJavaPlugins.reset() undoes both.
     */
    fun holdRequests(failures: MutableList<Throwable>): TestScheduler = TestScheduler().also { held ->
        RxJavaPlugins.setErrorHandler { failures += it }
        RxJavaPlugins.setIoSchedulerHandler { held }
    }

    fun pointAppAtThisMachine() {
        System.setProperty("valtevan.api.url", server.apiUrl)
        System.setProperty("valtevan.sso.url", server.ssoUrl)
        System.setProperty("valtevan.gateway.url", server.gatewayUrl)
    }

    /**
     * Drops the snackbar an earlier test left showing, as a new process has none: a new snackbar would wait for it to
     * go, held only weakly, and a GC there loses it.
     */
    fun forgetSnackbars() =
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)

    /**
     * Runs the main looper, its clock moving with real time, until [done] holds, letting network
     * answers and delayed posts arrive (at most [millis]).
     */
    fun idleUntil(millis: Long = 5000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /**
     * Lets the app's clock run on [millis] (delayed posts and navigations run; snackbars come in 1 s and go
     * in 4 s), then what they started.
     */
    fun later(millis: Long = 250) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        idleUntil(100)
    }

    /** Runs [block] off the main thread and waits for it: Room refuses queries on the main thread, as in the app. */
    fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** Hands [view] one touch event of [action] at (x, y). */
    fun touch(view: View, action: Int, x: Float = 20f, y: Float = 20f) =
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0))

    /** The texts of the shown TextViews under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
