package com.vk.stat.sak.model.builders

import com.vk.stat.builder.BaseEventBuilder
import com.vk.stat.sak.model.SakStatEvent
import com.vk.stat.sak.scheme.SchemeStatSak

open class SakEventBuilder(important: Boolean = false) : BaseEventBuilder<SakStatEvent>(important) {
    private var screen: SchemeStatSak.EventScreen? = null
    private var action: SchemeStatSak.TypeAction? = null

    /**
     * Используем для определения в котором произошло действие.
     * @param [screen] Экран, с которого пришло событие.
     * @param [action] Данные по действию юзера.
     */
    open fun action(screen: SchemeStatSak.EventScreen, action: SchemeStatSak.TypeAction): SakEventBuilder = apply {
        this.screen = screen
        this.action = action
    }

    override fun build(): SakStatEvent? {
        // Returns null, with a logged warning, if action was never called.
        return SakStatEvent(
            screen = nonNullField(screen) ?: return null,
            event = nonNullField(action) ?: return null,
            storeImmediately = saveState,
        )
    }
}
