/*
 * Holds one SAK event's screen, action payload and immediate-store flag; every instance counts as
 * a product stat event.
 */
package com.vk.stat.sak.model

import com.vk.stat.model.StatEvent
import com.vk.stat.sak.scheme.SchemeStatSak

data class SakStatEvent(
    val screen: SchemeStatSak.EventScreen,
    val event: SchemeStatSak.EventProductMain.Payload,
    override val storeImmediately: Boolean,
) : StatEvent {
    override val isProductStatEvent: Boolean = true
}
