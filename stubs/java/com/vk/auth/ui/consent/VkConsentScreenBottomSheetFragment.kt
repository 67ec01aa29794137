// Stand-in for the VK SDK's consent sheet: shows the app asking and the scopes it asks for, through
// the SDK's consent presenter.
package com.vk.auth.ui.consent

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vk.auth.main.TermsLink
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import io.reactivex.rxjava3.core.Observable
import kotlinx.parcelize.Parcelize

/** The app [clientId] ([clientName]) asking for consent to [scopes]. */
@Parcelize
data class ConsentScreenInfo(val clientId: Int, val clientName: String, val scopes: List<String>) : Parcelable

/** The consent sheet of [ConsentScreenInfo]; the sheet's rows are the app's name and its scopes. */
class VkConsentScreenBottomSheetFragment : BottomSheetDialogFragment(), VkConsentScreenContract.View {
    private lateinit var presenter: VkConsentScreenPresenter
    private lateinit var content: LinearLayout
    private lateinit var scopes: LinearLayout

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val info = requireArguments().getParcelable<ConsentScreenInfo>(KEY_INFO)!!
        content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        scopes = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        presenter = VkConsentScreenPresenter(requireContext(), this)
        val app = VkConsentScreenContract.ConsentApp(info.clientName, null) { Observable.just(info.scopes.map { VkAuthAppScope(it, null) }) }
        presenter.setConsentData(VkConsentScreenContract.Data(info.clientName, VkConsentScreenContract.ServiceIcon.Local(null, false), listOf(app)))
        return BottomSheetDialog(requireContext(), theme).apply { setContentView(content) }
    }

    override fun onStart() {
        super.onStart()
        presenter.onAttach()
    }

    override fun onStop() {
        presenter.onDetach()
        super.onStop()
    }

    override fun updateConsentData(serviceName: String, serviceIcon: VkConsentScreenContract.ServiceIcon, isMiniApp: Boolean, customLinksProvider: (() -> List<TermsLink>)?) {
        content.removeAllViews()
        content.addView(TextView(requireContext()).apply { text = serviceName; textSize = 20f })
        content.addView(scopes)
    }

    override fun showApps(apps: List<VkConsentScreenContract.ConsentAppUI>) = Unit
    override fun showSubAppConsentData() = Unit
    override fun setConsentDescription(description: String?) = Unit
    override fun showProgress() = Unit
    override fun hideProgress() = Unit

    override fun showAppScopes(scopes: List<VkConsentScreenContract.ScopeUI>) {
        this.scopes.removeAllViews()
        scopes.forEach { scope -> this.scopes.addView(TextView(requireContext()).apply { text = scope.title }) }
    }

    override fun showError() {
        scopes.removeAllViews()
        scopes.addView(TextView(requireContext()).apply { setText(com.vk.auth.common.R.string.vk_auth_load_network_error) })
    }

    companion object {
        private const val KEY_INFO = "info"

        fun newInstance(info: ConsentScreenInfo, avatarUrl: String?) = VkConsentScreenBottomSheetFragment().apply {
            arguments = bundleOf(KEY_INFO to info, "avatar" to avatarUrl)
        }
    }
}
