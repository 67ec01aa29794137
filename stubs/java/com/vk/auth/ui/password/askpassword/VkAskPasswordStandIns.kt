// Stand-ins for the VK SDK's ask-password screen: its data and the host activity of the SDK's
// ask-password view; the password signs in through the API stand-in (its test-given accounts).
package com.vk.auth.ui.password.askpassword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.vk.auth.api.models.AuthResult
import com.vk.auth.main.AuthLib
import com.vk.auth.restore.RestoreReason
import com.vk.auth.RegistrationTrackingElement
import com.vk.core.serialize.Serializer
import kotlinx.parcelize.Parcelize

/** What the password is asked for. */
abstract class VkAskPasswordData : Serializer.StreamParcelableAdapter() {
    /** The account the password belongs to. */
    @Parcelize
    data class User(val fullName: String?, val avatarUrl: String?, val login: String?) : Parcelable
}

/** The ask-password screen: the SDK's VkAskPasswordView for the data asked; a sign-in closes it. */
class VkAskPasswordActivity : AppCompatActivity(), VkAskPasswordContract.Router {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.getParcelableExtra<VkAskPasswordData>(KEY_DATA)
        setResult(RESULT_CANCELED)
        if (data == null) return finish()
        setContentView(VkAskPasswordView(this).apply { setAskPasswordData(data) })
    }

    override fun onAuthSuccess(result: AuthResult) {
        setResult(RESULT_OK)
        finish()
    }

    override fun openEnterLogin() = AuthLib.authRouter!!.openEnterLogin(false)

    override fun openSignUp() = AuthLib.authConfig.strategy.startRegistration()

    override fun openRestore(login: String?) = AuthLib.authRouter!!.openRestore(RestoreReason.ForgetPassword(login, null, null))

    companion object {
        const val KEY_DATA = "askPasswordData"
        const val KEY_TRACKING = "trackingElements"

        fun start(context: Context, askPasswordData: VkAskPasswordData, trackingElements: List<RegistrationTrackingElement>?) {
            val intent = Intent(context, VkAskPasswordActivity::class.java)
                .putExtra(KEY_DATA, askPasswordData)
                .putParcelableArrayListExtra(KEY_TRACKING, trackingElements?.let { ArrayList(it) })
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
