/*
 * Displays the user's cards in a RecyclerView, with a back button and a bottom confirm button, and
 * passes every user action to CardListViewModel. The view model is injected from
 * CardListComponent, and BaseFragment calls render with each new CardListUiState. render rebuilds
 * the adapter's list from that state. The adapter belongs to the fragment rather than to a view,
 * so it is attached in onViewCreated and detached in onDestroyView.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel
import com.yandex.pay.base.architecture.boilerplates.viewBinding
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.databinding.YpayFragmentCardListBinding
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.adapter.CardListRecyclerAdapter
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.di.CardListComponent
import com.yandex.pay.base.presentation.views.buttons.MainButtonStateView
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.strings.R as CoreStrings

internal class CardListFragment: BaseFragment<CardListUiState, Any>(
    R.layout.ypay_fragment_card_list
) {
    private val binding: YpayFragmentCardListBinding by viewBinding(YpayFragmentCardListBinding::bind)

    override val viewModel: CardListViewModel by injectedViewModel { component: CardListComponent ->
        component.cardListViewModelFactory
    }

    /**
     * Created once per fragment instance, so it outlives view recreation; card taps and the
     * add-card row both go straight to the view model.
     */
    private val cardListAdapter: CardListRecyclerAdapter = CardListRecyclerAdapter(
        onCardClick = ::onCardClick,
        onAddCardClicked = ::onAddCardClicked
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun onDestroyView() {
        // Nulling the adapter unregisters the RecyclerView from the long-lived adapter, so a
        // destroyed view is not kept alive; it binds the current view directly instead of using
        // the delegated binding.
        view?.let { YpayFragmentCardListBinding.bind(it).ypayCardsList.adapter = null }
        super.onDestroyView()
    }

    private fun initViews() {
        with(binding) {
            ypayCardsList.adapter = cardListAdapter
            ypayBackButton.setOnClickListener {
                viewModel.onBackPressed()
            }
            ypayBackButton.setAccessibilityNodeClass(Button::class.java)

            // The confirm button is always enabled here, whatever the state, and the view model
            // decides what approving means.
            ypayBottomBar.updateButton(
                state = MainButtonStateView.State.ENABLED,
                title = getString(CoreStrings.string.ypay_card_selection_button_title),
                onClickListener = viewModel::approveCardSelection,
            )
        }
    }

    override fun render(state: CardListUiState) {
        // The Header row always comes first, so a state with two cards gives three rows and an
        // empty state still shows the header.
        cardListAdapter.submitList(
            listOf(CardListRecyclerAdapter.Item.Header) + state.cards,
        )
    }

    private fun onCardClick(userCard: UserCard) {
        viewModel.selectCard(userCard)
    }

    private fun onAddCardClicked() {
        viewModel.addCardClicked()
    }
}
