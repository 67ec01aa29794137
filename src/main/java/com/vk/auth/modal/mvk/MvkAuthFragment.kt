/*
 * Bottom-sheet confirmation screen that reads its ModalAuthInfo from arguments and binds an
 * MvkAuthPresenter to itself. On success it either launches a browser app or shows a success
 * dialog. Cancelling and closeModal both finish the host when it is a ModalAuthHostActivity.
 * Create it only through getInstance, because initData force-unwraps the "info" argument.
 */
package com.vk.auth.modal.mvk

import android.content.Context
import android.os.Bundle
import com.vk.auth.common.R
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.modal.base.ModalAuthBottomSheet
import com.vk.auth.modal.base.ModalAuthContract
import com.vk.auth.modal.base.ModalAuthHostActivity
import com.vk.auth.modal.base.ModalAuthInfo
import com.vk.auth.utils.AlertDialogCreatorUtils
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.stat.sak.scheme.SchemeStatSak

class MvkAuthFragment : ModalAuthBottomSheet<MvkAuthContract.Presenter<*>>(), MvkAuthContract.View {

    init {
        // Set in init so that cancelling ends a standalone host just as closeModal does.
        setOnCancelListener { finishActivityIfRequired() }
    }

    private fun finishActivityIfRequired() {
        if (activity is ModalAuthHostActivity) {
            requireActivity().finish()
        }
    }

    /**
     * Arguments are read again on every access, and this throws if the "info" argument is missing.
     */
    override val initData: ModalAuthInfo
        get() = arguments?.getParcelable<ModalAuthInfo>("info")!!

    override val eventScreen = SchemeStatSak.EventScreen.ENTRY_ASK_CONFIRM

    override fun titleRes(): Int = R.string.vk_mvk_auth_title

    /**
     * Passes this instead of view, because the presenter needs a type that is both
     * MvkAuthContract.View and RegistrationFunnelHost.
     */
    override fun createPresenter(context: Context, view: ModalAuthContract.View): MvkAuthContract.Presenter<*> {
        return MvkAuthPresenter(context, this)
    }

    // Closing the modal also finishes the host activity when shown standalone
    override fun closeModal() {
        super.closeModal()
        finishActivityIfRequired()
    }

    override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate {
        return DefaultCommonApiErrorViewDelegate(requireContext())
    }

    override fun redirectToBrowserApp(browserPackage: String) {
        val intent = requireContext().packageManager.getLaunchIntentForPackage(browserPackage)
        // If launching fails, for example when no launch intent exists, the success dialog is
        // shown instead, and the finally block closes the modal either way.
        try {
            requireContext().startActivity(intent)
        } catch (e: Exception) {
            showGoToBrowserDialog()
        } finally {
            closeModal()
        }
    }

    override fun showGoToBrowserDialog() {
        // Logs the success funnel event before the dialog appears; clientId is null when
        // scopeScreenInfo is absent.
        RegistrationFunnel.onMvkAuthSuccess(initData.authId, eventScreen, initData.scopeScreenInfo?.clientId)
        AlertDialogCreatorUtils.showAlertDialog(
            requireContext(),
            R.string.vk_mvk_auth_success_title,
            R.string.vk_mvk_auth_success_message,
            R.string.vk_ok
        )
    }

    override fun trackScreenStart() {
        // Copied into a local so the arguments are read and unwrapped once.
        val initData = initData
        RegistrationFunnel.onMvkAuthOpened(initData.authId, initData.scopeScreenInfo?.clientId)
    }

    companion object {
        fun getInstance(authInfo: ModalAuthInfo): MvkAuthFragment {
            return MvkAuthFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable("info", authInfo)
                }
            }
        }
    }
}
