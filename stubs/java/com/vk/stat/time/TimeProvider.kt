// Stand-in for the VK SDK statistics engine's clock.
package com.vk.stat.time

/** The clock events are stamped with. */
fun interface TimeProvider {
    fun currentTimeMs(): Long
}
