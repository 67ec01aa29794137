package com.vk.stat.sak.model.builders

import com.vk.stat.sak.scheme.SchemeStatSak

/**
 * Событие связанное с навигацие вкконнекта.
 * @param [screenSource] Экран, с которого пришло событие.
 * @param [info] Данные по действию юзера.
 */
class SakNavigationDashboardEventBuilder(
    private var screenSource: SchemeStatSak.EventScreen,
    private var info: SchemeStatSak.TypeVkConnectNavigationItem,
) : SakEventBuilder(important = true) {
    init {
        // Always important. Both values are fixed in init.
        action(screenSource, SchemeStatSak.TypeAction.create(info))
    }
}
