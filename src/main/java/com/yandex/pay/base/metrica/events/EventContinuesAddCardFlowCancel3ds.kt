package com.yandex.pay.base.metrica.events

/**
 * Singleton PayEvent for the continuing add-card flow, sent when the user backs out of 3DS.
 */
internal object EventContinuesAddCardFlowCancel3ds : PayEvent(
    name = "continue_add_card_screen_cancel_3ds",
    description = "Длинный путь с добавления карты на старте, " +
            "отмена 3ds при добавлении карты (навигация назад)"
)
