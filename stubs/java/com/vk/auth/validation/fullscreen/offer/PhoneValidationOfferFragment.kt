// Stand-in for the VK SDK's full-screen phone validation offer: a plain screen asking whether the masked phone is
// still the user's (confirm, decline, change), run by PhoneValidationPresenter; its outcome opens the result screen.
package com.vk.auth.validation.fullscreen.offer

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.vk.auth.base.DefaultAuthView
import com.vk.auth.common.R
import com.vk.auth.main.AuthLib
import com.vk.auth.validation.VkChangePhoneRouterInfo
import com.vk.auth.validation.VkExtraValidationRouter
import com.vk.auth.validation.VkPhoneValidationErrorReason
import com.vk.auth.validation.VkValidateRouterInfo
import com.vk.auth.validation.fullscreen.helper.PhoneValidationPendingEvent
import com.vk.auth.validation.fullscreen.success.PhoneValidationSuccessFragment
import com.vk.auth.validation.internal.PhoneValidationContract.ValidationDialogMetaInfo
import com.vk.auth.validation.internal.PhoneValidationContract
import com.vk.auth.validation.internal.PhoneValidationPresenter
import com.vk.auth.validation.internal.PhoneValidationTracker
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The offer to confirm the account's phone. Opened with [createArgs] for an offer the sign-in got,
 * or with [createArgsForCheck] to ask the server first. Confirming (or unlinking) opens the result
 * screen; declining for later or with logout tells the listeners and closes.
 */
class PhoneValidationOfferFragment : Fragment(), VkExtraValidationRouter {
    lateinit var subtitleView: TextView
        private set
    lateinit var errorView: TextView
        private set
    lateinit var confirmButton: Button
        private set
    lateinit var declineButton: Button
        private set
    lateinit var changePhoneButton: Button
        private set

    private val disposables = CompositeDisposable()
    private lateinit var presenter: PhoneValidationPresenter
    private var metaInfo: ValidationDialogMetaInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        subtitleView = TextView(context)
        errorView = TextView(context).apply { isVisible = false }
        confirmButton = Button(context).apply { setText(R.string.vk_service_validation_confirmation_ok) }
        declineButton = Button(context).apply { setText(R.string.vk_service_validation_confirmation_cancel) }
        changePhoneButton = Button(context).apply { setText(R.string.vk_service_validation_confirmation_change_number) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.vk_service_validation_confirmation_title) })
            listOf(subtitleView, errorView, confirmButton, declineButton, changePhoneButton).forEach(::addView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = PhoneValidationPresenter(this, disposables, ::onValidationEnded)
        val offerView = OfferView(requireActivity())
        presenter.attachView(offerView)
        confirmButton.setOnClickListener { metaInfo?.let(presenter::onConfirmClick) }
        declineButton.setOnClickListener { metaInfo?.let(presenter::onDeclineClick) }
        changePhoneButton.setOnClickListener { metaInfo?.let(presenter::onChangePhoneClick) }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { metaInfo?.let(presenter::onCancel) ?: close() }
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val given = args.getParcelable<ValidationDialogMetaInfo>(ARG_META_INFO)
        if (given != null) {
            offerView.showValidationDialog(given)
        } else {
            presenter.startPhoneValidation(args.getBoolean(ARG_IS_AUTH), args.getLong(ARG_APP_ID, -1L).takeIf { it >= 0 }, true)
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /** This host has no account settings screen: only the funnels learn of it. */
    override fun openChangePhone(info: VkChangePhoneRouterInfo) = PhoneValidationTracker.onOpenPhoneChange()

    override fun openEnterPhone(info: VkValidateRouterInfo.EnterPhone) = AuthLib.signUpRouter.openEnterPhone()

    private fun onValidationEnded(reason: VkPhoneValidationErrorReason) {
        when (reason) {
            VkPhoneValidationErrorReason.API -> Unit
            VkPhoneValidationErrorReason.UNLINK -> openResult(PhoneValidationPendingEvent.Error(reason))
            VkPhoneValidationErrorReason.LATER, VkPhoneValidationErrorReason.LOGOUT -> {
                PhoneValidationPendingEvent.Error(reason).resolve()
                close()
            }
        }
    }

    private fun openResult(event: PhoneValidationPendingEvent) {
        val result = PhoneValidationSuccessFragment().apply { arguments = PhoneValidationSuccessFragment.createArgs(event) }
        parentFragmentManager.beginTransaction().replace(id, result).commit()
    }

    private fun close() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private inner class OfferView(activity: Activity) : DefaultAuthView(activity), PhoneValidationContract.View, PhoneValidationOfferView {
        override fun showValidationDialog(metaInfo: ValidationDialogMetaInfo) {
            this@PhoneValidationOfferFragment.metaInfo = metaInfo
            subtitleView.text = getString(R.string.vk_service_validation_confirmation_subtitle, metaInfo.phoneMask)
            errorView.isVisible = false
        }

        override fun reopenView(metaInfo: ValidationDialogMetaInfo, errorText: String) {
            showValidationDialog(metaInfo)
            errorView.text = errorText
            errorView.isVisible = true
        }

        override fun showSuccessToasts(result: VkAuthValidatePhoneResult, phoneMask: String) {
            Toast.makeText(requireContext(), R.string.vk_service_validation_confirmation_confirm_result, Toast.LENGTH_SHORT).show()
            openResult(PhoneValidationPendingEvent.Success(phoneMask))
        }

        override fun showUnlinkWarningAlert(metaInfo: ValidationDialogMetaInfo) = showDialog(
            title = getString(R.string.vk_service_validation_confirmation_unlink_warning_title),
            message = getString(R.string.vk_service_validation_confirmation_unlink_warning),
            positiveText = getString(R.string.vk_service_validation_confirmation_unlink_action),
            positiveClickListener = { presenter.onUnlinkClick(metaInfo) },
            negativeText = getString(R.string.close),
            negativeClickListener = { presenter.onCloseUnlinkWarningClick() },
        )
    }

    companion object {
        private const val ARG_META_INFO = "meta_info"
        private const val ARG_IS_AUTH = "is_auth"
        private const val ARG_APP_ID = "app_id"

        /** The offer of [metaInfo] (as a sign-in answer gave it). */
        fun createArgs(metaInfo: ValidationDialogMetaInfo): Bundle = bundleOf(ARG_META_INFO to metaInfo)

        /** Asks the server what to validate first (for a sign-in when [isAuth], for the app [appId] if any). */
        fun createArgsForCheck(isAuth: Boolean, appId: Long? = null): Bundle =
            bundleOf(ARG_IS_AUTH to isAuth, ARG_APP_ID to (appId ?: -1L))
    }
}
