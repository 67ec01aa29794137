/*
 * Builds an important SAK event from a registration item, with the action fixed at construction
 * for the source screen.
 */
package com.vk.stat.sak.model.builders

import com.vk.stat.sak.scheme.SchemeStatSak

class RegistrationEventBuilder(
    screenSource: SchemeStatSak.EventScreen,
    info: SchemeStatSak.TypeRegistrationItem,
) : SakEventBuilder(important = true) {
    init {
        action(screenSource, SchemeStatSak.TypeAction.create(info))
    }
}
