// Stand-ins for the VK SDK's ask-password contract, its presenter and the data asking the password
// of a login: the password signs in through the API stand-in.
package com.vk.auth.ui.password.askpassword

import android.content.Context
import com.vk.auth.api.models.AuthResult
import com.vk.auth.base.CommonApiErrorView
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.main.VkClientAuthLib
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.bridges.superappApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** The password of [login] is asked; [user] is the account's profile when known. */
class VkAskPasswordForLoginData(val login: String, val user: VkAskPasswordData.User?) : VkAskPasswordData() {
    override fun serializeTo(s: Serializer) {
        s.writeString(login)
        s.writeParcelable(user)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkAskPasswordForLoginData> {
            override fun createFromSerializer(s: Serializer) =
                VkAskPasswordForLoginData(s.readString()!!, s.readParcelable(VkAskPasswordData.User::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<VkAskPasswordForLoginData>(size)
        }
    }
}

/** The ask-password screen and where it leads. */
interface VkAskPasswordContract {
    interface View : CommonApiErrorView {
        fun showUser(fullName: String?, phone: String?, avatar: String?, canChangeAccount: Boolean)
        fun hideUser()
        fun showNotMyAccount()
        fun showError(text: String)
        fun hideError()
        fun showErrorToast(text: String)
        fun showProgress()
        fun hideProgress()
    }

    /** The host of the screen. */
    interface Router {
        /** The password signed the user in. */
        fun onAuthSuccess(result: AuthResult)
        fun openEnterLogin()
        fun openSignUp()
        fun openRestore(login: String?)
    }
}

/** Signs in with the entered password; a refusal shows its error on [view]. */
class VkAskPasswordPresenter(val context: Context, val view: VkAskPasswordContract.View, private val router: VkAskPasswordContract.Router) {
    private var data: VkAskPasswordData? = null
    private val disposables = CompositeDisposable()

    private val login: String?
        get() = when (val data = data) {
            is VkAskPasswordForLoginData -> data.login
            is VkcMigrationPasswordForLoginData -> data.user?.login
            is VkExtendSilentTokenData -> VkClientAuthLib.vkSilentAuthInfoProvider.offeredAccounts.firstOrNull { it.uuid == data.silentTokenUuid }?.phone
            else -> null
        }

    fun setAskPasswordData(askPasswordData: VkAskPasswordData) {
        data = askPasswordData
    }

    fun onAttach() {
        val user = when (val data = data) {
            is VkAskPasswordForLoginData -> data.user
            is VkcMigrationPasswordForLoginData -> data.user
            else -> null
        }
        if (user == null) view.hideUser() else view.showUser(user.fullName, user.login, user.avatarUrl, data is VkAskPasswordForLoginData)
    }

    fun onDetach() = disposables.clear()

    fun onPasswordEntered(password: String) {
        view.hideError()
        val state = VkAuthState.byUsernamePassword(username = login, password = password, sid = (data as? VkcMigrationPasswordForLoginData)?.sid)
        RunAuthReference(this)(superappApi.auth.auth(state, VkAuthMetaInfo.EMPTY))
    }

    fun runAuth(authObservable: Observable<AuthResult>) {
        disposables.add(
            authObservable.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.showProgress() }
                .doFinally { view.hideProgress() }
                .subscribe({ AuthLib.onAuth(it); router.onAuthSuccess(it) }, { ShowPasswordError(it, this)() })
        )
    }

    fun onForgotPassword() = router.openRestore(login)

    fun onNotMyAccountClick() = view.showNotMyAccount()

    fun onEnterLoginPasswordClick() = router.openEnterLogin()

    fun onSignUpClick() = router.openSignUp()
}
