/*
 * Groups the analytics events of the NFC card-scanning screen as PayEvent subtypes, each with a
 * fixed name prefixed nfc_reader_feature and a description. Events that carry no data are
 * singleton objects. The three events that report a Boolean are classes, so each report builds a
 * new instance that holds its own value in additionalParams.
 */
package com.yandex.pay.base.metrica.events

internal object EventNfcReaderFeature {

    /**
     * The button case and the back-navigation case (CancelScanByNavigation) are separate events,
     * so the two ways of leaving a scan can be counted apart.
     */
    internal object CancelScanByButton : PayEvent(
        name = "nfc_reader_feature_cancel_scan_by_button",
        description = "Процесс сканирования прерван переходом через кнопку - 'Ввести вручную'",
    )

    internal object CancelScanByNavigation : PayEvent(
        name = "nfc_reader_feature_cancel_scan_by_navigation",
        description = "Процесс сканирования прерван переходом назад",
    )

    internal object CardDetected : PayEvent(
        name = "nfc_reader_feature_card_detected",
        description = "Пользователь поднес карту",
    )

    /**
     * String interpolation turns the flag into "true" or "false" under the key is_enabled.
     */
    internal class ExperimentEnabled(
        isEnabled: Boolean,
    ) : PayEvent(
        name = "nfc_reader_feature_experiment_enabled",
        additionalParams = mapOf("is_enabled" to "$isEnabled"),
        description = "Nfc эксперимент включен/выключен",
    )

    internal object LeaveToSettings : PayEvent(
        name = "nfc_reader_feature_leave_to_settings",
        description = "пользователь открыл настройки для включения Nfc",
    )

    /**
     * Records the adapter state when the scanning screen opens. It uses the same is_enabled key as
     * ExperimentEnabled, while NfcAdapterTurnOn only marks the switch and carries no value.
     */
    internal class NfcAdapterEnabledAtStart(
        isEnabled: Boolean,
    ) : PayEvent(
        name = "nfc_reader_feature_nfc_adapter_enabled_at_start",
        additionalParams = mapOf("is_enabled" to "$isEnabled"),
        description = "Nfc adapter включен при входе на экран сканирования",
    )

    internal object NfcAdapterTurnOn : PayEvent(
        name = "nfc_reader_feature_nfc_adapter_turn_on",
        description = "Nfc adapter включен",
    )

    internal object NfcScannerOpened : PayEvent(
        name = "nfc_reader_feature_nfc_scanner_opened",
        description = "Открыт экран Nfc",
    )

    /**
     * Uses the key is_supported. For example, NfcSupported(false) sends is_supported = "false".
     */
    internal class NfcSupported(
        isSupported: Boolean,
    ) : PayEvent(
        name = "nfc_reader_feature_is_supported",
        additionalParams = mapOf("is_supported" to "$isSupported"),
        description = "Присутствие Nfc модуля на девайсе",
    )

    internal object SuccessScan : PayEvent(
        name = "nfc_reader_feature_success_scan",
        description = "Успешное распознавание",
    )
}
