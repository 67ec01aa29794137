package org.valtevan.mobileapp.android.helpers

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Vibration patterns: beats (vibrating) and rests (pauses) in milliseconds, played through the
 * device's vibrator once init has been given a context.
 */
object Rumble {
    private var vibrator: Vibrator? = null

    fun init(context: Context) {
        vibrator = context.getSystemService(Vibrator::class.java)
    }

    fun makePattern() = RumblePattern()

    /** A pattern under construction: alternating beats and rests. */
    class RumblePattern internal constructor() {
        private val timings = mutableListOf(0L)

        fun beat(millis: Long) = apply { addStep(millis, beat = true) }

        fun rest(millis: Long) = apply { addStep(millis, beat = false) }

        /** Plays the pattern [times] times in a row. */
        fun playPattern(times: Int) {
            val once = if (timings.size % 2 == 0) timings else timings + 0L
            val all = (1..times.coerceAtLeast(1)).flatMap { once }.toLongArray()
            vibrator?.takeIf { it.hasVibrator() }?.vibrate(VibrationEffect.createWaveform(all, -1))
        }

        // Timings alternate pause, vibrate, pause...: odd indexes vibrate.
        private fun addStep(millis: Long, beat: Boolean) {
            val vibrating = timings.size % 2 == 0
            if (vibrating == beat) timings[timings.size - 1] += millis else timings.add(millis)
        }
    }
}
