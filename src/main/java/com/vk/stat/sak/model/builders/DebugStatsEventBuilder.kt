package com.vk.stat.sak.model.builders

import com.vk.stat.sak.scheme.SchemeStatSak

/**
 * Событие отладочной статистики.
 * @param [isImportant] Флаг важности события.
 * @param [info] Дополнительные данные события.
 */
class DebugStatsEventBuilder(
    private var info: SchemeStatSak.TypeDebugStatsItem,
    isImportant: Boolean = false,
) : SakEventBuilder(isImportant) {
    init {
        // Debug events always use the NOWHERE screen.
        action(SchemeStatSak.EventScreen.NOWHERE, SchemeStatSak.TypeAction.create(info))
    }
}
