/*
 * Shows a modal bottom sheet where the user confirms an authorization, with a title, a list of
 * scopes, legal terms text and a continue button. onCreateDialog inflates the layout, binds every
 * view, creates the presenter through the subclass factory, passes it initData and routes button
 * taps to onAllowAuth. The presenter then drives the sheet through the View callbacks: renderState
 * switches between the Normal and Loading states, and the location and service-data callbacks open
 * further sheets. Links inside the terms text open the privacy and terms URLs from
 * AuthLibBridge.signUpModel. onCreateDialog must run before renderState or onDestroy, because both
 * use lateinit fields that only it sets.
 */
package com.vk.auth.modal.base

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pnikosis.materialishprogress.ProgressWheel
import com.vk.auth.common.R
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.terms.TermsControllerNew
import com.vk.auth.terms.TermsPresenter
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.consent.VkConsentScreenBottomSheetFragment
import com.vk.auth.utils.VkConnectToolbarUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setTextOrHide
import com.vk.core.extensions.setVisible
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.palette.VkThemeHelperBase
import com.vk.registration.funnels.RegistrationFunnelHost
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.core.ui.component.VkSdkDialogFragmentDelegate

/**
 * Subclasses supply the title resource, the presenter factory and initData. P only constrains what
 * createPresenter returns, and the stored field keeps the wildcard type.
 */
abstract class ModalAuthBottomSheet<P : ModalAuthContract.Presenter<*>> : ModalBottomSheet(), ModalAuthContract.View, RegistrationFunnelHost {

    /**
     * Handles link taps from the terms text by parsing the link string from signUpModel into a Uri
     * and opening it in the current context.
     */
    private val terms: TermsPresenter = object : TermsPresenter {
        private val isInitialized = true

        override fun onPrivacyLinkCLick() {
            val uri = Uri.parse(AuthLibBridge.signUpModel.getPrivacyLink())
            superappLinksBridge.openUri(requireContext(), uri)
        }

        override fun onTermsLinkClick() {
            val uri = Uri.parse(AuthLibBridge.signUpModel.getTermsLink())
            superappLinksBridge.openUri(requireContext(), uri)
        }
    }

    /**
     * Set in onCreateDialog. Reading it earlier, including in onDestroy when no dialog was
     * created, throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ModalAuthContract.Presenter<*>

    private lateinit var toolbar: VkAuthToolbar
    private lateinit var button: ConstraintLayout
    private lateinit var buttonTitle: TextView
    private lateinit var buttonSubtitle: TextView
    private lateinit var avatarView: VKPlaceholderView
    private lateinit var avatarController: VKImageController<out View>
    private lateinit var progressWheel: ProgressWheel
    /**
     * Protected so subclasses can reach the warning block that renderState shows or hides
     * depending on the auth domain.
     */
    protected lateinit var attentionView: ConstraintLayout
    protected lateinit var attentionViewText: TextView
    private lateinit var scopesAdapter: InfoScopeAdapter
    private lateinit var scopesList: RecyclerView
    private lateinit var legalNotes: TextView
    private lateinit var termsMore: LinearLayout
    /**
     * Built once per dialog with a circular crop and a thin border in the theme's image-border
     * color. Every avatar load in renderState reuses it.
     */
    private lateinit var endIconImageParams: VKImageController.ImageParams

    abstract fun titleRes(): Int
    abstract fun createPresenter(context: Context, view: ModalAuthContract.View): P
    abstract val initData: ModalAuthInfo
    /**
     * Reports a proceed event for this sheet's eventScreen with no source screen. Subclasses may
     * override it to report differently.
     */
    protected open fun trackScreenStart() {
        RegistrationFunnelsTracker.onScreenProceed(null, eventScreen)
    }

    override fun getTheme(): Int {
        return R.style.VkIdBModalBottomSheetTheme
    }

