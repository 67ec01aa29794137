/*
 * Component contract that exposes the scanner view model factory and declares its own factory for
 * building the component.
 */
package com.yandex.pay.base.presentation.features.nfc.di

import com.yandex.pay.base.architecture.dagger.abstrations.IComponentFactory
import com.yandex.pay.base.presentation.features.nfc.NfcScannerViewModel

interface NfcComponent {

    val viewModelFactory: NfcScannerViewModel.Factory

    interface Factory : IComponentFactory<NfcComponent>

}
