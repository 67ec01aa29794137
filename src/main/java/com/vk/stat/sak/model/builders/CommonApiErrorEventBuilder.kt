/*
 * Builds an important SAK event for an error shown on a screen. The action is set at construction,
 * so buildAndSend can be called directly.
 */
package com.vk.stat.sak.model.builders

import com.vk.stat.sak.scheme.SchemeStatSak

class CommonApiErrorEventBuilder(
    private val screen: SchemeStatSak.EventScreen,
    private val item: SchemeStatSak.TypeErrorShownItem,
) : SakEventBuilder(important = true) {
    init {
        action(
            screen,
            SchemeStatSak.TypeAction.create(
                typeErrorShownItem = item,
            )
        )
    }
}
