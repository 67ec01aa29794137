// Stand-ins for the VK SDK's parts around the confirm-login modals: the scope list, the location
// map sheet and the activity that shows a modal on its own.
package com.vk.auth.modal.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.auth.modal.mvk.MvkAuthFragment
import com.vk.auth.modal.qr.QrAuthFragment

/** The scopes a sign-in asks for, one row each; locked rows are dimmed while a request runs. */
class InfoScopeAdapter : RecyclerView.Adapter<InfoScopeAdapter.Holder>() {
    private var scopes: List<String> = emptyList()
    private var locked = false

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun updateScopes(scopes: List<String>) {
        this.scopes = scopes
        locked = false
        notifyDataSetChanged()
    }

    fun lockUiForCurrentScopes() {
        locked = true
        notifyDataSetChanged()
    }

    override fun getItemCount() = scopes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(0, 8, 0, 8)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = scopes[position]
        holder.text.isEnabled = !locked
        holder.text.alpha = if (locked) 0.4f else 1f
    }
}

/** Where a sign-in comes from: its address and place, with the map's link. */
class ModalMapBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext()).apply {
        val args = requireArguments()
        setContentView(TextView(context).apply {
            text = listOf(args.getString("location"), args.getString("ip"), args.getString("map")).joinToString("\n")
        })
    }

    companion object {
        fun getInstance(ipAddress: String, locationName: String, mapUrl: String, isQrFlow: Boolean, authId: String, appId: String) =
            ModalMapBottomSheet().apply {
                arguments = bundleOf("ip" to ipAddress, "location" to locationName, "map" to mapUrl, "qr" to isQrFlow, "authId" to authId, "appId" to appId)
            }
    }
}

/** Shows a confirm-login modal on its own; closing the modal finishes it. */
open class ModalAuthHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val info = intent.getParcelableExtra<ModalAuthInfo>(KEY_INFO) ?: return finish()
        val modal = if (intent.getBooleanExtra(KEY_MVK, false)) MvkAuthFragment.getInstance(info) else QrAuthFragment.getInstance(info)
        modal.show(supportFragmentManager, "modal_auth")
    }

    companion object {
        private const val KEY_INFO = "info"
        private const val KEY_MVK = "mvk"

        /** Opens the QR modal (or the mobile-site one when [mvk]) for [info]. */
        fun createIntent(context: Context, info: ModalAuthInfo, mvk: Boolean): Intent =
            Intent(context, ModalAuthHostActivity::class.java).putExtra(KEY_INFO, info).putExtra(KEY_MVK, mvk)
    }
}
