// Stand-in for the VK SDK's registration funnel tracker: keeps the funnel's screens and their
// fields and sends its events to the (stand-in) statistics engine.
package com.vk.registration.funnels

import com.vk.stat.sak.model.builders.RegistrationEventBuilder
import com.vk.stat.sak.scheme.SchemeStatSak.EventScreen
import com.vk.stat.sak.scheme.SchemeStatSak.RegistrationFieldItem
import com.vk.stat.sak.scheme.SchemeStatSak.TypeRegistrationItem

/** The registration funnel's state: the current and previous screen and each screen's fields. */
object RegistrationFunnelsTracker {
    var currentScreen: EventScreen? = null
        private set
    var previousScreen: EventScreen? = null
        private set
    private val fieldsByScreen = HashMap<EventScreen, List<RegistrationFieldItem>>()

    val currentScreenFields: List<RegistrationFieldItem>
        get() = currentScreen?.let { fieldsByScreen[it] }.orEmpty()
    val previousScreenFields: List<RegistrationFieldItem>
        get() = previousScreen?.let { fieldsByScreen[it] }.orEmpty()

    fun isCurrentScreenValid(): Boolean = currentScreen != null

    /** Moves to [screen]; [substituteScreen], when given, stands for the screen left. */
    fun onScreenProceed(
        substituteScreen: EventScreen?,
        screen: EventScreen?,
        fields: ArrayList<RegistrationFieldItem>?,
        openedBySwipe: Boolean,
    ): EventScreen? {
        previousScreen = substituteScreen ?: currentScreen
        currentScreen = screen
        if (screen != null && fields != null) fieldsByScreen[screen] = fields
        return previousScreen
    }

    fun onScreenProceedWithSubstitute(
        currentScreen: EventScreen?,
        substituteScreen: EventScreen?,
        registrationFields: ArrayList<RegistrationFieldItem>?,
    ) = onScreenProceed(currentScreen, substituteScreen, registrationFields, false)

    /** Goes back from [screen] to [screenTo] (the previous screen when null). */
    fun onScreenReturn(
        screen: EventScreen?,
        screenTo: EventScreen?,
        fields: ArrayList<RegistrationFieldItem>? = null,
    ) {
        val to = screenTo ?: previousScreen
        if (screen != null && fields != null) fieldsByScreen[screen] = fields
        previousScreen = screen
        currentScreen = to
    }

    fun onReturnFromDialogWithAction(prevScreen: EventScreen?, currScreen: EventScreen?) = onScreenReturn(prevScreen, currScreen, null)

    /** Goes back from the dialog or screen [prevScreen] to [currScreen]. */
    fun onScreenReturn(prevScreen: EventScreen?, currScreen: EventScreen?) = onScreenReturn(prevScreen, currScreen, null)

    /** Opens [currScreen] over [prevScreen]; answers the screen left. */
    fun onScreenProceed(prevScreen: EventScreen?, currScreen: EventScreen?, source: String? = null): EventScreen? =
        onScreenProceed(prevScreen, currScreen, null, false)

    fun onScreenFail(screen: EventScreen?, fields: ArrayList<RegistrationFieldItem>?, eventType: TypeRegistrationItem.EventType) =
        send(screen ?: currentScreen, eventType, fields, null)

    fun updateCurrent(screen: EventScreen) {
        currentScreen = screen
    }

    fun setScreenFields(screen: EventScreen, fields: List<RegistrationFieldItem>) {
        fieldsByScreen[screen] = fields
    }

    /** The same, as the passkey screen names its arguments. */
    fun setScreenFields(eventScreen: EventScreen, screenFields: ArrayList<RegistrationFieldItem>) =
        setScreenFields(screen = eventScreen, fields = screenFields)

    /** Sends [eventType] from the current screen with [fields] (the screen's own when null). */
    fun event(eventType: TypeRegistrationItem.EventType, fields: ArrayList<RegistrationFieldItem>? = null, userId: Long? = null) =
        send(currentScreen, eventType, fields ?: currentScreenFields, userId)

    fun reset() {
        currentScreen = null
        previousScreen = null
        fieldsByScreen.clear()
    }

    private fun send(screen: EventScreen?, type: TypeRegistrationItem.EventType, fields: List<RegistrationFieldItem>?, userId: Long?) {
        RegistrationEventBuilder(screen ?: EventScreen.NOWHERE, TypeRegistrationItem(type, fields, userId)).buildAndSend()
    }
}
