/*
 * Feeds the NFC scanner view model a fixed sequence of adapter-state and scan callbacks and
 * checks, through recording router and metrica fakes, which events it logs and where it navigates.
 * The expected log is the open event, one start-state event, the turn-on, the detection and the
 * success. A single back call then closes the scanner.
 */
package com.yandex.pay.base.presentation

import com.yandex.pay.RecordingMetrica
import com.yandex.pay.RecordingRouter
import com.yandex.pay.base.presentation.features.nfc.NfcScannerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** P11: the NFC scanner reports how the scan went and leaves when it is done. */
class P11_NfcScannerTest {
    @Test
    fun p11_scannerReportsTheAdapterAndLeavesAfterTheScan() {
        val router = RecordingRouter()
        val metrica = RecordingMetrica()
        val scanner = NfcScannerViewModel(router, metrica)
        scanner.onUpdateEnableState(false)
        // The repeated false adds no event: only the first adapter update reports the start state,
        // and the later true logs turn_on.
        scanner.onUpdateEnableState(false)
        scanner.onUpdateEnableState(true)
        scanner.onScanInProgressState()
        scanner.onScanComplete()

        assertEquals(
            listOf(
                "nfc_reader_feature_nfc_scanner_opened", "nfc_reader_feature_nfc_adapter_enabled_at_start",
                "nfc_reader_feature_nfc_adapter_turn_on", "nfc_reader_feature_card_detected", "nfc_reader_feature_success_scan",
            ),
            metrica.events.map { it.name },
        )
        // The start-state event carries is_enabled "false" from the first update.
        assertEquals(mapOf("is_enabled" to "false"), metrica.events[1].additionalParams)
        // Exactly one back call, made after the scan completes.
        assertEquals(listOf("back"), router.calls)
    }
}
