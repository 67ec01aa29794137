/*
 * Stand-in for the card-payment SDK's 3-D Secure dialog (the SDK is not served; the bank's page is
 * billing, not rebuilt): it reports back to its listener, the activity that shows it.
 */
package ru.quasavia.sdk.ui.dialogs

import androidx.fragment.app.DialogFragment

/** The bank's 3-D Secure check of a card payment. */
class ThreeDsDialogFragment : DialogFragment() {
    /** Hears how the bank's check ended. */
    interface ThreeDSDialogListener {
        fun onAuthorizationCompleted(md: String, paRes: String)

        fun onAuthorizationFailed(html: String?)
    }
}
