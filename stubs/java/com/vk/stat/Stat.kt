// Stand-in for the VK SDK statistics engine: nothing is sent; saved events are kept in memory.
package com.vk.stat

import com.vk.stat.model.StatEvent
import com.vk.stat.time.TimeProvider
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** The statistics engine. */
object Stat {
    /** Events saved so far, oldest first. */
    val savedEvents: MutableList<StatEvent> = CopyOnWriteArrayList()

    val isEnable: Boolean = true

    fun timeProvider(): TimeProvider = TimeProvider { System.currentTimeMillis() }

    fun awaitInitialization(timeout: Long, unit: TimeUnit) = Unit

    fun save(event: StatEvent, important: Boolean, saveState: Boolean, delayedTimestamp: Long?) {
        savedEvents.add(event)
    }
}
