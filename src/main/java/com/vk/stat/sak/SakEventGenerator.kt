/*
 * Turns a SakStatEvent into SAK-platform EventData. It wraps the screen and payload in an
 * EventProductMain record, serialises it with a lazily created Gson, and advances the shared
 * EventState. Non-SAK events and any throw produce empty JSON rather than an exception.
 */
package com.vk.stat.sak

import com.google.gson.Gson
import com.vk.stat.model.StatEvent
import com.vk.stat.sak.model.SakStatEvent
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.utils.EventData
import com.vk.stat.utils.EventGenerator
import com.vk.stat.utils.EventState
import com.vk.stat.utils.Platform

class SakEventGenerator : EventGenerator {

    private val gson by lazy { Gson() }

    companion object

    private fun buildEvent(
        currentTimeMs: Long,
        event: SakStatEvent,
        state: EventState,
    ): EventData {
        // The ids come from the state before it is updated, so this event links back to the
        // preceding one; for example, 1500 ms becomes "1500000".
        val eventMainData = SchemeStatSak.EventProductMain.create(
            state.nextId(),
            (currentTimeMs * 1000).toString(), // Timestamp in microseconds
            event.screen,
            state.prevEventId(),
            state.prevNavGoEventId(),
            event.event
        ).also {
            // Stores this event's id as the new previous id and carries the navigation id over
            // unchanged.
            state.update(
                EventState.State(
                    eventId = it.id,
                    prevNavGoEventId = state.prevNavGoEventId(),
                )
            )
        }

        val data = gson.toJson(eventMainData)

        return EventData(
            json = data,
            platform = Platform("SAK")
        )
    }

    override fun generateEvent(
        currentTimeMs: Long,
        event: StatEvent,
        state: EventState,
    ): EventData = try {
        if (event is SakStatEvent) {
            buildEvent(currentTimeMs, event, state)
        } else {
            EventData(
                json = "",
                platform = Platform("SAK")
            )
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        EventData(
            json = "",
            platform = Platform("SAK")
        )
    }
}
