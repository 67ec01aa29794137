/*
 * Defines the closed set of analytics events the payment flow reports through the Event interface,
 * each with a fixed event name, a human-readable description and optional string parameters. Most
 * events are singleton objects that carry no parameters. The few that carry runtime values are
 * classes whose constructors build the additionalParams map, converting numbers to strings because
 * the map holds only strings. No event keeps state, so instances can be created and reported in
 * any order.
 */
package com.yandex.pay.base.metrica.events

import com.yandex.pay.core.network.metrica.Event

/**
 * additionalParams defaults to an empty map, so events without data omit it. Every subclass must
 * supply its own name and description.
 */
sealed class PayEvent(
    override val name: String,
    override val additionalParams: Map<String, String> = emptyMap(),
    override val description: String
) : Event {

    object CreatePaymentSession : PayEvent(
        name = "create_payment_session",
        description = "Платежная сессия создана"
    )

    object StartPaymentForm : PayEvent(
        name = "start_payment_form",
        description = "Платежная форма открыта"
    )

    object ClosePaymentForm : PayEvent(
        name = "close_payment_form",
        description = "Платежная форма закрыта"
    )

    object PaySuccess : PayEvent(
        name = "pay_success",
        description = "Платеж прошел успешно"
    )

    object PayCancel : PayEvent(
        name = "pay_cancel",
        description = "Платеж отменен"
    )

    /**
     * The caller's message goes into the single "error_message" parameter. A new instance is
     * needed for each failure because the message differs per call.
     */
    class PayFailure(message: String) : PayEvent(
        name = "pay_failure",
        additionalParams = mapOf(
            "error_message" to message
        ),
        description = "Платеж завершен с ошибкой"
    )

    object PaymentTransactionFailureScreenShown : PayEvent(
        name = "payment_transaction_failure_screen_shown",
        description = "Пользователь увидел экран неуспеха транзакции"
    )

    // Авторизация

    object PayAuth : PayEvent(
        name = "pay_auth",
        description = "Требуется переавторизация"
    )

    object AuthorizationRequested : PayEvent(
        name = "authorization_requested",
        description = "Запрос авторизации"
    )

    object UserChangeAttempt : PayEvent(
        name = "user_change_attempt",
        description = "Переход на экран авторизации после тапа на аватар"
    )

    object AuthorizationHappenedGranted : PayEvent(
        name = "authorization_happened_granted",
        description = "Авторизация прошла успешно"
    )

    object AuthorizationHappenedCancelled : PayEvent(
        name = "authorization_happened_cancelled",
        description = "Авториазция отменена"
    )

    /**
     * The time is sent as its decimal string, so 1500 becomes "1500". The unit is whatever the
     * caller measured, since nothing here converts it.
     */
    class PaymentScreenStartTime(time: Long) : PayEvent(
        name = "payment_screen_start_time",
        additionalParams = mapOf("time" to time.toString()),
        description = "Время загрузки экрана оплаты"
    )

    /**
     * Both durations travel in one event as two separate string parameters. For example, 3000 and
     * 500 give "portrait_time" "3000" and "landscape_time" "500".
     */
    class OrientationTimes(portraitTime: Long, landscapeTime: Long) : PayEvent(
        name = "screen_orientation_times",
        additionalParams = mapOf(
            "portrait_time" to portraitTime.toString(),
            "landscape_time" to landscapeTime.toString()
        ),
        description = "Время сессий в различных вариантах ориентации экрана"
    )
}
