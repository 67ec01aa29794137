/*
 * Defines the metrics events for adding a card. There is a start event, followed by challenge,
 * loading and finished events, and each of the later three carries the elapsed time as
 * time_from_begin. Each subtype fixes its own name and description and passes them up to PayEvent
 * through this open class.
 */
package com.yandex.pay.base.metrica.events

internal open class EventAddCardProcess(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String,
) : PayEvent(
    name = name,
    additionalParams = additionalParams,
    description = description
) {
    object Start : EventAddCardProcess(
        name = "add_card_start",
        description = "Начинаем добавление карты"
    )

    /**
     * timeMillis is sent as its decimal string; for example, 1500 becomes "1500".
     */
    class Challenge(timeMillis: Long) : EventAddCardProcess(
        name = "add_card_challenge",
        additionalParams = mapOf(
            "time_from_begin" to timeMillis.toString(),
        ),
        description = "Начинаем челлендж пользователя при добавлении карты"
    )

    class Loading(timeMillis: Long) : EventAddCardProcess(
        name = "add_card_loading",
        additionalParams = mapOf(
            "time_from_begin" to timeMillis.toString(),
        ),
        description = "Получили success/fail по 3дс и ждем обновления статуса от поллинга"
    )

    /**
     * As a data class, two Finished events with the same outcome and time compare equal, while
     * Challenge and Loading instances compare by identity.
     */
    data class Finished(private val isSuccess: Boolean, private val timeMillis: Long) : EventAddCardProcess(
        name = "add_card_finished",
        additionalParams = mapOf(
            "is_success" to isSuccess.toString(),
            "time_from_begin" to timeMillis.toString(),
        ),
        description = "Завершаем добавление карты"
    )
}
