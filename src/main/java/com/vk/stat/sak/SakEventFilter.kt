/*
 * Lets through only SAK events whose payload is a TypeAction, and logs and rejects all others; it
 * keeps no state, never blocks logging and never disallows product events.
 */
package com.vk.stat.sak

import android.util.Log
import com.vk.stat.model.StatEvent
import com.vk.stat.sak.model.SakStatEvent
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.utils.EventFilter

class SakEventFilter : EventFilter {
    override fun clear() {
    }

    override fun isAvailable(event: StatEvent, anonymousEvent: Boolean): Boolean {
        // The anonymousEvent flag plays no part in this decision.
        if (event is SakStatEvent && event.event is SchemeStatSak.TypeAction) {
            return true
        } else {
            Log.w("Stat", "Trying to send not allowed event $event")
            return false
        }
    }

    override fun canLogEvents(): Boolean = true

    override fun disallowProductEventsSend(): Boolean = false
}
