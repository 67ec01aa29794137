// Stand-in for the VK super-app kit's identity entry editor: a label list, a value field and a
// save button that hands the entry to the presenter; the saved card is returned to the caller.
package com.vk.superapp.browser.internal.ui.identity.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.search.cities.VkCitySelectFragment
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.browser.internal.ui.identity.adapters.IdentityLabelAdapter

/** The edit screen of one identity entry (e-mail, phone or address). */
internal class VkIdentityEditView(
    private val fragment: Fragment,
    private val presenter: VkIdentityEditContract.Presenter,
    private val openCityChooser: (Int) -> Unit,
    private val finish: (Intent) -> Unit,
) {
    private var type = "email"
    private var id = 0
    private var label = WebIdentityLabel(0, "")
    private var city: String = ""
    private var labels: RecyclerView? = null
    private var value: EditText? = null
    private var status: TextView? = null

    fun onCreate(args: Bundle?) {
        type = args?.getString("arg_type") ?: type
        id = args?.getInt("arg_identity_id") ?: 0
    }

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        labels = RecyclerView(ctx).apply { layoutManager = LinearLayoutManager(ctx) }.also(root::addView)
        value = EditText(ctx).also(root::addView)
        status = TextView(ctx).also(root::addView)
        if (type == "address") root.addView(Button(ctx).apply { text = "…"; setOnClickListener { openCityChooser(0) } })
        root.addView(Button(ctx).apply { text = "OK"; setOnClickListener { save() } })
        presenter.loadLabels(type, arrayListOf())
        return root
    }

    private fun save() {
        val text = value?.text?.toString().orEmpty()
        // An address is saved here with zero country and city ids and an empty postal code, so the
        // city picked through onActivityResult is never sent; the kit's editor sends the chosen
        // location.
        when (type) {
            "phone" -> presenter.savePhone(label, text, id)
            "address" -> presenter.saveAddress(label, text, 0, 0, "", id)
            else -> presenter.saveEmail(label, text, id)
        }
    }

    fun insertOrReplace(identityCard: WebIdentityCard) = finish(Intent().putExtra("arg_identity_card", identityCard))

    fun onActivityResult(data: Intent?) {
        city = data?.getStringExtra(VkCitySelectFragment.KEY_CITY).orEmpty()
    }

    fun onBackPressed(): Boolean = false

    fun onDestroyView() {
        labels = null
        value = null
        status = null
    }

    fun onLoadFailed(it: VKApiException) {
        status?.text = it.message
    }

    fun onLoadLabelsDone(labels: List<WebIdentityLabel>) {
        labels.firstOrNull()?.let { label = it }
        this.labels?.adapter = IdentityLabelAdapter(labels) { label = it }
    }

    fun onLoading() {
        status?.text = "…"
    }
}
