/*
 * Bottom-sheet QR confirmation screen that reads its ModalAuthInfo from arguments and binds a
 * QrAuthPresenter to itself. Cancelling or closing also finishes the host when it is a
 * ModalAuthHostActivity. Create it only through getInstance, since initData force-unwraps the
 * "info" argument.
 */
package com.vk.auth.modal.qr

import android.content.Context
import android.os.Bundle
import com.vk.auth.common.R
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.commonerror.delegate.DefaultCommonApiErrorViewDelegate
import com.vk.auth.modal.base.ModalAuthBottomSheet
import com.vk.auth.modal.base.ModalAuthContract
import com.vk.auth.modal.base.ModalAuthHostActivity
import com.vk.auth.modal.base.ModalAuthInfo
import com.vk.registration.funnels.RegistrationFunnel
import com.vk.stat.sak.scheme.SchemeStatSak

class QrAuthFragment : ModalAuthBottomSheet<QrAuthContract.Presenter<*>>(), QrAuthContract.View {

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
     * Arguments are read again on every access, and this throws if "info" is missing.
     */
    override val initData: ModalAuthInfo
        get() = arguments?.getParcelable<ModalAuthInfo>("info")!!

    override val eventScreen: SchemeStatSak.EventScreen = SchemeStatSak.EventScreen.QR_CODE_ASK_CONFIRM

    override fun titleRes(): Int = R.string.vk_qr_auth_title

    override fun createPresenter(context: Context, view: ModalAuthContract.View): QrAuthContract.Presenter<*> {
        // Passes this because the presenter requires a type that is both QrAuthContract.View and
        // RegistrationFunnelHost.
        return QrAuthPresenter(context, this)
    }

    // Closing the modal also finishes the host activity when shown standalone
    override fun closeModal() {
        super.closeModal()
        finishActivityIfRequired()
    }

    override fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate {
        return DefaultCommonApiErrorViewDelegate(requireContext())
    }

    override fun trackScreenStart() {
        val initData = initData
        // Reports whether the external camera flow is in use, alongside the auth and client ids.
        RegistrationFunnel.onQrScreenOpened(initData.authId, initData.scopeScreenInfo?.clientId, initData.isExternalCameraFlow)
    }

    companion object {
        fun getInstance(authInfo: ModalAuthInfo): QrAuthFragment {
            return QrAuthFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable("info", authInfo)
                }
            }
        }
    }
}
