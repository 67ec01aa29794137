package com.yandex.pay.base.metrica.events

/**
 * Singleton PayEvent for the continuing add-card flow, sent when the single-button payment screen
 * is shown.
 */
internal object EventContinuesAddCardFlowPaymentShown : PayEvent(
    name = "continue_add_card_screen_payment_shown",
    description = "Длинный путь с добавления карты на старте, " +
            "показ экрана оплаты с одной кнопкой"
)
