/*
 * Shows a payment failure screen: it reads an error message from the fragment arguments, logs it,
 * shows it in the response text view, and makes the button pop the back stack to leave this
 * screen. Once the host activity exists, its toolbar controls are all switched off.
 */
package org.valtevan.mobileapp.android.screens.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.bugfender.sdk.Bugfender
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R

class PaymentFailFragment : Fragment() {

    private lateinit var mNavController: NavController

    private lateinit var mErrorMessage: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.payment_fail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mNavController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        // Must run before the log and the text view below, because both read the lateinit
        // mErrorMessage, which throws if still unassigned.
        setupIntentParams()
        Bugfender.i("PAYMENT_FAIL", "Failure payment, mErrorMessage=$mErrorMessage")
        requireView().findViewById<Button>(R.id.payment_more_button).setOnClickListener {
            mNavController.popBackStack()
        }
        requireView().findViewById<TextView>(R.id.payment_response).apply {
            text = mErrorMessage
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).setupToolbarControls(false, false, false)
    }

    private fun setupIntentParams() {
        // Uses a fixed fallback text when there are no arguments or no "errorMessage" key.
        mErrorMessage = arguments?.getString("errorMessage") ?: "Неуточненная ошибка"
    }

}
