/*
 * Presents the donation payment screen. It reads the amount, comment and flags from the fragment
 * arguments, copies them into TempDataSingleton, and offers buttons that charge a saved card
 * token, start a Google Pay request, fetch an SBP QR payload or open web payment pages. In
 * single-recipient mode it loads donation targets into a spinner. The spinner's selection becomes
 * TempDataSingleton.currentPayable, which the page builders and chargeByToken then read. In
 * multi-selection mode the spinner is hidden, and a token charge first registers a multi-payment;
 * network callbacks come back into the internal methods, and payment outcomes go to MainActivity.
 */
package org.valtevan.mobileapp.android.screens.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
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
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bugfender.sdk.Bugfender
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import com.leinardi.android.speeddial.SpeedDialView
import de.mateware.snacky.Snacky
import org.valtevan.mobileapp.android.MainActivity
import org.valtevan.mobileapp.android.R
import org.valtevan.mobileapp.android.adapter.LinkedCardCellAdapter
import org.valtevan.mobileapp.android.helpers.PickerEntity
import org.valtevan.mobileapp.android.helpers.ValtevanEntity
import org.valtevan.mobileapp.android.helpers.ValtevanEntityType
import org.valtevan.mobileapp.android.helpers.TempDataSingleton
import org.valtevan.mobileapp.android.helpers.Util
import org.valtevan.mobileapp.android.network.QuasaVia.QuasaViaApiClient
import org.valtevan.mobileapp.android.network.QuasaVia.request.ChargeByTokenRequest
import org.valtevan.mobileapp.android.network.Valtevan.ValtevanApiClient
import org.valtevan.mobileapp.android.network.Valtevan.response.donations.DonationsTargetsResponse
import org.valtevan.mobileapp.android.network.Valtevan.response.registration.SbpQrRegistrationData
import org.valtevan.mobileapp.android.network.SSO.SSOApiClient
import org.valtevan.mobileapp.android.network.SSO.response.CardInfo
import org.valtevan.mobileapp.android.network.SSO.response.GetCardsResponse
import org.valtevan.mobileapp.android.payment.PaymentsUtil
import ru.quasavia.sdk.api.models.QuasaviaTransaction

class PaysystemsFragment : Fragment() {
    /**
     * Request code passed to AutoResolveHelper.resolveTask together with requireActivity(). The
     * Google Pay result is therefore delivered to the activity's onActivityResult under this code,
     * not to this fragment.
     */
    private val LOAD_PAYMENT_DATA_REQUEST_CODE = 991

    private var mNavController: NavController? = null

    private val ssoClient: SSOApiClient = SSOApiClient()
    private val rfClient: ValtevanApiClient = ValtevanApiClient()
    /**
     * Created in onViewCreated with the application context. Until then it is null, and the safe
     * calls in chargeByToken would skip the charge.
     */
    internal var cpClient: QuasaViaApiClient? = null

    /**
     * Snapshot of TempDataSingleton.isMulti taken when the fragment instance is constructed,
     * before onViewCreated recomputes isMulti from the selection tracker. chargeByToken and
     * sendGooglePay write this snapshot back before paying.
     */
    private var mIsMultiTmp: Boolean = TempDataSingleton.isMulti

    /**
     * Set from the "isComplete" argument. When true, choosing a spinner entry replaces mAmount
     * with that entry's notEnoughMoney.
     */
    private var mIsComplete: Boolean = false
    private var mComment: String? = null
    /**
     * Taken from the "amount" argument. The Google Pay and card-token paths read it directly,
     * while the web-page builders read TempDataSingleton.amount, which onViewCreated copies from
     * this field once.
     */
    private var mAmount: Int = 0
    private var mIsRegular: Boolean = false

    private lateinit var paymentsClient: PaymentsClient

    private lateinit var mBasePayable: PickerEntity
    private lateinit var donationList: MutableList<PickerEntity> // Для выпадающего списка получателей

    // Card list stored here
    private var mCardList: List<CardInfo> = listOf()

    /**
     * Last toast shown by showToast, kept so the next call can cancel it before showing a new one.
     */
    private var toast: Toast? = null

