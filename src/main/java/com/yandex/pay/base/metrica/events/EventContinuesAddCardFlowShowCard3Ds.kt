package com.yandex.pay.base.metrica.events

/**
 * Singleton PayEvent for the continuing add-card flow, sent when the 3DS screen is shown.
 */
internal object EventContinuesAddCardFlowShowCard3Ds : PayEvent(
    name = "continue_add_card_screen_card_3ds_shown",
    description = "Длинный путь с добавления карты на старте, " +
            "показ 3ds при добавлении карты"
)
