/*
 * Lists singleton events with no data for the short return path from adding a card at start. They
 * cover the 3DS challenge: it is shown, it succeeds, it fails, it is cancelled by back navigation,
 * and the loading screen follows it.
 */
package com.yandex.pay.base.metrica.events

internal object EventReturnAddCardFlow {

    internal object Cancel3ds : PayEvent(
        name = "return_add_card_screen_cancel_3ds",
        description = "Короткий путь с добавления карты на старте, отмена 3ds (навигация назад)",
    )

    internal object Error3ds : PayEvent(
        name = "return_add_card_screen_error_3ds",
        description = "Короткий путь с добавления карты на старте, ошибка 3ds",
    )

    /**
     * Its name places 3ds after loading because it marks the step that follows the challenge.
     */
    internal object Loading : PayEvent(
        name = "return_add_card_screen_loading_after_3ds",
        description = "Короткий путь - показываем экран загрузки после 3дса",
    )

    internal object Show3Ds : PayEvent(
        name = "return_add_card_screen_3ds_shown",
        description = "Короткий путь с добавления карты на старте, показ 3ds",
    )

    internal object Success3Ds : PayEvent(
        name = "return_add_card_screen_success_3ds",
        description = "Короткий путь с добавления карты на старте, успех 3ds",
    )
}
