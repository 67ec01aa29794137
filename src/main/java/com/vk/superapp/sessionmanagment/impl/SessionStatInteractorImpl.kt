/*
 * Reports session-management errors as debug statistics events. sendError attaches a fixed event
 * type to the parameters and hands the work to the executor, so the caller returns at once. On the
 * executor thread, sendEvent waits up to five seconds for Stat to initialize and does nothing if
 * statistics are disabled. Otherwise it serializes the map into a JSON string inside a debug stats
 * item and sends it.
 */
package com.vk.superapp.sessionmanagment.impl

import com.vk.stat.Stat
import com.vk.stat.sak.model.builders.DebugStatsEventBuilder
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.sessionmanagment.api.domain.interactor.SessionStatInteractor
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

internal class SessionStatInteractorImpl(
    private val executor: ExecutorService
) : SessionStatInteractor {

    override fun sendError(params: Map<String, String>) {
        submitStatEvent("superappkit_session_management_error", params)
    }

    private fun submitStatEvent(
        eventType: String,
        params: Map<String, String>
    ) {
        // Submitting the work instead of calling sendEvent directly keeps the wait of up to five
        // seconds off the caller's thread.
        executor.submit {
            sendEvent(eventType, params)
        }
    }

    companion object {

        private fun sendEvent(
            eventType: String,
            params: Map<String, String>
        ) {
            Stat.awaitInitialization(5, TimeUnit.SECONDS)
            if (!Stat.isEnable) return

            val json = JSONObject()
            for ((key, value) in params) {
                json.put(key, value)
            }
            DebugStatsEventBuilder(
                info = SchemeStatSak.TypeDebugStatsItem(
                    eventType = eventType,
                    jsonEvent = json.toString()
                )
            ).buildAndSend()
        }
    }
}
