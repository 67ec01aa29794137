package com.yandex.pay.base.metrica.events

/**
 * Singleton PayEvent for the continuing add-card flow, sent when 3DS for the new card succeeds.
 */
internal object EventContinuesAddCardFlowSuccessCard3Ds : PayEvent(
    name = "continue_add_card_screen_card_success_3ds",
    description = "Длинный путь с добавления карты на старте, " +
            "успех 3ds при добавлении карты"
)