    /**
     * The host must be a MainActivity, or the cast throws. Refresh is disabled and the share,
     * search and FAB controls are turned off while this screen is shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mainActivity = activity as MainActivity
        mainActivity.refreshSetEnabled(false)
        mainActivity.findViewById<MaterialToolbar>(R.id.toolbar)?.title =
            mainActivity.getString(R.string.menu__sub_paysystem)
        mainActivity.setupToolbarControls(useShare = false, useSearch = false,
            useFAB = false)
    }

    /**
     * mBasePayable is built before super.onCreate and seeds donationList as its only entry. The
     * spinner therefore always has a first GENERAL choice with id 0 and group 0, even before any
     * targets arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Default item
        mBasePayable = PickerEntity(
            0,
            getString(R.string.personal_default_destination_title),
            getString(R.string.personal_default_destination_title),
            ValtevanEntityType.GENERAL,
            0,
            null,
            null,
            null,
            null
        )

        donationList = mutableListOf(mBasePayable)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.paysystems_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Bugfender.i("PAYMENT", "PaysystemsFragment onViewCreated")

        // The QuasaVia client gets the application context, so it does not hold a reference to the
        // activity.
        cpClient = QuasaViaApiClient(requireContext().applicationContext)
        requireView().findViewById<ProgressBar>(R.id.paysystems_progress)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.paysystems_consent_textview)?.text =
            Html.fromHtml(getString(R.string.paysystems_accept_payment_terms), Html.FROM_HTML_MODE_COMPACT)
        Linkify.addLinks(requireView().findViewById<TextView>(R.id.paysystems_consent_textview), Linkify.ALL)
        requireView().findViewById<TextView>(R.id.paysystems_consent_textview)?.movementMethod =
            LinkMovementMethod.getInstance()

        // Looked up here, before loadCardsList can show the login prompt. The prompt, sendMobile
        // and sendSMS dereference it with !!.
        mNavController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)

        val args = this.arguments
        // When "hidePayAndBankButtons" is true, the Google Pay and QuasaVia buttons are hidden and
        // no cards are requested. The lateinit paymentsClient is assigned only in the other
        // branch, and checkIsReadyToPay and sendGooglePay depend on that assignment.
        if (args != null && args.getBoolean("hidePayAndBankButtons", false)) {
            setGpayButtonVisible(false)
            requireView().findViewById<Button>(R.id.paysystems_quasavia_button)?.visibility = View.GONE
        } else {
            paymentsClient = PaymentsUtil.createPaymentsClient(getActivity())
            checkIsReadyToPay()
            loadCardsList()
        }

        // Must run before the lines below, which copy mAmount and mIsRegular into
        // TempDataSingleton and put mComment into the comment field.
        setupIntentParams()

        TempDataSingleton.amount = mAmount
        TempDataSingleton.isRegular = mIsRegular
        // Recomputed from whether the selection tracker holds anything; a null tracker gives
        // false.
        TempDataSingleton.isMulti = TempDataSingleton.selectionTracker?.hasSelection() ?: false

        requireView().findViewById<EditText>(R.id.paysystems_comment).setText(mComment)

        // A count of 0 is logged and raised to 1, so the label uses the singular phrases. Example:
        // 0 selections become 1 and use the first variants; 3 selections use the plural phrase
        // plus the example suffix.
        var selectionCount = TempDataSingleton.selectionTracker?.selection?.count() ?: 0
        if (selectionCount == 0) {
            Bugfender.w("PAYSYSTEMS_FRAGMENT", "selected count: "+selectionCount+" (may be 0)")
            selectionCount = 1
        }
        val grammarCase = if(selectionCount < 2) "ребенка. Выберите способ:" else "детей"
        val grammarExample = if(selectionCount>1) " это можно сделать так:" else ""

        // Multi mode hides the spinner and shows the count label and amount. The six other payment
        // buttons are hidden only when more than one item is selected. Single mode shows the
        // spinner and those buttons and requests targets; the spinner listener later sets the
        // payable and the amount label.
        if(TempDataSingleton.isMulti) {
            requireView().findViewById<Spinner>(R.id.paysystems_spinner)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.paysystems_multi_label)?.let { it.text = String.format(getString(R.string.paysystems_count_genitive),
                    selectionCount, grammarCase, grammarExample) }
            updateAmount()
            if (selectionCount > 1)
                ShowHideOtherPSButtons(View.GONE)
        }
        else {
            requireView().findViewById<Spinner>(R.id.paysystems_spinner)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.paysystems_multi_label)?.let { it.text = String.format(getString(R.string.paysystems_count_genitive),
                    selectionCount, grammarCase, grammarExample) }
            ShowHideOtherPSButtons(View.VISIBLE)
            loadJsonDonationsTargets()
        }

        // The card list stays hidden until onCardListLoaded receives a successful response.
        initRecyclerView(cardListPresent = false)
        initListeners()
    }

    /**
     * Applies one visibility to six buttons. The SBP, QuasaVia and Google Pay buttons are not
     * affected.
     */
    private fun ShowHideOtherPSButtons( visibility: Int) {
        requireView().findViewById<ImageButton>(R.id.paysystems_sberpay_button)?.visibility = visibility
        requireView().findViewById<ImageButton>(R.id.paysystems_vkpay_button)?.visibility = visibility
        requireView().findViewById<Button>(R.id.paysystems_paypal_button)?.visibility = visibility

        requireView().findViewById<Button>(R.id.paysystems_mobile_button)?.visibility = visibility
        requireView().findViewById<Button>(R.id.paysystems_sms_button)?.visibility = visibility
        requireView().findViewById<Button>(R.id.paysystems_qiwi_button)?.visibility = visibility
    }

