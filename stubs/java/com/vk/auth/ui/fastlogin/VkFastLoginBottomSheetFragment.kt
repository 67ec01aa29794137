// Stand-in for the VK SDK's one-tap sign-in sheet: with an account handed to it it offers
// "Continue as ..." above the terms line and signs that account in through VkSilentAuthHandler;
// "Sign in with VK ID" (no account) or "Use another account" opens the VK ID sign-in through its presenter.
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
import com.vk.auth.utils.VkAuthErrorsUtils
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.core.errors.CommonApiError
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException

/** The one-tap sign-in sheet. */
class VkFastLoginBottomSheetFragment : BottomSheetDialogFragment(), VkFastLoginView {
    /** The account offered (kept only while the sheet lives). */
    private var user: SilentAuthInfo? = null
    private var auth: Disposable? = null
    private val presenter by lazy { VkFastLoginPresenter(requireContext(), this) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext()).apply {
        setTitle("VK ID")
        val user = user
        user?.let { presenter.state = VkFastLoginState.LoadedUsers(listOf(it), 0) }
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
        content.addView(Button(context).apply {
            setText(if (user == null) R.string.vk_connect_external_service_login_vkid else R.string.vk_auth_login_use_another_account)
            setOnClickListener { presenter.onEnterLogin(); dismissAllowingStateLoss() }
        })
        setContentView(content)
    }

    private fun signIn(user: SilentAuthInfo) {
        auth?.dispose()
        auth = VkSilentAuthHandler(requireActivity(), object : VkSilentAuthHandler.VkSilentAuthHandlerCallback() {
            override fun onSuccess(result: com.vk.auth.api.models.AuthResult) = dismissAllowingStateLoss()
            override fun onCommonError(error: Throwable, errorMessage: String, commonError: CommonApiError) = FastLoginShowErrorAction(presenter, error)()
            override fun onExchangeSilentTokenError(errorMessage: String, commonError: CommonApiError, errorTitleResId: Int) = showErrorToast(errorMessage)
            override fun onNetworkError(error: IOException, errorMessage: String, commonError: CommonApiError) = FastLoginShowNetworkErrorToastAction(presenter)()
            override fun reloadUser() = Unit
        }).authUser(user, VkAuthMetaInfo(SilentAuthSource.FAST_LOGIN))
    }

    override fun showErrorToast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

    override fun showError(error: VkAuthErrorsUtils.VkError) {
        if (!error.shouldSkip) showErrorToast(error.text)
    }

    /** The sheet has no consent screen, login field or incorrect-login line: the VK ID sign-in shows those. */
    override fun showConsentScreen(avatarUrl: String?) = Unit
    override fun showIncorrectLoginError() = Unit
    override fun fillLoginAndPassword(login: String, password: String?) = Unit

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
