// Stand-ins for the VK SDK statistics engine's event generation contracts.
package com.vk.stat.utils

import com.vk.stat.model.StatEvent

/** The platform an event is sent for. */
data class Platform(val name: String)

/** An event as it is sent: its JSON and platform. */
data class EventData(val json: String, val platform: Platform)

/** Turns an event into what is sent. */
interface EventGenerator {
    fun generateEvent(currentTimeMs: Long, event: StatEvent, state: EventState): EventData
}

/** Decides which events may be sent. */
interface EventFilter {
    fun clear()
    fun isAvailable(event: StatEvent, anonymousEvent: Boolean): Boolean
    fun canLogEvents(): Boolean
    fun disallowProductEventsSend(): Boolean
}

/** Numbering of the events sent: each gets the next id and knows the one before. */
class EventState {
    private var state = State(0, null)

    fun nextId(): Int = state.eventId + 1
    fun prevEventId(): Int = state.eventId
    fun prevNavGoEventId(): String? = state.prevNavGoEventId
    fun update(state: State) {
        this.state = state
    }

    /** The last event's id and navigation stamp. */
    data class State(val eventId: Int, val prevNavGoEventId: String?)
}
