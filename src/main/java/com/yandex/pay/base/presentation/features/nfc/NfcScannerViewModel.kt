/*
 * Sends analytics events for the NFC card scanner screen and closes the screen through the
 * fullscreen router when scanning ends. An opened event goes out at construction, and each UI
 * callback sends one event; three of them also call goBack. Adapter state reports keep the first
 * value seen and report a later switch from off to on.
 */
package com.yandex.pay.base.presentation.features.nfc

import androidx.lifecycle.ViewModel
import com.yandex.pay.base.architecture.boilerplates.viewmodel.IViewModelFactory
import com.yandex.pay.base.metrica.events.EventNfcReaderFeature.CancelScanByButton
import com.yandex.pay.base.metrica.events.EventNfcReaderFeature.CancelScanByNavigation
import com.yandex.pay.base.metrica.events.EventNfcReaderFeature.CardDetected
import com.yandex.pay.base.metrica.events.EventNfcReaderFeature.LeaveToSettings
import com.yandex.pay.base.metrica.events.EventNfcReaderFeature.NfcAdapterEnabledAtStart
import com.yandex.pay.base.metrica.events.EventNfcReaderFeature.NfcAdapterTurnOn
import com.yandex.pay.base.metrica.events.EventNfcReaderFeature.NfcScannerOpened
import com.yandex.pay.base.metrica.events.EventNfcReaderFeature.SuccessScan
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter
import com.yandex.pay.core.network.metrica.Metrica

class NfcScannerViewModel(
    private val router: FullscreenRouter,
    private val metrica: Metrica,
) : ViewModel() {

    /**
     * Null until the first onUpdateEnableState call, then holds that first value and is never
     * changed again.
     */
    private var isEnabled: Boolean? = null

    init {
        metrica.send(NfcScannerOpened)
    }

    fun onScanComplete() {
        metrica.send(SuccessScan)
        router.goBack()
    }

    fun onEnterManuallyRequest() {
        metrica.send(CancelScanByButton)
        router.goBack()
    }

    fun onUpdateEnableState(isEnabled: Boolean) {
        // Example: reports false then true send NfcAdapterEnabledAtStart(false), then
        // NfcAdapterTurnOn; a first report of true never leads to NfcAdapterTurnOn.
        if (this.isEnabled == false && isEnabled) {
            metrica.send(NfcAdapterTurnOn)
        }
        // Runs after the turn-on check, so the first report is never counted as a turn-on.
        if (this.isEnabled == null) {
            this.isEnabled = isEnabled
            metrica.send(NfcAdapterEnabledAtStart(isEnabled))
        }
    }

    fun onBackPressed() {
        router.goBack()
        metrica.send(CancelScanByNavigation)
    }

    fun onScanInProgressState() {
        metrica.send(CardDetected)
    }

    fun onOpenNfcSettings() {
        // Only sends the event; it does not navigate.
        metrica.send(LeaveToSettings)
    }

    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<NfcScannerViewModel>

}