    override fun onResume() {
        super.onResume()
        Log.i("PAYMENT", "Resumed " + PaysystemsFragment::class.java.simpleName)
    }

    // region card list loading
    private fun loadCardsList() {
        // With an empty public token, no request is made and a login prompt is shown instead.
        if (TempDataSingleton.publicToken.isNotEmpty()) {
            ssoClient.getCards(TempDataSingleton.publicToken, this::onCardListLoaded, this::onCardListLoadingError)
        }
        else {
            showLoginPromptSnackbar()
        }
    }

    /**
     * Only the Google Pay lookup uses a safe call. Every other button id must exist in the layout
     * for its listener to be set.
     */
    private fun initListeners() {
        requireView().findViewById<ImageButton>(R.id.paysystems_sberpay_button).setOnClickListener {
            TempDataSingleton.logEvent("Клик по кнопке SberPay")
            sendSberpay()
        }
        requireView().findViewById<ImageButton>(R.id.paysystems_vkpay_button).setOnClickListener {
            TempDataSingleton.logEvent("Клик по кнопке VK Pay")
            sendVkpay()
        }
        requireView().findViewById<ImageButton>(R.id.paysystems_sbp_button).setOnClickListener {
            TempDataSingleton.logEvent("Клик по кнопке СБП")
            sendSbpPaysystems()
        }
        requireView().findViewById<Button>(R.id.paysystems_quasavia_button).setOnClickListener {
            sendQuasaVia()
        }
        requireView().findViewById<ImageButton>(R.id.paysystems_gpay_button)?.setOnClickListener {
            sendGooglePay()
        }
        requireView().findViewById<Button>(R.id.paysystems_paypal_button).setOnClickListener {
            sendPaypal()
        }
        requireView().findViewById<Button>(R.id.paysystems_mobile_button).setOnClickListener {
            sendMobile()
        }
        requireView().findViewById<Button>(R.id.paysystems_sms_button).setOnClickListener {
            sendSMS()
        }
        requireView().findViewById<Button>(R.id.paysystems_qiwi_button).setOnClickListener {
            sendQiwi()
        }
    }

    /**
     * With true, it shows the list and installs a new LinkedCardCellAdapter over the current
     * mCardList, which also receives this fragment. With false, it only hides the list. If the
     * view is already gone, nothing happens.
     */
    private fun initRecyclerView(cardListPresent: Boolean) {
        val view = getView()
        val recycler = view?.findViewById<RecyclerView>(R.id.currentRecycler)
        if (cardListPresent) {
            recycler?.visibility = View.VISIBLE
            recycler?.setHasFixedSize(true)
            recycler?.layoutManager = LinearLayoutManager(context)
            recycler?.adapter = LinkedCardCellAdapter(mCardList, this)
        } else
            recycler?.visibility = View.GONE
    }

    /**
     * Обратная связь для запроса списка карт. Если придет не success,
     * покажет снэкбар с возможностью повтора.
     */
    internal fun onCardListLoaded(data: GetCardsResponse) {
        // On success, mCardList is replaced and shown. Otherwise the retry snackbar shows the
        // server message, or a fixed fallback when errorMsg is null.
        if(data.success) {
            mCardList = data.cards
            initRecyclerView(cardListPresent = true)
        } else if (!data.success) {
            showRetrySnackbar( data.errorMsg ?: "Ошибка сервера" )
        }
    }

