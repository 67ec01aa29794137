/*
 * Declares open and close events for the settings screen as singleton objects built on EventCart,
 * each with a fixed name.
 */
package com.yandex.pay.base.metrica.events

internal object EventUserSettings {

    internal object CloseScreen : EventCart(
        name = "user_settings_close_screen",
        description = "Пользователь закрыл экран настроек",
    )

    internal object ShowScreen : EventCart(
        name = "user_settings_show_screen",
        description = "Пользователь открыл экран настроек",
    )
}
