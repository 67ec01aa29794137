package com.vk.stat.sak.model.builders

import com.vk.stat.sak.scheme.SchemeStatSak

/**
 * ### Событие связанное с действиями юзера на вкконнекте.
 * @param [currentScreen] Экран, с которого пришло событие.
 * @param [eventType] Event type.
 * @param [screenTo] Screen redirect to.
 * @param [fields] Fields from screen.
 */
@Suppress("unused")
class VkConnectNavigationBuilder(
    currentScreen: SchemeStatSak.EventScreen,
    eventType: SchemeStatSak.TypeVkConnectNavigationItem.EventType,
    screenTo: SchemeStatSak.EventScreen? = null,
    fields: List<SchemeStatSak.NavigationFieldItem>? = null,
) : SakEventBuilder(important = true) {
    init {
        // screenTo and fields can be null and are passed through as given.
        val item = SchemeStatSak.TypeVkConnectNavigationItem(
            eventType = eventType,
            currentScreen = currentScreen,
            navigationFieldItems = fields,
            screenDest = screenTo
        )

        // currentScreen serves both as the event screen and inside the navigation item.
        action(currentScreen, SchemeStatSak.TypeAction.create(item))
    }
}
