/*
 * Stand-in for the card-payment SDK's 3-D Secure dialog (the SDK is not served; the bank's page is
 * billing, not rebuilt): a plain dialog in place of the bank's page that reports to its listener,
 * the activity that shows it. The gateway still decides whether the confirmed charge goes through.
 */
package ru.quasavia.sdk.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** The bank's 3-D Secure check of a card payment: the payer confirms or cancels. */
class ThreeDsDialogFragment : DialogFragment() {
    /** Hears how the bank's check ended. */
    interface ThreeDSDialogListener {
        fun onAuthorizationCompleted(md: String, paRes: String)

        fun onAuthorizationFailed(html: String?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val listener = requireActivity() as ThreeDSDialogListener
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle("3-D Secure")
            .setMessage("Банк просит подтвердить платёж\n" + args.getString(ACS_URL))
            .setPositiveButton("Подтвердить") { _, _ ->
                listener.onAuthorizationCompleted(args.getString(MD)!!, "pares:" + args.getString(PA_REQ))
            }
            .setNegativeButton("Отмена") { _, _ -> listener.onAuthorizationFailed(null) }
            .create()
    }

    companion object {
        private const val ACS_URL = "acsUrl"
        private const val MD = "md"
        private const val PA_REQ = "paReq"

        /** The bank's page at [acsUrl] for the charge [md] with the bank's request [paReq]. */
        fun newInstance(acsUrl: String?, md: String, paReq: String?) = ThreeDsDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ACS_URL, acsUrl)
                putString(MD, md)
                putString(PA_REQ, paReq)
            }
        }
    }
}
