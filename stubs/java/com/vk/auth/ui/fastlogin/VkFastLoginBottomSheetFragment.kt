// Stand-in for the VK SDK's one-tap sign-in sheet: with no account handed to it (no VK app on the
// device offers one) it only says so, and closing it is a cancel; with an account it offers
// "Continue as ..." above the terms line and signs that account in through VkSilentAuthHandler.
package com.vk.auth.ui.fastlogin

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.auth.client.R
import com.vk.auth.main.SilentAuthSource
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException

/** The one-tap sign-in sheet. */
class VkFastLoginBottomSheetFragment : BottomSheetDialogFragment() {
    /** The account offered (kept only while the sheet lives). */
    private var user: SilentAuthInfo? = null
    private var auth: Disposable? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext()).apply {
        setTitle("VK ID")
        val user = user
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(context).apply {
            text = if (user == null) getString(R.string.vk_connect_external_service_vkid) else "${user.firstName} ${user.lastName}"
        })
        if (user != null) {
            content.addView(Button(context).apply {
                text = getString(R.string.vk_auth_account_continue_as, user.firstName)
                setOnClickListener { signIn(user) }
            })
            content.addView(TextView(context).apply { setText(R.string.vk_connect_service_terms_agreement) })
        }
        setContentView(content)
    }

    private fun signIn(user: SilentAuthInfo) {
        auth?.dispose()
        auth = VkSilentAuthHandler(requireActivity(), object : VkSilentAuthHandler.VkSilentAuthHandlerCallback() {
            override fun onSuccess(result: com.vk.auth.api.models.AuthResult) = dismissAllowingStateLoss()
            override fun onCommonError(error: Throwable, errorMessage: String, commonError: CommonApiError) = toast(errorMessage)
            override fun onExchangeSilentTokenError(errorMessage: String, commonError: CommonApiError, errorTitleResId: Int) = toast(errorMessage)
            override fun onNetworkError(error: IOException, errorMessage: String, commonError: CommonApiError) = toast(errorMessage)
            override fun reloadUser() = Unit
        }).authUser(user, VkAuthMetaInfo(SilentAuthSource.FAST_LOGIN))
    }

    private fun toast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    override fun onDestroy() {
        auth?.dispose()
        super.onDestroy()
    }

    /** Builds and shows the sheet, offering [user] when given. */
    class Builder(private val user: SilentAuthInfo? = null) {
        fun show(fm: FragmentManager, tag: String?): VkFastLoginBottomSheetFragment =
            VkFastLoginBottomSheetFragment().also { it.user = user; it.show(fm, tag) }
    }
}
