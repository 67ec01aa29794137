/*
 * Runs the identity edit screen as a fragment that hands each lifecycle callback and presenter
 * result to a VkIdentityEditView, which owns the UI. The presenter is created in init before the
 * view helper, since the helper is built with it. The helper calls back either to open a city
 * chooser activity or to finish the host activity with a result intent. The chosen city comes back
 * through onActivityResult and is passed on only when the result is OK. Builder assembles the
 * argument bundle that onCreate gives to the helper.
 */
package com.vk.superapp.browser.internal.ui.identity.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.search.R
import com.vk.search.cities.VkCitySelectFragment
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.dto.identity.WebIdentityCard
import com.vk.superapp.api.dto.identity.WebIdentityCardData
import com.vk.superapp.api.dto.identity.WebIdentityLabel
import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext
import com.vk.superapp.core.ui.VkDelegatingActivity
import com.vk.superapp.core.ui.mvp.BaseMvpFragment

internal class VkIdentityEditFragment :
    BaseMvpFragment<VkIdentityEditContract.Presenter>(),
    VkIdentityEditContract.View {

    private val contentView: VkIdentityEditView

    init {
        presenter = VkIdentityEditContract.PresenterImpl(this)
        // The !! cannot fail because presenter was assigned on the line above. The finish callback
        // does nothing if the fragment is no longer attached to an activity.
        contentView = VkIdentityEditView(this, presenter!!, ::openCityChooser) { intent ->
            activity?.let {
                it.setResult(Activity.RESULT_OK, intent)
                it.finish()
            }
        }
    }

    private fun openCityChooser(regionId: Int) {
        // Starts VkIdentityActivity hosting VkCitySelectFragment, seeded with the region id and a
        // search hint. The request code must stay equal to the one checked in onActivityResult, or
        // the picked city is dropped.
        VkDelegatingActivity.startForResult(
            this,
            VkIdentityActivity::class.java,
            VkCitySelectFragment::class.java,
            VkCitySelectFragment.Builder(regionId)
                .setHint(resources.getString(R.string.vk_discover_search_city))
                .buildArgs(),
            747
        )
    }

    override fun insertOrReplace(identityCard: WebIdentityCard) {
        contentView.insertOrReplace(identityCard)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 747 is the request code of the city chooser
        if (requestCode == 747 && resultCode == Activity.RESULT_OK) {
            contentView.onActivityResult(data)
        }
    }

    override fun onBackPressed(): Boolean {
        return contentView.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView.onCreate(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return contentView.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        contentView.onDestroyView()
        super.onDestroyView()
    }

    override fun onLoadFailed(it: VKApiException) {
        contentView.onLoadFailed(it)
    }

    override fun onLoadLabelsDone(labels: List<WebIdentityLabel>) {
        contentView.onLoadLabelsDone(labels)
    }

    override fun onLoading() {
        contentView.onLoading()
    }

    /**
     * Type and card data are required by the constructor, while the setters are optional and
     * chainable. buildArgs returns the same Bundle instance, so setter calls made afterwards still
     * change it.
     */
    class Builder {

        private val args = Bundle()

        constructor(type: String, cardData: WebIdentityCardData) {
            args.putString("arg_type", type)
            args.putParcelable("arg_identity_card", cardData)
        }

        fun setIdentityContext(identityContext: WebIdentityContext) = apply {
            args.putParcelable("arg_identity_context", identityContext)
        }

        fun setIdentityItem(id: Int) = apply {
            args.putInt("arg_identity_id", id)
        }

        fun setScreen(screen: SchemeStatSak.EventScreen) = apply {
            args.putSerializable("screen", screen)
        }

        fun buildArgs(): Bundle = args
    }
}