    /**
     * Tracking runs before super.onAttach, so the event is sent on every attach, even if the
     * dialog is never shown.
     */
    override fun onAttach(context: Context) {
        trackScreenStart()
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        VkSdkDialogFragmentDelegate(this)
        // Inflates with the sheet theme wrapped around the context, so the theme attributes
        // resolved below come from VkIdBModalBottomSheetTheme.
        val view = LayoutInflater.from(ContextThemeWrapper(requireContext(), theme))
            .inflate(R.layout.vk_fragment_qr_auth, null, false)
        setCustomView(view, true)

        endIconImageParams = VKImageController.ImageParams(
            isCircle = true,
            borderWidth = 0.5f,
            borderColor = view.context.resolveColor(R.attr.vk_image_border)
        )
        avatarController = superappImage.factory.create(view.context)

        toolbar = view.findViewById(R.id.toolbar)
        button = view.findViewById(R.id.qr_login_btn_content)
        buttonTitle = view.findViewById(R.id.qr_login_btn_first_line)
        buttonSubtitle = view.findViewById(R.id.qr_login_btn_second_line)
        val title = view.findViewById<TextView>(R.id.title)
        title.text = getString(titleRes())
        attentionView = view.findViewById(R.id.modal_auth_attention_view)
        attentionViewText = view.findViewById(R.id.vk_modal_auth_text)
        avatarView = view.findViewById(R.id.qr_btn_end_icon)
        legalNotes = view.findViewById(R.id.vk_terms)
        termsMore = view.findViewById(R.id.vk_terms_more)
        progressWheel = view.findViewById(R.id.qr_btn_progress_wheel)

        // The extra terms block is hidden, and the terms text is built with its UI initially
        // disabled, using the same string as the default button label.
        termsMore.setGone()
        TermsControllerNew(
                presenter = terms,
                view = legalNotes,
                termsText = getString(R.string.vk_auth_account_continue),
                initiallyEnabledUi = false,
                textColor = requireContext().resolveColor(R.attr.vk_text_subhead)
        ).updateText(getString(R.string.vk_auth_account_continue))

        toolbar.setPicture(VkConnectToolbarUtils.getToolbarPicture(requireContext()))
        scopesList = view.findViewById(R.id.consent_items)
        scopesAdapter = InfoScopeAdapter()
        // Passes the nullable fragment context. This works here because requireContext() has
        // already succeeded above.
        scopesList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        scopesList.adapter = scopesAdapter
        scopesList.visibility = View.VISIBLE

        // The presenter is created only after every view is bound, and initData is passed before
        // the click listener exists. This way anything the presenter renders during initData finds
        // the views ready.
        presenter = createPresenter(requireContext(), this)
        presenter.initData(initData)
        button.setOnClickListener {
            presenter.onAllowAuth()
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun closeModal() {
        this.hide()
    }

    /**
     * The presenter is released after the fragment's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onLocationClick(ipAddress: String, locationName: String, mapUrl: String, authId: String, appId: String) {
        // The flag is true only when this sheet's eventScreen is QR_CODE_ASK_CONFIRM. The auth and
        // app IDs are passed through unchanged.
        ModalMapBottomSheet.getInstance(ipAddress, locationName, mapUrl, eventScreen == SchemeStatSak.EventScreen.QR_CODE_ASK_CONFIRM, authId, appId)
            .show(requireActivity().supportFragmentManager, "qr_map_bottom_sheet")
    }

    override fun onServiceDataClick() {
        val data = initData
        // A null scopeScreenInfo raises IllegalStateException with this message instead of opening
        // the consent sheet.
        VkConsentScreenBottomSheetFragment.newInstance(data.scopeScreenInfo ?: error("Modal Auth: ConsentScreenInfo must not be null"), data.userAvatar)
            .show(requireActivity().supportFragmentManager, "consentFragment")
    }

    /**
     * Normal and Loading swap the progress wheel and the avatar view as a pair: Loading shows the
     * wheel and hides the avatar, and Normal does the reverse.
     */
    override fun renderState(state: ModalAuthContract.State) {
        when (state) {
            is ModalAuthContract.State.Normal -> {
                scopesAdapter.updateScopes(state.infoScopeList)
                // A null or empty user name gives the plain continue label. Otherwise the name is
                // formatted into the continue-as label.
                buttonTitle.text = if (state.userName.isNullOrEmpty()) getString(R.string.vk_auth_account_continue)
                else getString(R.string.vk_auth_account_continue_as, state.userName)
                // The phone has its asterisks replaced before display, and the subtitle is hidden
                // when there is no text.
                buttonSubtitle.setTextOrHide(VkPhoneFormatUtils.replacePhoneAsterisks(state.userPhone))

                avatarController.load(state.userAvatar, endIconImageParams)
                progressWheel.setInvisible()
                avatarView.replaceWith(avatarController.view)
                avatarController.view.setVisible()

                // A null, empty or whitespace-only domain hides the warning. Any other domain is
                // formatted into the attention text.
                state.authDomain.let {
                    if (it.isNullOrBlank()) {
                        attentionView.setGone()
                    } else {
                        attentionView.setVisible()
                        val text = getString(R.string.vk_modal_auth_attention_text, it)
                        // The span assumes the formatted text ends with the domain. For example, a
                        // 40-character text ending in an 11-character domain colors positions 29
                        // to 40.
                        attentionViewText.text = SpannableStringBuilder()
                            .append(text)
                            .apply {
                                // Highlight the domain at the end of the attention text
                                setSpan(
                                    ForegroundColorSpan(
                                        VkThemeHelperBase.resolveColor(R.attr.vk_header_text)
                                    ),
                                    text.count() - it.count(),
                                    this.count(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                    }
                }
            }
            is ModalAuthContract.State.Loading -> {
                progressWheel.setVisible()
                avatarController.view.setInvisible()
                // The adapter keeps the scopes it already has and is only locked, so the list
                // stays visible while loading.
                scopesAdapter.lockUiForCurrentScopes()
            }
        }
    }

    /**
     * The companion is empty here, which lets extension functions be declared on it.
     */
    companion object
}
