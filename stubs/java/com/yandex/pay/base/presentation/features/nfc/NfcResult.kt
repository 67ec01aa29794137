// Stand-in: delivers the card the NFC scanner read to the card form.
package com.yandex.pay.base.presentation.features.nfc

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize

/** A card read by NFC: its number and MM/YY expiry date. */
@Parcelize
internal data class NfcResult(val cardNumber: String, val date: String) : Parcelable

/** Runs [onResult] with each card the NFC scanner reads for this fragment. */
internal fun Fragment.listenNfcResult(onResult: (NfcResult) -> Unit) {
    parentFragmentManager.setFragmentResultListener(NFC_RESULT_KEY, this) { _, bundle: Bundle ->
        bundle.getParcelable<NfcResult>(NFC_RESULT_KEY)?.let(onResult)
    }
}

/** The fragment result key of the NFC scanner's card. */
internal const val NFC_RESULT_KEY: String = "nfc_result"
