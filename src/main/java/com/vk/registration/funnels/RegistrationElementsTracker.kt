/*
 * Keeps first and last interaction timestamps per tracked element in a process-wide singleton map.
 * trackInteraction stamps the element with Stat's current time, keeps firstTime on repeat calls,
 * and sends the optional event only on the first call; the getters report "0" for unseen elements,
 * and reset makes every element first again.
 */
package com.vk.registration.funnels

import com.vk.stat.Stat
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.stat.time.TimeProvider
import java.io.Serializable

object RegistrationElementsTracker : ElementsTracker {

    private var interactionTimes: HashMap<TrackingElement, InteractionTime> = hashMapOf()
    private val timeProvider: TimeProvider = Stat.timeProvider()

    data class InteractionTime(
        val firstTime: Long = 0L,
        val lastTime: Long = 0L
    ) : Serializable

    /**
     * An unseen element falls back to the default InteractionTime, so it reports "0".
     */
    fun getFirstInteraction(element: TrackingElement): String = (interactionTimes[element] ?: InteractionTime()).firstTime.toString()
    fun getLastInteraction(element: TrackingElement): String = (interactionTimes[element] ?: InteractionTime()).lastTime.toString()

    fun reset() = interactionTimes.clear()

    override fun trackInteraction(trackingElement: TrackingElement, firstInteractionEvent: SchemeStatSak.TypeRegistrationItem.EventType?) {
        val interaction = interactionTimes[trackingElement]
        // Decided before the map write below; checking afterwards would never see a first
        // interaction.
        val isFirstInteraction = interaction == null
        val time = timeProvider.currentTimeMs()
        val result = if (interaction != null) {
            // Repeat calls keep firstTime: stamped at 1000 and again at 1500 gives (1000, 1500).
            interaction.copy(
                lastTime = time
            )
        } else {
            InteractionTime(
                firstTime = time,
                lastTime = time
            )
        }
        interactionTimes[trackingElement] = result
        // A first call made with a null event still stores a stamp, so a later call carrying an
        // event does not send it.
        if (isFirstInteraction) {
            if (firstInteractionEvent != null) {
                RegistrationFunnelsTracker.event(firstInteractionEvent)
            }
        }
    }
}
