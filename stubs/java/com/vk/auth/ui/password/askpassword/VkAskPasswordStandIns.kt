// Stand-ins for the VK SDK's ask-password screen: its data and a plain host activity that shows
// what the password is asked for. Checking the password is sign-in service work, not rebuilt: the
// screen signs nobody in and closes as cancelled.
package com.vk.auth.ui.password.askpassword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import com.vk.auth.RegistrationTrackingElement
import com.vk.core.serialize.Serializer
import kotlinx.parcelize.Parcelize

/** What the password is asked for. */
abstract class VkAskPasswordData : Serializer.StreamParcelableAdapter() {
    /** The account the password belongs to. */
    @Parcelize
    data class User(val fullName: String?, val avatarUrl: String?, val login: String?) : Parcelable
}

/** The ask-password screen. */
class VkAskPasswordActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = intent.getParcelableExtra<VkAskPasswordData>(KEY_DATA)
        setContentView(TextView(this).apply { text = if (data == null) "" else "Enter your VK ID password" })
        setResult(RESULT_CANCELED)
    }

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
