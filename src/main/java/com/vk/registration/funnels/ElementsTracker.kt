package com.vk.registration.funnels

import com.vk.stat.sak.scheme.SchemeStatSak

/**
 * Passing no firstInteractionEvent records the interaction without sending any first-interaction
 * event.
 */
interface ElementsTracker {

    /**
     * Track interaction with element
     * @param trackingElement element to track
     * @param firstInteractionEvent if interaction is first with element, this event is tracked
     */
    fun trackInteraction(trackingElement: TrackingElement, firstInteractionEvent: SchemeStatSak.TypeRegistrationItem.EventType? = null)

}
