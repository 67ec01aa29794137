/*
 * Lets the user pick a donation target and an amount, then starts a payment by Google Pay, an SBP
 * QR link, a saved card token, a card form opened in the browser, or a foreign-card web page.
 * onCreate seeds the target list with a general entry. onViewCreated reads the arguments, starts
 * the Google Pay readiness check and the card and target loads, and wires the buttons.
 * targetsLoadSuccess then fills the spinner, and each selection is copied into
 * TempDataSingleton.currentPayable. Every amount-based button first validates the input through
 * checkAndUpdateAmount and stores the result in TempDataSingleton.amount. TempDataSingleton is
 * therefore the state shared with other screens, and outcomes are handed to MainActivity through
 * paymentOkNew and paymentFail.
 */
package org.valtevan.mobileapp.android.screens.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bugfender.sdk.Bugfender
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.leinardi.android.speeddial.SpeedDialView

import de.mateware.snacky.Snacky

import io.reactivex.disposables.CompositeDisposable

import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.adapter.LinkedCardCellAdapter
import org.valtevan.mobileapp.android.helpers.PickerEntity
import org.valtevan.mobileapp.android.helpers.ValtevanEntity
import org.valtevan.mobileapp.android.helpers.ValtevanEntityType
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.helpers.Util
import org.valtevan.mobileapp.android.hideKeyboard
import org.valtevan.mobileapp.android.network.QuasaVia.QuasaViaApiClient
import org.valtevan.mobileapp.android.network.QuasaVia.request.ChargeByTokenRequest
import org.valtevan.mobileapp.android.network.Valtevan.ValtevanApiClient
import org.valtevan.mobileapp.android.network.Valtevan.response.donations.DonationsTargetsResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.registration.MultiPaymentRegistrationResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.registration.PersonalizedSbpQrResponse
import org.valtevan.mobileapp.android.network.SSO.SSOApiClient
import org.valtevan.mobileapp.android.network.SSO.response.CardInfo
import org.valtevan.mobileapp.android.network.SSO.response.GetCardsResponse
import org.valtevan.mobileapp.android.payment.PaymentsUtil
import org.valtevan.mobileapp.android.screens.personal.Personal

import ru.quasavia.sdk.api.models.QuasaviaTransaction

class AmountFragment : Fragment() {
    /**
     * Working amount in whole units, sent as Amount with currency "RUB" by chargeByToken. It
     * starts at 500, which matches the first preset button and is also the value onViewCreated
     * checks before letting the "amount" argument replace it.
     */
    private var amount: Int = 500
    private val rfClient = ValtevanApiClient()
    /**
     * Created in onViewCreated from the application context; chargeByToken reaches it only through
     * a safe call.
     */
    var cpClient: QuasaViaApiClient? = null
    private val ssoClient = SSOApiClient()

    /**
     * Replaced only by a successful card response in onCardListLoaded, then handed to
     * LinkedCardCellAdapter.
     */
    private var mCardList: List<CardInfo> = emptyList()

    private lateinit var mNavController: NavController
    /**
     * Taken from the "audioPrice" argument; 0 means the argument or the whole arguments bundle is
     * absent.
     */
    private var mIntendedAmount: Int = 0
    /**
     * A new instance is made in every onCreateView and disposed in onDestroyView, so it lives
     * exactly as long as one view.
     */
    private lateinit var mCompositeDisposable: CompositeDisposable
    /**
     * Read only when the "isFromQR" argument is true; targetsLoadSuccess looks up the list entry
     * with this id to preselect it.
     */
    private var destituteId = 0
    private var isFromQR = false
    private lateinit var paymentsClient: PaymentsClient
    /**
     * AutoResolveHelper delivers the Google Pay result to the activity's onActivityResult under
     * this code, so the receiving side must check the same number.
     */
    private val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
    /**
     * General target with id 0 and type GENERAL; it always stays at index 0 of donationList
     * because targetsLoadSuccess keeps it by identity.
     */
    private lateinit var mBasePayable: PickerEntity
    private lateinit var donationList: MutableList<PickerEntity>

    companion object {
        @Suppress("PrivatePropertyName")
        private val TAG = this::class.java.simpleName
    }

    /**
     * Kept so showToast can cancel the previous message before showing a new one.
     */
    private var toast: Toast? = null

