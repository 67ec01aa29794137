/*
 * Singleton EventCart object with a fixed name and description, sent when the cashback screen is
 * shown.
 */
package com.yandex.pay.base.metrica.events

internal object EventCashbackShowScreen : EventCart(
    name = "casdhback_show_screen",
    description = "Пользователь открыл экран корзины"
)
