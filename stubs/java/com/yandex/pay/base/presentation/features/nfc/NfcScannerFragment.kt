// Stand-in: the NFC card scanner screen. Reading cards needs the device's NFC reader, which is not
// here: the screen shows whether NFC is on and lets the user enter the card by hand.
package com.yandex.pay.base.presentation.features.nfc

import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel
import com.yandex.pay.base.databinding.YpayFragmentNfcScanBinding
import com.yandex.pay.base.presentation.features.nfc.di.NfcComponent
import com.yandex.pay.core.design.extensions.setVisible

/** The NFC card scanner. */
internal class NfcScannerFragment : Fragment(R.layout.ypay_fragment_nfc_scan) {
    private val viewModel: NfcScannerViewModel by injectedViewModel<NfcScannerViewModel, NfcComponent> { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = YpayFragmentNfcScanBinding.bind(view)
        val isEnabled = NfcAdapter.getDefaultAdapter(requireContext())?.isEnabled == true
        viewModel.onUpdateEnableState(isEnabled)
        binding.ypayEnabledLayout.root.setVisible(isEnabled)
        binding.ypayDisabledLayout.root.setVisible(!isEnabled)
        binding.ypayEnterManually.setOnClickListener { viewModel.onEnterManuallyRequest() }
        binding.ypayBackButton.setOnClickListener { viewModel.onBackPressed() }
    }
}