    /**
     * Показываем предупреждение, если получение списка карт зафейлилось
     */
    internal fun onCardListLoadingError(error: Throwable?) {
        Log.e(TAG, "Card info loading failed due to network: " + error?.localizedMessage)
        Bugfender.w("NETWORK", "onCardListLoadingError: "+ error?.localizedMessage)

        // Falls back to toString when there is no localized message; a null error yields the text
        // "null".
        showRetrySnackbar(error?.localizedMessage ?: error.toString())
    }

    /**
     * Показываем предупреждение с возможностью перезагрузить данные.
     */
    private fun showRetrySnackbar(msg: String) {
        // Anchored on main_fab in the host activity. The !! throws when the activity is detached
        // or lacks that view. The retry action calls loadCardsList again, which shows the login
        // prompt instead if the token has since become empty.
        val fab = activity?.findViewById<SpeedDialView>(R.id.main_fab)
        Snackbar.make(fab!!,"Не загрузить список карт: " + msg, Snackbar.LENGTH_INDEFINITE)
            .setAction("ПОВТОР") { _ ->
                loadCardsList()
            }
            .show()
    }
    
    /**
     * The action navigates to nav_login through mNavController, which onViewCreated assigns before
     * loadCardsList can reach this method.
     */
    private fun showLoginPromptSnackbar() {
        // An activity must always be attached to show a custom Snackbar.
        activity?.let {
            Snacky.builder()
                .setActivity(it)
                .setActionText(R.string.paysystems_login_needed_buttontext)
                .setActionClickListener { mNavController!!.navigate(R.id.nav_login) }
                .setText(R.string.paysystems_login_needed_text)
                // Set Snackbar duration
                .setDuration(Snackbar.LENGTH_LONG)
                .build().show()
        }

    }


