// Stand-in for the VK super-app kit's identity card list screen: lists the card's entries.
package com.vk.superapp.browser.internal.ui.identity.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext
import com.vk.superapp.core.ui.mvp.BaseMvpFragment

/** The identity card's entries, loaded through its presenter. */
class VkIdentityListFragment : BaseMvpFragment<VkIdentityListContract.Presenter>(), VkIdentityListContract.View {
    private var list: LinearLayout? = null

    init {
        presenter = VkIdentityListContract.PresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }.also { list = it }

    override fun onLoadDone(cardData: WebIdentityCardData) {
        val list = list ?: return
        list.removeAllViews()
        cardData.cards.forEach { card -> list.addView(TextView(list.context).apply { text = "${card.label.name}: $card" }) }
    }

    override fun onLoadFailed(it: VKApiException) {
        list?.addView(TextView(requireContext()).apply { text = it.message })
    }

    /** Builds the screen's arguments. */
    class Builder(type: String) {
        private val args = Bundle().apply { putString("arg_type", type) }
        fun setIdentityContext(identityContext: WebIdentityContext) = apply { args.putParcelable("arg_identity_context", identityContext) }
        fun buildArgs(): Bundle = args
    }
}
