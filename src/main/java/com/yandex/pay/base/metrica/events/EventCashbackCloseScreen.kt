/*
 * Singleton EventCart object with a fixed name and description, sent when the cashback screen
 * closes.
 */
package com.yandex.pay.base.metrica.events

internal object EventCashbackCloseScreen : EventCart(
    name = "cashback_close_screen",
    description = "Пользователь закрыл экран корзины"
)