    /**
     * Called from onCreateView, so mIntendedAmount is known before onViewCreated decides the
     * starting amount.
     */
    private fun setupIntentParams() {
        mIntendedAmount = arguments?.getInt("audioPrice") ?: 0
    }

    /**
     * Casts the host to MainActivity, so this fragment works only inside that activity. It sets
     * the toolbar title and hides the toolbar controls and the audio button while this screen is
     * shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = activity as MainActivity

        mNavController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
        //Устанавливаем название Toolbar для данного фрагмента
        activity.findViewById<MaterialToolbar>(R.id.toolbar).apply {
            title = activity.getString(R.string.menu__help_methods)
            subtitle = null
        }

        //Нужно скрыть кнопки в Toolbar
        activity.setupToolbarControls(false, false, false)
        activity.findViewById<ImageButton>(R.id.main_fab_audio).visibility = View.GONE
    }

    /**
     * Builds the base entry before the list exists, so donationList and mBasePayable are ready
     * before any target response can arrive. The name and the title use the same string resource.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val personalizedBasePayableName = getString(R.string.personal_default_destination_title)
        val personalizedBasePayableTitle =
            getString(R.string.personal_default_destination_title)
        val destituteType = ValtevanEntityType.GENERAL
        mBasePayable =
            PickerEntity(0, personalizedBasePayableName, personalizedBasePayableTitle, destituteType,
            0, null, null, null, null)
        donationList = mutableListOf(mBasePayable)

        super.onCreate(savedInstanceState)
    }

    /**
     * Reloads linked cards every time the screen comes back to the front; on first display this
     * follows the load already started in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        loadCardsList()
    }

    /**
     * Creates the disposable and reads the arguments before inflating, so both are set when
     * onViewCreated runs.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mCompositeDisposable = CompositeDisposable()
        setupIntentParams()
        return inflater.inflate(R.layout.amount_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Bugfender.i("PAYMENT","AmountFragment onViewCreated")
        // The client is rebuilt with each new view and must exist before chargeByToken can charge
        // anything.
        cpClient = QuasaViaApiClient(requireContext().applicationContext)

        // Сумма из аргументов: сначала audioPrice, затем amount
        if (mIntendedAmount != 0) {
            amount = mIntendedAmount
            requireView().findViewById<EditText>(R.id.amount_input).setText(amount.toString())
        }
        // Example: with audioPrice 300, amount becomes 300 and the "amount" argument is ignored;
        // with no audioPrice, amount stays 500 and the argument replaces it. The input text for
        // that case is written later, by targetsLoadSuccess.
        if (amount == 500) {
            arguments?.getInt("amount")?.let {
                amount = it
            }
        }

        // Only the QR entry point sets destituteId, which later chooses the spinner entry instead
        // of the last remembered target.
        if (arguments?.getBoolean("isFromQR") == true) {
            isFromQR = true
            (arguments?.getInt("destituteId"))?.let {
                destituteId = it
            }
        }

        // Настраиваем кнопку Google Pay
        paymentsClient = PaymentsUtil.createPaymentsClient(activity as MainActivity)
        // Asynchronous: the Google Pay button stays as laid out until the readiness result arrives
        // and setButtonVisible runs.
        checkIsReadyToPay()
        loadCardsList()

        setupUIControls()
        loadJsonDonationsTargets()
        // Hides the linked-card list until onCardListLoaded reports success and calls
        // initRecyclerView(true).
        initRecyclerView(false)

        // Shown when Personal.isLoggedIn() is false; its action opens the login screen, like the
        // card-list prompt but with its own text.
        if (!Personal.isLoggedIn()) {
            showAmountLoginPromptSnackBar()
        }
    }

    private fun showAmountLoginPromptSnackBar() {
        activity?.let {
            Snacky.builder().setActivity(it)
                .setActionText(R.string.paysystems_login_needed_buttontext)
                .setActionClickListener {
                    mNavController.navigate(R.id.action_amountFragment_to_loginFragment)
                }
                .setText(R.string.amount_login_needed_text)
                .setDuration(Snackbar.LENGTH_LONG)
                .build()
                .show()
        }
    }

    /**
     * Disposes the disposable made in onCreateView and closes the soft keyboard when the view is
     * torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mCompositeDisposable.dispose()
        hideKeyboard()
    }

    /**
     * Each preset button writes both the field and the input text, so both agree until the user
     * types.
     */
    private fun setupUIControls() {
        requireView().findViewById<Button>(R.id.button_500).setOnClickListener { _ ->
            amount = 500
            requireView().findViewById<EditText>(R.id.amount_input).setText(amount.toString())
        }
        requireView().findViewById<Button>(R.id.button_1000).setOnClickListener { _ ->
            amount = 1000
            requireView().findViewById<EditText>(R.id.amount_input).setText(amount.toString())
        }
        requireView().findViewById<Button>(R.id.button_3000).setOnClickListener { _ ->
            amount = 3000
            requireView().findViewById<EditText>(R.id.amount_input).setText(amount.toString())
        }
        requireView().findViewById<Button>(R.id.button_5000).setOnClickListener { _ ->
            amount = 5000
            requireView().findViewById<EditText>(R.id.amount_input).setText(amount.toString())
        }
        // This button is shown only by updateCompleteAmount, for a DESTITUTE entry with a non-null
        // shortfall; pressing it sets the amount to that shortfall.
        requireView().findViewById<Button>(R.id.button_complete)?.setOnClickListener { _ ->
            amount = TempDataSingleton.currentPayable.notEnoughMoney!!
            requireView().findViewById<EditText>(R.id.amount_input).setText(amount.toString())
        }
        requireView().findViewById<ImageButton>(R.id.amount_gpay_button)?.setOnClickListener { _ ->
            if (checkAndUpdateAmount()) {
                // The validated amount is stored in TempDataSingleton before the payment starts.
                // sendQuasaVia and the Google Pay result path read it from there.
                TempDataSingleton.amount = amount
                sendGooglePay()
            }
        }
        // SBP payments are always stored as one-time, whatever the switch shows.
        requireView().findViewById<ImageButton>(R.id.amount_sbp_button).setOnClickListener {
            if (checkAndUpdateAmount()) {
                TempDataSingleton.amount = amount
                TempDataSingleton.isRegular = false
                sendSbpAmount()
            }
        }
        requireView().findViewById<Button>(R.id.amount_quasavia_button).setOnClickListener {
            if (checkAndUpdateAmount()) {
                TempDataSingleton.amount = amount
                // True only when the switch exists, is enabled and is checked. DESTITUTE entries
                // disable it, so for them the card form always gets a one-time payment.
                val isRegular = requireView().findViewById<SwitchCompat>(R.id.amount_regular_switch)
                    ?.let { requireView().findViewById<SwitchCompat>(R.id.amount_regular_switch)
                        .isEnabled && requireView().findViewById<SwitchCompat>(R.id.amount_regular_switch).isChecked
                    } ?: false
                TempDataSingleton.isRegular = isRegular
                sendQuasaVia()
            }
        }
        // No amount check here: the foreign-card page is opened without passing the amount.
        requireView().findViewById<Button>(R.id.amount_foreign_button)?.setOnClickListener {
            TempDataSingleton.logEvent("Клик по кнопке Зарубежные карты")
            sendForeign()
        }
        // Leaving the input re-validates it, so an amount below 10 shows the minimum-amount toast
        // at once and leaves the field unchanged.
        requireView().findViewById<EditText>(R.id.amount_input).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                checkAndUpdateAmount()
            }
        }
        // Passes the typed amount, or the last stored one if the text does not parse, plus the
        // comment (null when empty) to the help screen.
        requireView().findViewById<TextView>(R.id.other_methods)?.setOnClickListener {
            val helpFragmentBundle = Bundle()
            try {
                amount = requireView().findViewById<EditText>(R.id.amount_input).text.toString().toInt()
            } catch (e: Exception) {
                // amount is kept intact
            }
            helpFragmentBundle.putInt("amount", amount)
            helpFragmentBundle.putString("comment", getComment())
            // don't show QR/Pay button
            helpFragmentBundle.putBoolean("hidePayAndBankButtons", true)
            mNavController.navigate(R.id.action_amountFragment_to_helpFragment, helpFragmentBundle)
        }
    }

    /**
     * Called by loadCardsList when there is no public token; its action opens the login screen.
     */
    private fun showLoginPromptSnackbar() {
        activity?.let {
            Snacky.builder().setActivity(it)
                .setActionText(R.string.paysystems_login_needed_buttontext)
                .setActionClickListener {
                    mNavController.navigate(R.id.action_amountFragment_to_loginFragment)
                }
                .setText(R.string.paysystems_login_needed_text)
                .setDuration(Snackbar.LENGTH_LONG)
                .build()
                .show()
        }
    }

    /**
     * Hides the progress bar shown by chargeByToken, then lets MainActivity report the failure.
     */
    internal fun onPaymentFail(t: Throwable?) {
        requireView().findViewById<ProgressBar>(R.id.paysystems_progress)?.visibility = View.GONE
        (activity as MainActivity).paymentFail(t)
    }

    /**
     * Hides the progress bar, then hands the completed transaction to MainActivity.
     */
    internal fun onPaymentOkNew(data: QuasaviaTransaction) {
        requireView().findViewById<ProgressBar>(R.id.paysystems_progress)?.visibility = View.GONE
        (activity as MainActivity).paymentOkNew(data)
    }

    /**
     * Rebuilds the target list in this order: the base entry, then every child of each group, then
     * every program. After that it binds the spinner and picks the initial selection.
     */
    internal fun targetsLoadSuccess(data: DonationsTargetsResponse) {
        Bugfender.i("PAYMENT","Donation targets load OK")
        // Identity check: only the base object survives, so a reload after a retry does not
        // duplicate entries.
        donationList.retainAll { it === mBasePayable }
        // add groups items
        data.groups?.forEach { group ->
            if (!group.letters.isNullOrEmpty()) {
                group.letters?.forEach { child ->
                    donationList.add(
                        PickerEntity(
                            id = child.id ?: 0,
                            name = child.name ?: "",
                            value = child.value ?: "",
                            type = ValtevanEntityType.DESTITUTE,
                            groupId = group.id,
                            notEnoughMoney = child.notEnoughMoney,
                            qiwiUrl = child.qiwiUrl,
                            paypalUrl = child.payPalUrl,
                            sbpQrPayload = child.sbpQrPayload
                        )
                    )
                }
            }
        }

        // add programs
        data.programs?.forEach { program ->
            donationList.add(
                donationList.size,
                PickerEntity(
                    id = program.id ?: 0,
                    name = program.name ?: "",
                    value = program.name ?: "",
                    type = ValtevanEntityType.GROUP,
                    groupId = 0,
                    notEnoughMoney = null,
                    qiwiUrl = program.qiwiUrl,
                    paypalUrl = program.payPalUrl,
                    sbpQrPayload = program.sbpQrPayload
                )
            )
        }

        // Update payload of base payable (general)
        data.top?.let { donationList[0].sbpQrPayload = it.sbpQrPayload }

        // The spinner is configured only while the fragment still has a context and a view,
        // because this callback can arrive after the fragment has detached or lost its view.
        context?.takeIf { view != null }?.let {
            // ArrayAdapter labels each row with PickerEntity.toString().
            ArrayAdapter<PickerEntity>(
                it,
                android.R.layout.simple_spinner_item, donationList
            )
                .also { adapter ->
                    // Specify the layout to use when the list of choices appears
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // Apply the adapter to the spinner
                    requireView().findViewById<Spinner>(R.id.spinner).adapter = adapter
                }
            // Trigger some action after selecting a value from dropdown
            requireView().findViewById<Spinner>(R.id.spinner).onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Stored first because both branches below read
                    // TempDataSingleton.currentPayable instead of the selected item.
                    setCurrentPayable(parent.getItemAtPosition(position) as PickerEntity)

                    // DESTITUTE entries show the "complete" button and hide the regular-payment
                    // switch. All other entries reset the input to 500 and allow regular payments.
                    // Any exception here is only logged.
                    try {
                        if (TempDataSingleton.currentPayable.type == ValtevanEntityType.DESTITUTE) {
                            updateCompleteAmount()
                            setRegularPaymentSwitchState(false)
                        } else {
                            requireView().findViewById<Button>(R.id.button_complete)?.visibility = View.GONE
                            // Only the input text changes here; the amount field keeps its old
                            // value until checkAndUpdateAmount or a preset button runs.
                            requireView().findViewById<EditText>(R.id.amount_input).setText("500")
                            setRegularPaymentSwitchState(true)
                        }
                        // The SBP button is offered only for targets that have a QR payload.
                        requireView().findViewById<ImageButton>(R.id.amount_sbp_button)?.visibility =
                            if (TempDataSingleton.currentPayable.sbpQrPayload != null)
                                View.VISIBLE
                            else
                                View.GONE
                    } catch (e: Exception) {
                        Bugfender.e("AMOUNT","Cannot update amount: " + e.localizedMessage)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
            // Selection priority: the target named by a QR argument, then the target remembered
            // from an earlier visit, then the general target. Example: if destituteId 42 is not in
            // the list, the general entry becomes current.
            if (isFromQR) {
                val element = donationList.indexOfFirst { value -> value.id == destituteId }
                if (element == -1) {
                    setCurrentPayable(mBasePayable)
                } else {
                    setCurrentPayable(donationList[element])
                    // The animated selection also raises onItemSelected, which updates the buttons
                    // and switch for that entry.
                    requireView().findViewById<Spinner>(R.id.spinner).setSelection(element, true)
                }
            } else if (TempDataSingleton.isPayableInitialized()) {
                val element = donationList.indexOfFirst { value -> value.id == TempDataSingleton.currentPayable.id }
                requireView().findViewById<Spinner>(R.id.spinner).setSelection(element, true)
            } else {
                setCurrentPayable(mBasePayable)
            }
            // Example: a remembered DESTITUTE target shows its complete button; any other target
            // hides it and writes the current amount into the input. The input shown for an
            // "amount" argument comes from this step.
            if (TempDataSingleton.isPayableInitialized() && TempDataSingleton.currentPayable.type == ValtevanEntityType.DESTITUTE) {
                updateCompleteAmount()
            } else {
                requireView().findViewById<Button>(R.id.button_complete)?.visibility = View.GONE
                requireView().findViewById<EditText>(R.id.amount_input).setText(amount.toString())
            }
        }
    }

    /**
     * Shows the button only when currentPayable.notEnoughMoney is non-null. The
     * button text shows that shortfall formatted by prepareIntFormat.
     */
    private fun updateCompleteAmount() {
        // findViewById without a safe call: the layout must contain button_complete whenever this
        // runs.
        requireView().findViewById<Button>(R.id.button_complete).visibility =
            if (TempDataSingleton.currentPayable.notEnoughMoney != null) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.button_complete)?.let {
            // With no shortfall the label is left as it was, and the button is already hidden by
            // the line above.
            val notEnough = TempDataSingleton.currentPayable.notEnoughMoney ?: return@let
            it.text =
                getString(R.string.amount__complete, TempDataSingleton.prepareIntFormat(notEnough))
        }
        // The input keeps showing the current amount; the shortfall, for example 1200, becomes the
        // amount only when the button is pressed.
        requireView().findViewById<EditText>(R.id.amount_input).setText(amount.toString())
    }

    /**
     * Charges a saved card token. The amount must pass the same minimum check as the buttons, and
     * the validated value is copied to TempDataSingleton.amount first. An empty token throws into
     * the catch block below, which hides the progress bar and shows a toast with the message.
     */
    fun chargeByToken(token: String) {
        if (!checkAndUpdateAmount()) {
            Bugfender.w("PAYMENT","chargeByToken NOT passed checkAndUpdateAmount")
            return
        }

        try {
            TempDataSingleton.amount = amount

            if (token.isEmpty()) {
                throw Exception("Token is empty")
            }
            // The comment text is turned into the request's JsonData by Util.prepareJsonData.
            val preparedJsonData = Util.prepareJsonData(requireView().findViewById<EditText>(R.id.amount_comment).text.toString())
            Bugfender.i("PAYMENT",
                "chargeByToken (pay by card token) amount=" + amount + " TempDataSingleton.isMulti=" + TempDataSingleton.isMulti)
            // AccountId and Email both carry the user's email, or "" when no user is stored.
            // IpAddress falls back to the loopback address when Util.getLocalIpAddress returns
            // null. Description is the current target's quasaviaTitle for single payments and
            // starts empty for multi-payments.
            val chargeRequest = ChargeByTokenRequest(
                Amount = amount,
                Currency = "RUB",
                AccountId = TempDataSingleton.user?.email ?: "",
                Token = token,
                InvoiceId = "",
                Description = if (TempDataSingleton.isMulti) "" else TempDataSingleton.currentPayable.quasaviaTitle,
                IpAddress = Util.getLocalIpAddress(context) ?: "127.0.0.1",
                Email = TempDataSingleton.user?.email ?: "",
                JsonData = preparedJsonData
            )

            // Hidden again by onPaymentOkNew or onPaymentFail when the charge finishes, or by the
            // catch block.
            requireView().findViewById<ProgressBar>(R.id.paysystems_progress)?.visibility = View.VISIBLE
            // Multi-payments are first registered with the Valtevan API. The returned invoiceId and
            // description replace the empty values in the request before the card is charged. A
            // single payment is charged at once with an empty invoiceId.
            if (TempDataSingleton.isMulti) {
                val data = Util.preparePaymentRegistrationData(requireView().findViewById<EditText>(R.id.amount_comment).text.toString(),
                    TempDataSingleton.user?.email ?: "")
                rfClient.registerMultiPayment(data,
                    { rfResponse: MultiPaymentRegistrationResponse ->
                        Bugfender.d("PAYMENT","registerMultiPayment (pay by card token) OK, rfResponse=" + rfResponse)
                        chargeRequest.InvoiceId = rfResponse.invoiceId
                        chargeRequest.Description = rfResponse.description
                        cpClient?.chargeByToken(chargeRequest, this::onPaymentOkNew, this::onPaymentFail)
                    },
                    ::onRegistrationError)
            } else {
                cpClient?.chargeByToken(chargeRequest, this::onPaymentOkNew, this::onPaymentFail)
            }
       } catch (e: Exception) {
           requireView().findViewById<ProgressBar>(R.id.paysystems_progress)?.visibility = View.GONE
            Bugfender.e("PAYMENT","chargeByToken error: " + e.localizedMessage)
            Log.e(TAG,"Error: " + e.localizedMessage)
            Toast.makeText(activity,"Ошибка оплаты по токену: " + e.localizedMessage,Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only works when TempDataSingleton.isOnline is true; otherwise a no-internet toast is shown.
     * The fixed page opens in a view intent with a "new_window" extra, and nothing happens if the
     * fragment has no context.
     */
    private fun sendForeign() {
        if (TempDataSingleton.isOnline) {
            context?.let {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://charity-kz.example/#donation_compact_main"))
                val extras = Bundle()
                extras.putBoolean("new_window", true)
                browserIntent.putExtras(extras)
                it.startActivity(browserIntent)
            }
        }
        else {
            val ms = getString(R.string.paysystems_no_internet)
            showToast(ms)
        }
    }

    // Check if entered amount is ≥10
    private fun checkAndUpdateAmount(): Boolean {
        // Stores and accepts the parsed number only when it is at least 10. Example: "9" or ""
        // shows the minimal-amount toast, returns false and keeps the old amount; "250" sets
        // amount to 250 and returns true.
        requireView().findViewById<EditText>(R.id.amount_input)?.let { amountInput ->
            val amountString = amountInput.text.toString()
            if (amountString.isEmpty() || amountString.toInt() < 10) {
                Toast.makeText(context, getString(R.string.minimal_amount), Toast.LENGTH_SHORT).show()
            } else {
                amount = amountString.toInt()
                Bugfender.d(TAG,"checkAndUpdateAmount() amount=$amount")
                return true
            }
        }
        return false
    }

    /**
     * An empty comment becomes null, so sendQuasaVia leaves out the comment parameter and the help
     * bundle carries null.
     */
    private fun getComment(): String? {
        val comment = requireView().findViewById<EditText>(R.id.amount_comment).text.toString()
        return if (comment == "")
            null
        else
            comment
    }

    /**
     * Also called by the retry action in targetsLoadFail; the success handler rebuilds the list,
     * so repeated loads are harmless.
     */
    private fun loadJsonDonationsTargets() {
        rfClient.getDonationsTargets(::targetsLoadSuccess, ::targetsLoadFail)
    }

    /**
     * A disabled switch makes the card button store isRegular as false, even if the switch was
     * checked earlier.
     */
    private fun setRegularPaymentSwitchState(isEnabled: Boolean) {
        if (isEnabled) {
            requireView().findViewById<TextView>(R.id.recurent_label).visibility = View.VISIBLE
            requireView().findViewById<SwitchCompat>(R.id.amount_regular_switch)?.visibility = View.VISIBLE
            requireView().findViewById<SwitchCompat>(R.id.amount_regular_switch)?.isEnabled = true
        } else {
            requireView().findViewById<TextView>(R.id.recurent_label).visibility = View.GONE
            requireView().findViewById<SwitchCompat>(R.id.amount_regular_switch)?.visibility = View.GONE
            requireView().findViewById<SwitchCompat>(R.id.amount_regular_switch)?.isEnabled = false
        }
    }

    /**
     * Driven by the Google Pay readiness result; the button is hidden when the result is false.
     */
    private fun setButtonVisible(isVisible: Boolean) {
        requireView().findViewById<ImageButton>(R.id.amount_gpay_button)?.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Reports the error as a short toast and as an indefinite snackbar anchored to the main action
     * button. Retry reloads only while the fragment still has a view.
     */
    internal fun targetsLoadFail(error: Throwable?) {
        Bugfender.w("PAYMENT","Data loading failed due to network: ${error?.localizedMessage}")
        Log.e(TAG,"Data loading failed due to network: ${error?.localizedMessage}")

        context?.let {
            Toast.makeText(it, error?.localizedMessage, Toast.LENGTH_SHORT).show()
        }
        activity?.findViewById<SpeedDialView>(R.id.main_fab)?.let {
            Snackbar.make(
                it,
                error?.localizedMessage ?: "",
                Snackbar.LENGTH_INDEFINITE
            ).setAction("ПОВТОР") { if (view != null) loadJsonDonationsTargets() }.show()
        }
    }

    /**
     * Replaces the shared current target. The name maps to title and the value to quasaviaTitle,
     * which becomes the charge Description; price is always null here.
     */
    private fun setCurrentPayable (listEntity: PickerEntity) {
        TempDataSingleton.currentPayable = ValtevanEntity(
            id = listEntity.id,
            notEnoughMoney = listEntity.notEnoughMoney,
            title = listEntity.name,
            quasaviaTitle = listEntity.value,
            type = listEntity.type,
            groupId = listEntity.groupId,
            price = null,
            qiwiUrl = listEntity.qiwiUrl,
            paypalUrl = listEntity.paypalUrl,
            sbpQrPayload = listEntity.sbpQrPayload
        )
    }

    /**
     * Runs asynchronously. A true or false result toggles the Google Pay button, while an
     * ApiException is only logged and leaves the button as it was.
     */
    private fun checkIsReadyToPay() {
        PaymentsUtil.isReadyToPay(paymentsClient).addOnCompleteListener { task ->
            try {
                val result = task.getResult(ApiException::class.java)
                setButtonVisible(result!!)
            } catch (exception: ApiException) {
                // Process error
                val msg = "checkIsReadyToPay: isReadyToPay failed, ${exception.localizedMessage}"
                Bugfender.w("PAYMENT",msg)
                Log.w("isReadyToPay failed", msg)
            }
        }
    }

    /**
     * The local amount string hides the field of the same name. Its value was already validated by
     * the button handler. The resulting task goes through AutoResolveHelper so its result reaches
     * the activity under LOAD_PAYMENT_DATA_REQUEST_CODE.
     */
    private fun sendGooglePay() {
        TempDataSingleton.logEvent("Клик по кнопке Google Pay")
        val amount = amount.toString()
        Bugfender.i(TAG,"sendGooglePay amount=" + amount + " TDS.amount=" + TempDataSingleton.amount)
        val paymentDataRequestJson = PaymentsUtil.createTransaction(amount)
        val request = PaymentsUtil.createPaymentDataRequest(paymentDataRequestJson)
        request!!.let {
            val task = paymentsClient.loadPaymentData(it)
            AutoResolveHelper.resolveTask(task,requireActivity(),LOAD_PAYMENT_DATA_REQUEST_CODE)
        }
    }

    /**
     * Cancels any toast still shown by this method so repeated messages do not queue up.
     */
    private fun showToast(text: String) {
        toast?.cancel()
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
        checkNotNull(toast).show()
    }

    /**
     * On success the list replaces the old cards and becomes visible. Otherwise the server
     * message, or a fallback text, goes to the retry snackbar.
     */
    internal fun onCardListLoaded(data: GetCardsResponse) {
        if (data.success) {
            mCardList = data.cards
            initRecyclerView(true)
        } else if (!data.success) {
            showRetrySnackbar(data.errorMsg ?: "Ошибка сервера")
        }
    }

    /**
     * Network failures share the same retry snackbar as server-side failures, with an empty text
     * when the error has no message.
     */
    internal fun onCardListLoadingError(error: Throwable?) {
        Log.e(TAG, "Card info loading failed due to network: ${error?.localizedMessage}")
        Bugfender.w("NETWORK","onCardListLoadingError: ${error?.localizedMessage}")
        showRetrySnackbar("${error?.localizedMessage ?: ""}")
    }

    /**
     * Anchored to the activity's main action button with indefinite duration; its action repeats
     * loadCardsList.
     */
    private fun showRetrySnackbar(msg: String) {
        Snackbar.make(
            activity?.findViewById<SpeedDialView>(R.id.main_fab)!!,
            "Не загрузить список карт: $msg", Snackbar.LENGTH_INDEFINITE
        ).setAction("ПОВТОР") {
            loadCardsList()
        }.show()
    }

    /**
     * Cards need a non-empty public token; without one the user is asked to log in and no request
     * is sent.
     */
    private fun loadCardsList() {
        if (TempDataSingleton.publicToken.isNotEmpty()) {
            ssoClient.getCards(
                TempDataSingleton.publicToken,
                ::onCardListLoaded,
                ::onCardListLoadingError
            )
        } else {
            showLoginPromptSnackbar()
        }
    }

    /**
     * Looks the view up through the nullable view, so a call after the view is gone changes
     * nothing. The adapter receives this fragment as its context.
     */
    private fun initRecyclerView(isVisible: Boolean) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.fragment_amount_linkedcard_list)
        if (isVisible) {
            recyclerView?.visibility = View.VISIBLE
            recyclerView?.setHasFixedSize(true)
            recyclerView?.layoutManager = LinearLayoutManager(context)
            recyclerView?.adapter = LinkedCardCellAdapter(mCardList, context = this)
        } else {
            recyclerView?.visibility = View.GONE
        }
    }

    /**
     * Needs a network connection and an initialized current target; without a target it silently
     * does nothing. On success the returned payload is opened as a URI with a view intent, and a
     * null payload opens nothing. Registration errors go to onRegistrationError.
     */
    private fun sendSbpAmount() {
        if (TempDataSingleton.isOnline) {
            TempDataSingleton.logEvent("Клик по кнопке СБП")
            if (TempDataSingleton.isPayableInitialized()) {
                val data = Util.prepareSbpQrRegistrationDataFromCurrentPayable(getComment(),TempDataSingleton.user?.email ?: "")
                rfClient.preparePersonalizedSbpQr(data, { sbpResponse: PersonalizedSbpQrResponse ->
                    Bugfender.d("PAYMENT", "sendSbpAmount OK, response=" + sbpResponse)
                    sbpResponse.payload
                    sbpResponse.payload?.let {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(it)
                            )
                        )
                    }
                }, ::onRegistrationError)
            }
        }
        else {
            val ms = getString(R.string.paysystems_no_internet)
            showToast(ms)
        }
    }

    /**
     * Opens the card form in the browser with the email, the amount stored in TempDataSingleton
     * and, when present, the comment. The email and comment are URI-encoded, so spaces or "&" in
     * them cannot break the query. Without a connection it shows the no-internet toast.
     */
    private fun sendQuasaVia() {
        Bugfender.i(TAG, "sendQuasaVia() card link form to open")
        if (TempDataSingleton.isOnline) {
            TempDataSingleton.logEvent("Клик по кнопке Банковская карта")
            val args = Bundle();
            args.putString("comment", getComment())
            TempDataSingleton.logEvent("Привязка карты isMulti=" + TempDataSingleton.isMulti)
            // open PAN form
            var openForm = "https://sso.charity.example/pp/quasavia/form?destitute_id=0" +
                "&app=2" + "&email=" + Uri.encode(TempDataSingleton.user?.email ?: "") + "&amount=" + TempDataSingleton.amount
            val comment = getComment()
            comment?.let {
                openForm += "&comment=${Uri.encode(comment)}"
            }
            val browserIntent = Intent(Intent.ACTION_VIEW)
            browserIntent.data = Uri.parse(openForm)
            startActivity(browserIntent)
        }
        else {
            val ms = getString(R.string.paysystems_no_internet)
            showToast(ms)
        }
    }

    /**
     * Shared by multi-payment registration and SBP QR preparation; it forwards the error straight
     * to MainActivity.paymentFail.
     */
    internal fun onRegistrationError (t: Throwable?) {
        (activity as MainActivity).paymentFail(t)
    }
}
