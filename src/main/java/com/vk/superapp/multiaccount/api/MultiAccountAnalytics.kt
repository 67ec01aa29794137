/*
 * Defines the analytics contract for multi-account registration events: an implementation exposes
 * a MultiAccountId and accepts SendRegistrationData records. STUB stands in when no real
 * implementation is wired and drops every event.
 */
package com.vk.superapp.multiaccount.api

import com.vk.dto.common.id.UserId
import com.vk.stat.sak.scheme.SchemeStatSak

interface MultiAccountAnalytics {

    val multiAccountId: MultiAccountId

    fun sendRegistration(sendData: SendRegistrationData)

    companion object {
        val STUB: MultiAccountAnalytics = object : MultiAccountAnalytics {

            override val multiAccountId: MultiAccountId = MultiAccountId.STUB

            override fun sendRegistration(sendData: MultiAccountAnalytics.SendRegistrationData) {
            }
        }
    }

    data class SendRegistrationData(
        val screenSend: SchemeStatSak.EventScreen?,
        val eventType: SchemeStatSak.TypeRegistrationItem.EventType,
        val userId: UserId?,
        val registrationFields: List<SchemeStatSak.RegistrationFieldItem>
    ) {
        /**
         * Overload for at most one field: a null field yields an empty list, a non-null one a
         * one-element list.
         */
        constructor(
            screenSend: SchemeStatSak.EventScreen?,
            eventType: SchemeStatSak.TypeRegistrationItem.EventType,
            userId: UserId?,
            registrationField: SchemeStatSak.RegistrationFieldItem?
        ) : this(
            screenSend = screenSend,
            eventType = eventType,
            userId = userId,
            registrationFields = listOfNotNull(registrationField)
        )
    }

}
