// Stand-ins for the VK SDK's sign-in through an external service (none is set up here).
package com.vk.auth.external

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.vk.auth.commonerror.delegate.CommonApiErrorViewDelegate
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment
import com.vk.silentauth.SilentAuthInfo
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/** External services a host may sign in through instead of one-tap. */
enum class VkExternalServiceAuthMethod { NONE }

/** What a screen offering external sign-in shows. */
interface VkAuthContract {
    interface View {
        fun showErrorToast(error: String)
        fun createCommonApiErrorViewDelegate(): CommonApiErrorViewDelegate? = null
        fun <T : Any> wrapProgress(single: Single<T>): Single<T> = single
    }
}

/** Runs the external sign-in; with no service set up there is nothing to run. */
class VkExternalAuthDelegate(private val view: VkAuthContract.View) {
    fun startExternalAuthFlow(user: SilentAuthInfo?): Disposable = Disposable.empty()
}

/** The screen side of external and one-tap sign-in: toasts and the one-tap sheet on [activity]. */
class VkExternalAuthViewDelegate(private val activity: FragmentActivity) {
    fun <T : Any> wrapProgress(single: Single<T>): Single<T> = single

    fun showErrorToast(error: String) = Toast.makeText(activity, error, Toast.LENGTH_LONG).show()

    /** Opens the one-tap sheet, offering [user] when there is one. */
    fun showFastLoginDialog(user: SilentAuthInfo?) {
        VkFastLoginBottomSheetFragment.Builder(user).show(activity.supportFragmentManager, "VkFastLoginBottomSheetFragment")
    }
}
