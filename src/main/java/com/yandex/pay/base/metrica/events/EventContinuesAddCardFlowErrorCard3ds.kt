package com.yandex.pay.base.metrica.events

/**
 * Singleton PayEvent for the continuing add-card flow, sent when 3DS ends in a card error.
 */
internal object EventContinuesAddCardFlowErrorCard3ds : PayEvent(
    name = "continue_add_card_screen_card_error_3ds",
    description = "Длинный путь с добавления карты на старте, " +
            "ошибка 3ds при добавлении карты"
)
