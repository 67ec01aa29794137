/*
 * Fragment that lists the user's billing contacts with an add-contact entry and a confirm button,
 * drawing each state that BillingContactListViewModel emits. Its view model comes from a scoped
 * Dagger component through a saved-state factory. The enter transition is held back on attach and
 * released once real contact items have been applied. While contacts load, shimmer placeholders
 * fill the list and the confirm button is disabled.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.viewBinding
import com.yandex.pay.base.architecture.boilerplates.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.base.architecture.dagger.componentFactory
import com.yandex.pay.base.architecture.dagger.scopedComponent
import com.yandex.pay.base.databinding.YpayFragmentBillingContactListBinding
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter.BillingContactAdapter
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter.BillingContactAdapterContract.AddContactLoaderItem
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter.BillingContactAdapterContract.AddItem
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter.BillingContactAdapterContract.HeaderItem
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.adapter.BillingContactAdapterContract.LoaderItem
import com.yandex.pay.base.presentation.features.billingcontactsflow.di.BillingContactListComponent
import com.yandex.pay.base.presentation.views.buttons.MainButtonStateView
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.core.widgets.recycler.disableUpdatesAnimation
import java.util.concurrent.TimeUnit

class BillingContactListFragment : BaseFragment<BillingContactUiState, Any>(
    R.layout.ypay_fragment_billing_contact_list
) {

    override val viewModel: BillingContactListViewModel by viewModels(
        factoryProducer = ::createViewModelFactory
    )

    private val binding by viewBinding(YpayFragmentBillingContactListBinding::bind)

    /**
     * Made once for each fragment instance and attached to the list again whenever the view is
     * recreated.
     */
    private val contentAdapter = BillingContactAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Holds back the enter animation until render releases it after content arrives, or until
        // 500 ms pass, so the screen does not slide in with an empty list.
        postponeEnterTransition(500L, TimeUnit.MILLISECONDS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ypayContactList.adapter = contentAdapter
            ypayContactList.disableUpdatesAnimation()
            ypayMainButton.run {
                updateState(MainButtonStateView.State.ENABLED)
                // The main and back buttons both call onSelectionComplete, so either way out ends
                // the flow through the same view model path.
                setOnClickListener {
                    viewModel.onSelectionComplete()
                }
                setAccessibilityNodeClass(Button::class.java)
            }
            ypayBackButton.run {
                setOnClickListener {
                    viewModel.onSelectionComplete()
                }
                setAccessibilityNodeClass(Button::class.java)
            }
        }
    }

    override fun render(state: BillingContactUiState): Unit = with(binding) {
        super.render(state)
        when (state) {
            is BillingContactUiState.Content -> {
                // Puts the add entry after the contacts, and passes a callback to setItems that
                // starts the postponed enter transition.
                contentAdapter.setItems(
                    state.billingContacts + listOfNotNull(
                        AddItem(viewModel::onAddNewContact)
                    )
                ) {
                    startPostponedEnterTransition()
                }
                ypayMainButton.updateState(MainButtonStateView.State.ENABLED)
            }
            is BillingContactUiState.ShimmerContent -> {
                // Builds the placeholder list from one header, itemsCount loader rows and a
                // trailing add-contact loader. For example, itemsCount 3 gives 5 items, and
                // itemsCount 0 gives only the header and that loader.
                contentAdapter.setItems(
                    listOf(HeaderItem)
                            + (0 until state.itemsCount).map { LoaderItem }
                            + AddContactLoaderItem
                )
                // Disabled while placeholders show, so selection cannot be completed before
                // contacts exist.
                ypayMainButton.updateState(MainButtonStateView.State.DISABLED)
            }
        }
    }

    /**
     * viewModels calls this when the view model is first needed. It resolves the component through
     * scopedComponent, then wraps the component's view model factory in
     * ViewModelSavedStateFactory, built from this fragment and its arguments, which gives each
     * create call a handle.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val component: BillingContactListComponent by scopedComponent {
            componentFactory<BillingContactListComponent.Factory>().create()
        }
        val factory = component.billingContactListViewModelFactory
        return ViewModelSavedStateFactory(this, arguments) { handle -> factory.create(handle) }
    }

    companion object
}