    /**
     * Charges a saved card token. An empty token throws into the catch block, which hides progress
     * and shows a toast. In single mode the request is sent at once, with an empty invoice and the
     * current payable's quasaviaTitle as description. In multi mode registerMultiPayment runs
     * first, and its invoiceId and description overwrite those fields before the charge. The
     * progress bar shown below is hidden again by onPaymentOkNew, onPaymentFail or the catch
     * block.
     */
    fun chargeByToken(token: String) {
        try {
            if(token.isEmpty())
                throw Exception("Token is empty")

            TempDataSingleton.isMulti = mIsMultiTmp


            val jsonData = Util.prepareJsonData(getComment())

            Bugfender.i("PAYMENT","chargeByToken (pay by card token) TempDataSingleton.isMulti="+TempDataSingleton.isMulti)
            // The amount is sent as the integer mAmount, and the currency is fixed to RUB.
            val intAmount: Int = mAmount
            val email = TempDataSingleton.user?.email ?: ""

            // AccountId and Email both carry the user's email, or an empty string without a user.
            // IpAddress falls back to the loopback address when Util returns null.
            val chargeData = ChargeByTokenRequest(
                Amount = intAmount,
                Currency = "RUB",
                AccountId = email,
                Token = token,
                InvoiceId = "",
                Description = if (TempDataSingleton.isMulti) "" else TempDataSingleton.currentPayable.quasaviaTitle,
                IpAddress = Util.getLocalIpAddress(context) ?: "127.0.0.1",
                Email = email,
                JsonData = jsonData
            )
            requireView().findViewById<ProgressBar>(R.id.paysystems_progress)?.visibility = View.VISIBLE

            if (TempDataSingleton.isMulti) {
                // Register Multi-Donation first, then start CP payment, or show error

                val data = Util.preparePaymentRegistrationData(getComment(), email)

                rfClient.registerMultiPayment(data,
                    { rfResponse ->
                        Bugfender.d("PAYMENT", "registerMultiPayment (pay by card token) OK, rfResponse=" + rfResponse)
                        chargeData.InvoiceId = rfResponse.invoiceId
                        chargeData.Description = rfResponse.description

                        // Start CP payment
                        cpClient?.chargeByToken(chargeData, this::onPaymentOkNew, this::onPaymentFail)
                    },
                    this::onRegistrationError)
            } else {
                // Start CP payment
                cpClient?.chargeByToken(chargeData, this::onPaymentOkNew, this::onPaymentFail)
            }
        } catch (e: Exception) {
            requireView().findViewById<ProgressBar>(R.id.paysystems_progress)?.visibility = View.GONE
            Bugfender.e("PAYMENT", "chargeByToken error: "+e.localizedMessage)
            Log.e(TAG, "Error: " + e.localizedMessage)
            Toast.makeText(activity, "Ошибка оплаты по токену: " + e.localizedMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Requests an SBP QR payload. Data comes from the current payable only when a tracker exists
     * and its selection is empty; then it is null if no payable was set, and the elvis return
     * leaves before any request. A non-empty selection or a null tracker builds the data from the
     * selection. A returned payload is opened with ACTION_VIEW; a null payload does nothing.
     */
    private fun sendSbpPaysystems() {

        val data: SbpQrRegistrationData? =
            if (TempDataSingleton.selectionTracker?.selection?.isEmpty == true) {

                if (TempDataSingleton.isPayableInitialized()) {
                    val email = TempDataSingleton.user?.email ?: ""
                    Util.prepareSbpQrRegistrationDataFromCurrentPayable(getComment(), email)
                } else null

            } else {

                val email = TempDataSingleton.user?.email ?: ""
                Util.prepareSbpQrRegistrationDataFromSelection(getComment(), email)
            }

        rfClient.preparePersonalizedSbpQr(data ?: return,
            { sbpResponse ->
                Bugfender.d("PAYMENT", "sendSbp OK, response=" + sbpResponse)

                sbpResponse.payload?.let { payload ->
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(payload)
                    startActivity(i)
                }
            },
            this::onRegistrationError)

    }

    /**
     * Opens the QuasaVia card form in an external viewer. The URL carries the fixed destitute_id
     * and app values, the encoded email and TempDataSingleton.amount. When offline, only a toast
     * is shown.
     */
    private fun sendQuasaVia() {
        if (TempDataSingleton.isOnline) {
            TempDataSingleton.logEvent("Клик по кнопке Банковская карта")

            val bObject = Bundle()
            bObject.putString("comment", getComment())
            TempDataSingleton.logEvent("Привязка карты isMulti="+TempDataSingleton.isMulti)

            var paysystemUrl =
                "https://sso.fund.example/pp/quasavia/form?destitute_id=0&app=2" +
                        "&email=" + Uri.encode(TempDataSingleton.user?.email ?: "")+
                        "&amount="+TempDataSingleton.amount

            // The comment parameter is appended only when the comment field holds one.
            if (getComment() !== null)
                paysystemUrl += "&comment="+Uri.encode(getComment())

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(paysystemUrl)
            startActivity(intent)
        } else {
            showToast(getString(R.string.paysystems_no_internet))
        }


    }

    /**
     * Returns null for an empty field, so callers can test for absence. Whitespace-only text is
     * returned as it is.
     */
    private fun getComment() = requireView().findViewById<EditText>(R.id.paysystems_comment).text.toString().let {
        if (it== "") null else it
    }

    /**
     * Заполняет выпадающий список получателями, полученными с сервера,
     * и выбирает текущего получателя.
     */
    internal fun targetsLoadSuccess(data: DonationsTargetsResponse) {
        // Rebuilt from the base entry on each call, so a retried load does not duplicate entries.
        // Order: base entry, then every group's letters as DESTITUTE entries carrying that group's
        // id, then programs. Example: groups with 2 and 0 letters plus 1 program give 4 entries.
        // Missing ids become 0 and missing names become empty strings.
        donationList = mutableListOf(mBasePayable)
        data.groups?.let { listGroup ->
            for(group in listGroup) { // группа
                val groupId = group.id
                if (group.letters?.isNotEmpty() == true) {
                    group.letters?.let {
                        for (entry in it) { // элемент в группе
                            donationList.add(
                                PickerEntity(
                                    id = entry.id ?: 0,
                                    name = entry.name ?: "",
                                    value = entry.value ?: "",
                                    type = ValtevanEntityType.DESTITUTE,
                                    groupId = groupId,
                                    notEnoughMoney = entry.notEnoughMoney,
                                    qiwiUrl = entry.qiwiUrl,
                                    paypalUrl = entry.payPalUrl,
                                    sbpQrPayload = entry.sbpQrPayload
                                )
                            )
                        }
                    }
                }
            }
        }
        data.programs?.let { listProgram ->
            for(prog in listProgram) { // выкинуть сюда программы
                // Inserting at donationList.size appends. Programs become GROUP entries with
                // groupId 0, their name doubles as value, and notEnoughMoney is null.
                donationList.add(donationList.size, PickerEntity(
                    id = prog.id?:0,
                    name = prog.name ?: "",
                    value = prog.name ?: "",
                    type = ValtevanEntityType.GROUP,
                    notEnoughMoney = null,
                    groupId = 0,
                    qiwiUrl = prog.qiwiUrl,
                    paypalUrl = prog.payPalUrl,
                    sbpQrPayload = prog.sbpQrPayload
                ))
            }
        }

        // If the view is gone when the response arrives, the list is kept but no spinner is
        // updated.
        if (view == null) return
        context?.also {
            val recyclerView = ArrayAdapter<PickerEntity>(
                it,
                android.R.layout.simple_spinner_item,
                donationList)
            recyclerView.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            requireView().findViewById<Spinner>(R.id.paysystems_spinner).adapter = recyclerView
            requireView().findViewById<Spinner>(R.id.paysystems_spinner)
                .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                    // Each selection replaces currentPayable, shows the multi label only for
                    // non-GENERAL entries and refreshes the amount label.
                    override fun onItemSelected(
                        arg0: AdapterView<*>, arg1: View,
                        position: Int, id: Long
                    ) {
                        val listEntity: PickerEntity =
                            arg0.getItemAtPosition(position) as PickerEntity

                        setCurrentPayable(listEntity)

                        requireView().findViewById<TextView>(R.id.paysystems_multi_label)
                            ?.let { it.visibility = if(listEntity.type == ValtevanEntityType.GENERAL) View.GONE else View.VISIBLE }

                        if (mIsComplete) {
                            try {
                                // A null notEnoughMoney makes the !! throw. The exception is
                                // caught and logged, and mAmount keeps its previous value.
                                mAmount = TempDataSingleton.currentPayable.notEnoughMoney!!
                            } catch (e: Exception) {
                                Bugfender.e("PAYMENT", "Cannot update amount: ${e.localizedMessage}")
                            }
                        }
                        updateAmount()
                    }

                    override fun onNothingSelected(arg0: AdapterView<*>?) = Unit
                })

            // Set default position
            if(TempDataSingleton.isPayableInitialized()) {
                // indexOfFirst picks the first entry with a matching id, whatever its type.
                // setSelection then fires the listener above, which sets the payable and amount.
                val position = donationList.indexOfFirst { listEntity ->
                    listEntity.id == TempDataSingleton.currentPayable.id
                }
                requireView().findViewById<Spinner>(R.id.paysystems_spinner).setSelection(position, true)
            }
            else
                // Set base destination
                setCurrentPayable(mBasePayable)

            // Refreshes the label after the adapter is installed, even when no selection event has
            // fired yet.
            updateAmount()
        }

    }

    // region GooglePay
    /**
     * The Google Pay button is always hidden, whatever isReadyToPay returned.
     */
    private fun setGpayButtonVisible(isReadyToPay: Boolean) {
        requireView().findViewById<ImageButton>(R.id.paysystems_gpay_button)?.visibility = View.GONE
    }

    /** This method is called when the button is clicked  */
    private fun sendGooglePay() {
        // Restores the multi flag from the snapshot, then builds a Google Pay transaction from
        // mAmount as a string. The task is resolved against the activity, so the result is handled
        // there.
        TempDataSingleton.logEvent("Клик по кнопке Google Pay")

        TempDataSingleton.isMulti = mIsMultiTmp

        Bugfender.i("PAYMENT","sendGooglePay TempDataSingleton.isMulti="+TempDataSingleton.isMulti)

        val futurePaymentData =
            PaymentsUtil.createTransaction(mAmount.toString())
        val paymentDataRequest = PaymentsUtil.createPaymentDataRequest(futurePaymentData)

        // Perform a GetPaymentData
        val task: Task<PaymentData> = paymentsClient.loadPaymentData(paymentDataRequest)

        AutoResolveHelper.resolveTask(task, requireActivity(), LOAD_PAYMENT_DATA_REQUEST_CODE)
    }
    // endregion

    // region Payment Systems
    private fun sendMobile() {
        if (TempDataSingleton.isOnline) {
            TempDataSingleton.logEvent("Клик по кнопке Платеж с мобильного")
            // Opens the page through Util.openExternal with the navigation controller and a screen
            // title, rather than through an external intent.
            Util.openExternal(mNavController!!, "https://fund.example/donation/mobile-phone?hideHeader=true&hideFooter=true", "С баланса телефона")
        } else {
            showToast(getString(R.string.paysystems_no_internet))
        }
    }

    private fun sendSMS() {
        TempDataSingleton.logEvent("Клик по кнопке Отправка СМС")
        // Unlike the other page buttons, this opens without checking TempDataSingleton.isOnline.
        Util.openExternal(mNavController!!, "https://fund.example/donation/sms?hideHeader=true&hideFooter=true#5542", "Как послать СМС")
    }

    /**
     * Uses the payable's paypalUrl when one is set, otherwise a fixed page. In both cases the
     * query is appended with "?" and carries TempDataSingleton.amount.
     */
    private fun sendPaypal() {
        if (TempDataSingleton.isOnline) {
            TempDataSingleton.logEvent("Клик по кнопке PAYPAL")
            if(TempDataSingleton.isPayableInitialized()) {
                val uri = TempDataSingleton.currentPayable.paypalUrl ?: "https://fund.example/donation/paypal"

                context?.also {
                    openNewTabWindow( "$uri?hideHeader=true&hideFooter=true&amount=${TempDataSingleton.amount}", it)
                }
            }
            else {
                context?.also {
                    openNewTabWindow(
                        "https://fund.example/donation/paypal?hideHeader=true" +
                            "&hidefooter=true&amount=${TempDataSingleton.amount}",
                        it
                    )
                }
            }
        }
        else {
            showToast(getString(R.string.paysystems_no_internet))
        }

    }

    /**
     * Path rules: non-GROUP payables add their groupId, or 1 when it is 0, and every payable adds
     * its id. Example: DESTITUTE with group 3 and id 42 gives "/3/42"; the base entry gives
     * "/1/0"; a GROUP with id 7 gives "/7". Without a payable, only the amount query is added.
     */
    private fun sendSberpay() {
        if (TempDataSingleton.isOnline) {
            var uri = "https://fund.example/donation/sberbank"

            if(TempDataSingleton.isPayableInitialized()) {
                val currentPayable = TempDataSingleton.currentPayable

                if (currentPayable.type != ValtevanEntityType.GROUP) {
                    if (currentPayable.groupId != 0)
                        uri += "/" + currentPayable.groupId
                    else
                        uri += "/1" // default Group Id
                }
                uri += "/" + currentPayable.id // entity id is dest id
            }

            uri += "?amount=${TempDataSingleton.amount}"
            uri += "&hideHeader=true&hidefooter=true"

            context?.also {
                openNewTabWindow(uri, it)
            }
        } else {
            showToast(getString(R.string.paysystems_no_internet))
        }

    }

    /**
     * Builds the path with the same rules as sendSberpay, on its own base page.
     */
    private fun sendVkpay() {
        if (TempDataSingleton.isOnline) {
            var uri = "https://fund.example/donation/vkpay"

            if(TempDataSingleton.isPayableInitialized()) {
                val currentPayable = TempDataSingleton.currentPayable

                if (currentPayable.type != ValtevanEntityType.GROUP) {
                    if (currentPayable.groupId != 0)
                        uri += "/" + currentPayable.groupId
                    else
                        uri += "/1" // default Group Id
                }

                uri += "/" + currentPayable.id // entity id is dest id
            }

            uri += "?amount=${TempDataSingleton.amount}"
            uri += "&hideHeader=true&hidefooter=true"

            context?.also {
                openNewTabWindow(uri, it)
            }
        } else {
            showToast(getString(R.string.paysystems_no_internet))
        }

    }

    /**
     * Without an initialized payable, only the click event is logged and no page opens.
     */
    private fun sendQiwi() {
        if (TempDataSingleton.isOnline) {
            TempDataSingleton.logEvent("Клик по кнопке Платеж по QIWI")
            if(TempDataSingleton.isPayableInitialized()) {
                val uri = TempDataSingleton.currentPayable.qiwiUrl ?: "https://fund.example/donation/qiwi"

                context?.also {
                    openNewTabWindow("$uri?hideHeader=true&hidefooter=true&amount=${TempDataSingleton.amount}",
                        it)
                }
            }

        } else {
            showToast(getString(R.string.paysystems_no_internet))
        }

    }

    /**
     * Открывает ссылку во внешнем приложении в новом окне.
     */
    private fun openNewTabWindow(urls: String, context: Context) {
        // Uses the passed context, not the fragment's, and adds a "new_window" boolean extra to
        // the view intent.
        val uri = Uri.parse(urls)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val b = Bundle()
        b.putBoolean("new_window", true)
        intent.putExtras(b)
        context.startActivity(intent)
    }

    private fun showToast(text: String) {
        // Cancelling the previous toast keeps repeated taps from queueing messages.
        if (toast != null)
            toast!!.cancel()
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
        checkNotNull(toast).show()
    }
    // endregion

    private fun setupIntentParams() {
        // getBoolean defaults to false. The arguments bundle must be non-null, or the !! on the
        // amount throws; a missing "amount" key gives 0.
        mIsComplete = arguments?.getBoolean("isComplete", false) ?: false
        mAmount = arguments?.getInt("amount")!!
        mIsRegular = arguments?.getBoolean("isRegular", false) ?: false
        mComment = arguments?.getString("comment")
    }

    private fun checkIsReadyToPay() {
        // The result flag is passed to setGpayButtonVisible. An ApiException is only logged, and
        // the screen stays as it is.
        PaymentsUtil.isReadyToPay(paymentsClient).addOnCompleteListener { task ->
            try {
                val result = task.getResult(ApiException::class.java)
                setGpayButtonVisible(result)
            } catch (exception: ApiException) {
                // Handle exception
                val errorMsg = "checkIsReadyToPay: isReadyToPay failed, ${exception.localizedMessage}"
                Bugfender.w("PAYMENT", errorMsg)
                Log.w("isReadyToPay failed", errorMsg)
            }
        }
    }

    // Callbacks

    internal fun onPaymentFail(t: Throwable?) {
        // Hides progress and hands the throwable to MainActivity. requireView throws if the view
        // is gone when the callback arrives.
        requireView().findViewById<ProgressBar>(R.id.paysystems_progress)?.visibility = View.GONE
        (activity as MainActivity).paymentFail(t)
    }

    internal fun onPaymentOkNew(t: QuasaviaTransaction) {
        requireView().findViewById<ProgressBar>(R.id.paysystems_progress)?.visibility = View.GONE
        (activity as MainActivity).paymentOkNew(t)
    }

    /**
     * Не удалось загрузить список получателей: показываем ошибку с возможностью повтора.
     */
    internal fun targetsLoadFail(error: Throwable?) {
        // Shows a short toast and an indefinite snackbar on main_fab. Its retry action calls
        // loadJsonDonationsTargets again, and the !! needs an attached activity with that view.
        val errorMsg = "Data loading failed due to network: "+error?.localizedMessage
        Bugfender.w("PAYMENT", errorMsg)
        Log.e(TAG, errorMsg)
        Toast.makeText(context, error?.localizedMessage, Toast.LENGTH_SHORT).show()
        val fab = activity?.findViewById<SpeedDialView>(R.id.main_fab)
        Snackbar.make(fab!!,error?.localizedMessage ?: error.toString(), Snackbar.LENGTH_INDEFINITE)
            .setAction("ПОВТОР") { _ ->
                loadJsonDonationsTargets()
            }
            .show()

    }

    private fun loadJsonDonationsTargets() {
        // Success fills the spinner through targetsLoadSuccess; failure goes to targetsLoadFail.
        rfClient.getDonationsTargets(this::targetsLoadSuccess, this::targetsLoadFail)
    }

    /**
     * Receives registration failures from both the multi-payment registration and the SBP QR
     * request, and passes them to MainActivity.paymentFail.
     */
    internal fun onRegistrationError(t: Throwable?) {
        (activity as MainActivity).paymentFail(t)
    }

    companion object {
        private val TAG = PaysystemsFragment::class.java.simpleName
    }

    /**
     * Called on spinner selection and for the base entry. It replaces the shared currentPayable
     * that the page builders, the SBP request and chargeByToken read.
     */
    private fun setCurrentPayable(listEntity: PickerEntity) {
        // Copies the picker fields into a new ValtevanEntity. The seventh argument is always null
        // here.
        TempDataSingleton.currentPayable = ValtevanEntity(listEntity.id, listEntity.name,
            listEntity.value, listEntity.type,
            listEntity.groupId, listEntity.notEnoughMoney, null,
            listEntity.qiwiUrl, listEntity.paypalUrl, listEntity.sbpQrPayload
            )
    }

    /**
     * Shows mAmount formatted by prepareIntFormat. Only the label changes;
     * TempDataSingleton.amount is left as it is.
     */
    private fun updateAmount() {
        requireView().findViewById<TextView>(R.id.paysystems_amount_label)
            ?.let { it.text = TempDataSingleton.prepareIntFormat(mAmount)}
    }
}
