/*
 * Shows a payment confirmation screen. When the view is created it reads a message, the donated
 * amount and a shortfall from the arguments and logs them. It then shows the donated sum formatted
 * as rubles, or hides that line when the sum is zero. The shortfall block is shown only when
 * notEnoughMoney is positive. The button navigates to the main fragment, and every view creation
 * clears the shared selection in TempDataSingleton and turns multi mode off.
 */
package org.valtevan.mobileapp.android.screens.payment

import android.icu.text.DecimalFormat
import android.icu.text.NumberFormat
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.bugfender.sdk.Bugfender
import java.util.Locale
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.helpers.TempDataSingleton

class PaymentSuccessFragment : Fragment() {

    private var mDonated: Float = 0.toFloat()
    private lateinit var mNavController: NavController
    private var mMessage: String? = ""
    private var mNotEnoughMoney: Int? = 0

    private val mDecimalFormat: NumberFormat

    companion object {
        private val TAG = PaymentSuccessFragment::class.java.simpleName
    }

    /**
     * Uses Russian number formatting with thousands grouped by three; because the decimal
     * separator is always shown, whole numbers get a trailing comma, which prepareIntFormat
     * removes.
     */
    init {
        val format = NumberFormat.getInstance(Locale("ru"))
        if (format is DecimalFormat) {
            format.isDecimalSeparatorAlwaysShown = true
            format.groupingSize = 3
        }
        mDecimalFormat = format
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.payment_success_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mNavController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        setupIntentParams()
        Bugfender.i(
            "PAYMENT_CONFIRM",
            "Confirm payment, message=$mMessage mDonated=$mDonated mNotEnoughMoney=$mNotEnoughMoney"
        )
        // Exact comparison with zero; a missing "amount" argument also reads as 0 and hides the
        // line, taking no layout space.
        if (mDonated == 0.toFloat()) {
            requireView().findViewById<TextView>(R.id.payment_donated_textview)
                .visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.payment_donated_textview).text =
                prepareIntFormat(mDonated.toInt())
        }

        // Never null here, since setupIntentParams falls back to 0 on both paths.
        if (mNotEnoughMoney!! > 0) {
            showDifference()
        } else {
            hideDifference()
        }
        requireView().findViewById<Button>(R.id.payment_more_button).setOnClickListener {
            mNavController.navigate(R.id.mainFragment)
        }
        // clear
        TempDataSingleton.selectionTracker?.clearSelection()
        TempDataSingleton.isMulti = false
    }

    private fun showDifference() {
        // toInt truncates toward zero, so notEnoughMoney 1000 and donated 250.5 give 749.5 and
        // then 749.
        val diff = mNotEnoughMoney?.minus(mDonated)?.toInt()
        val formatteddiff = prepareIntFormat(diff)
        requireView().findViewById<TextView>(R.id.payment_sucess_notEnoughMoney_textview).apply {
            text = formatteddiff
        }
        requireView().findViewById<TextView>(R.id.payment_success_label_text).apply {
            text = getString(R.string.payment_message, mMessage)
        }
    }

    /**
     * Returns null for null input or when formatting throws, so the text view receives null
     * instead of an amount.
     */
    private fun prepareIntFormat(gitint: Int?): String? {
        var result: String? = null
        if (gitint == null) return null
        try {
            var formatted = mDecimalFormat.format(gitint)
            // For 1500 the format yields "1 500," with a space as grouping separator; removing the
            // comma and adding the currency sign gives "1 500 ₽".
            formatted = formatted.replace(",", "")
            formatted += " ₽"
            result = formatted
        } catch (e: Exception) {
            val message = "Error formatting amount: " + e.localizedMessage
            Bugfender.w("UTIL", "PaymentSuccessFragment: $message")
            Log.e(TAG, message)
        }
        return result
    }

    private fun hideDifference() {
        // INVISIBLE keeps the hidden views' layout space, unlike the GONE used for the donated
        // line.
        requireView().findViewById<TextView>(R.id.payment_sucess_notEnoughMoney_textview)
            .visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.payment_success_label_notenough).visibility =
            View.INVISIBLE
        requireView().findViewById<TextView>(R.id.payment_success_label_text).visibility =
            View.INVISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).setupToolbarControls(false, false, false)
    }

    private fun setupIntentParams() {
        mMessage = arguments?.getString("message")
        // getFloat and getInt return 0 when the key is absent, and the elvis covers missing
        // arguments, so both fields end up as 0 rather than null.
        mDonated = arguments?.getFloat("amount") ?: 0f
        mNotEnoughMoney = arguments?.getInt("notEnoughMoney") ?: 0
    }

}
