/*
 * Renders the shared parts of the payment screen from a state object and routes its UI events to
 * handlers that subclasses supply. Each render refreshes the avatar, header summary, content list
 * and bottom bar, in that order, from the same state. The content list is built as AdapterContract
 * items and submitted to a PaymentAdapter that is created lazily with the content handler. The pay
 * button status drives the bottom bar and also locks the recycler and header while loading. Side
 * effects show an error snackbar or hand off to subclass hooks that start the regular or split
 * payment, and bottom sheet results for a bound card or created contact are forwarded.
 */
package com.yandex.pay.base.presentation.features.payment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.recyclerview.widget.RecyclerView
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.viewBinding
import com.yandex.pay.base.databinding.YpayFragmentPaymentBinding
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.SuccessCreateContactResult
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.SuccessCardBindingResult
import com.yandex.pay.base.presentation.features.payment.BottomBarState.LegalTextType
import com.yandex.pay.base.presentation.features.payment.BottomBarState.PayButtonState
import com.yandex.pay.base.presentation.features.payment.BottomBarState.PayButtonText
import com.yandex.pay.base.presentation.features.payment.PaymentContentState.StateView
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IAvatarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IBottomBarActionsHandler
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentContentActionsHandler
import com.yandex.pay.base.presentation.features.payment.adapter.AdapterContract
import com.yandex.pay.base.presentation.features.payment.adapter.PaymentAdapter
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.listenBottomSheetResult
import com.yandex.pay.base.presentation.views.buttons.ButtonBottomBarWithAgreementView
import com.yandex.pay.base.presentation.views.buttons.MainButtonStateView
import com.yandex.pay.base.presentation.views.extentions.showErrorSnackbar
import com.yandex.pay.base.presentation.views.payment.SummaryItemStateView
import com.yandex.pay.base.utils.accessibilityFocus
import com.yandex.pay.base.utils.lazyUnsafe
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.base.utils.setAccessibilityNodeClassInfo
import com.yandex.pay.core.design.extensions.setLocked
import com.yandex.pay.core.design.extensions.toPrice
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.core.widgets.payments.contracts.PlusCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardContract
import com.yandex.pay.core.widgets.payments.contracts.UserCardInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardInfo
import com.yandex.pay.core.widgets.plus.card.PlusCardStateView
import com.yandex.pay.core.widgets.recycler.disableUpdatesAnimation
import com.yandex.pay.feature.splitview.model.SplitPlan
import java.util.Currency
import com.yandex.pay.core.design.R as CoreDesign
import com.yandex.pay.strings.R as CoreStrings

/**
 * The base fragment for the Yandex Pay payment screen.
 * It is responsible for:
 * 1) displaying the common UI in the [StateView.LOADING] and [StateView.CONTENT] states.
 * 2) displaying the common UI elements:
 * - User avatar
 * - Order summary and back button
 * - Bottom action bar with pay button, plus points and legal information
 * 3) forwarding common UI events to the respective actions handlers provided by child classes.
 */
internal abstract class BasePaymentFragment<STATE: BasePaymentState> : BaseFragment<STATE, PaymentSideEffect>(
    layoutRes = R.layout.ypay_fragment_payment
) {

    /**
     * Read inside the click lambda, so the handler is looked up on each avatar tap rather than
     * when the listener is attached.
     */
    protected abstract val avatarActionsHandler: IAvatarActionsHandler
    /**
     * The bound references set in onViewCreated capture this handler's instance at that moment, so
     * the bottom bar keeps calling that instance even if the property later returns another.
     */
    protected abstract val bottomBarActionsHandler: IBottomBarActionsHandler
    /**
     * Captured once, when contentAdapter is first built during setupRecyclerView in onViewCreated.
     */
    protected abstract val contentActionsHandler: IPaymentContentActionsHandler

    protected val binding by viewBinding(YpayFragmentPaymentBinding::bind)

    /**
     * Holds the last locked value pushed to the recycler by updateLockedStateByCheckout, so
     * setLocked runs only when that value changes. onViewCreated seeds it with false right after
     * unlocking the recycler.
     */
    private var recyclerEnable: Boolean = true
    /**
     * Built on first access so the subclass's contentActionsHandler can be used. The same adapter
     * receives both the loading shimmer list and the content list.
     */
    private val contentAdapter by lazyUnsafe {
        PaymentAdapter(
            contentActionsHandler = contentActionsHandler
        )
    }

    /**
     * Adapter, decoration and listeners are attached once per created view. The recycler starts
     * unlocked, and the bottom sheet result listener is registered last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The logo is reported to accessibility services as a plain View class.
        binding.ypayLogo.setAccessibilityNodeClass(View::class.java)
        setupRecyclerView(binding)
        binding.ypayRecycler.setLocked(false)
        recyclerEnable = false
        binding.ypayAvatarHandler.setOnClickListener { avatarActionsHandler.selectUser() }
        // Announces the avatar area as a button whose click action carries the relogin label,
        // which matches the selectUser call made on tap.
        binding.ypayAvatarHandler.setAccessibilityNodeClassInfo { node ->
            node.setClassName(Button::class.java.name)
            node.addAction(
                AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    getString(CoreStrings.string.ypay_accessibility_user_account_relogin)
                )
            )
        }
        // Back presses from this button go to the view model rather than to the fragment's own
        // navigation.
        binding.ypayPaymentBackButton.setOnClickListener { viewModel.onBackPressed() }
        binding.ypayBottomBar.onPlusPointsViewClick = bottomBarActionsHandler::openPlusPointsInfo
        binding.ypayBottomBar.onAnnotationClick = bottomBarActionsHandler::openLicenseAgreement
        setBottomSheetResultListener()
    }

    override fun onResume() {
        super.onResume()
        // Moves accessibility focus to the logo on every resume, so screen readers start from the
        // top of the screen.
        binding.ypayLogo.accessibilityFocus()
    }

    /**
     * Every section is redrawn from the full state on each call. Only the recycler lock skips work
     * when nothing changed.
     */
    override fun render(state: STATE) {
        super.render(state)
        updateAvatar(state)
        updateHeaderBar(state)
        updateContentState(state.contentState)
        updateBottomBar(state)
    }

    /**
     * Side effects of any other type are ignored. PaymentProcess is matched by equality as a
     * single value, while Error and SplitPaymentProcess carry data.
     */
    override fun sideEffect(sideEffect: PaymentSideEffect) {
        if (sideEffect is PaymentSideEffect.Error) {
            showErrorSnackbar(
                binding.root,
                getString(sideEffect.errorMessage),
                sideEffect.duration,
                sideEffect.icon
            )
        } else if (sideEffect == PaymentSideEffect.PaymentProcess) {
            onStartPaymentProcess()
        } else if (sideEffect is PaymentSideEffect.SplitPaymentProcess) {
            onStartSplitPaymentProcess(sideEffect.splitPlan)
        }
    }

    /**
     * Update animations are turned off on the recycler before any list is submitted.
     */
    private fun setupRecyclerView(binding: YpayFragmentPaymentBinding) {
        binding.ypayRecycler.adapter = contentAdapter
        binding.ypayRecycler.disableUpdatesAnimation()

        binding.ypayRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every item, including the last one, gets the ypay_grid_16 dimension as bottom
                // spacing. The value is read from resources on each offset request.
                outRect.bottom = resources.getDimensionPixelSize(CoreDesign.dimen.ypay_grid_16)
            }
        })
    }

    /**
     * Header controls stay active unless the pay button is LOADING. For example, with buttonState
     * ERROR the summary stays enabled and the avatar unlocked, while LOADING disables both.
     */
    private fun updateHeaderBar(state: BasePaymentState) {
        val isActionsActive = state.bottomBarState.buttonState != PayButtonState.LOADING
        val paymentContentState = state.contentState
        binding.ypayAvatarHandler.setLocked(!isActionsActive)
        when (paymentContentState.stateView) {
            StateView.CONTENT -> {
                // Uses the summary data from the state, with isEnabled overridden by the pay
                // button status.
                binding.ypaySummaryView.state = (
                    paymentContentState.summaryState.copy(
                        isEnabled = isActionsActive
                    )
                )
                binding.ypaySummaryView.setOnClickListener { onOpenCartClick() }
            }
            StateView.LOADING -> {
                // Keeps the summary data already on screen and only switches it to the loading
                // look, disabled and without a click listener.
                val summaryState = binding.ypaySummaryView.state.copy(
                    state = SummaryItemStateView.State.LOADING,
                    isEnabled = false
                )
                binding.ypaySummaryView.state = summaryState
                binding.ypaySummaryView.setOnClickListener(null)
                // In LOADING the avatar is locked whatever the pay button status, overriding the
                // setLocked call made above.
                binding.ypayAvatarHandler.setLocked(true)
            }
            else -> Unit
        }
    }

    /**
     * The button title is applied through mainButtonState before updateState runs. The State
     * passed to updateState carries no title, only the legal text id, button status, plus view
     * state and its visibility.
     */
    private fun updateBottomBar(state: STATE) {
        updateLockedStateByCheckout(state.bottomBarState)
        updateMainButtonText(state)
        binding.ypayBottomBar.updateState(
            ButtonBottomBarWithAgreementView.State(
                legalTextId = toLegalTextId(state.bottomBarState.legalTextType),
                mainButtonState = buttonState(
                    state.bottomBarState,
                    state.bottomBarState.hasConnections
                ),
                plusViewState = state.bottomBarState.plusPointsState,
                showPlusView = state.bottomBarState.isPlusViewVisible
            )
        )
    }

    private fun updateMainButtonText(state: STATE) {
        // Maps the requested button text to a title, and every branch clears the subline. PAY and
        // CHECKOUT both show the formatted order amount.
        when (state.bottomBarState.buttonClickText) {
            PayButtonText.PAY -> {
                binding.ypayBottomBar.mainButtonState = (
                    binding.ypayBottomBar.mainButtonState.copy(
                        titleText = getString(
                            CoreStrings.string.ypay_payment_button_title_with_amount,
                            formattedOrderSum(state)
                        ),
                        sublineText = null
                    )
                )
            }
            PayButtonText.CHECKOUT -> {
                val splitViewState = state.contentState.splitViewState
                binding.ypayBottomBar.mainButtonState = (
                    binding.ypayBottomBar.mainButtonState.copy(
                        titleText = getString(
                            CoreStrings.string.ypay_payment_button_title_with_amount,
                            formattedOrderSum(state)
                        ),
                        sublineText = null
                    )
                )
            }
            // While payment is in progress the title is the loading text, without an amount.
            PayButtonText.IN_PAYMENT -> {
                binding.ypayBottomBar.mainButtonState = (
                    binding.ypayBottomBar.mainButtonState.copy(
                        titleText = getString(CoreStrings.string.ypay_payment_button_title_loading),
                        sublineText = null
                    )
                )
            }
            PayButtonText.CONTINUE -> {
                binding.ypayBottomBar.mainButtonState = (
                    binding.ypayBottomBar.mainButtonState.copy(
                        titleText = getString(CoreStrings.string.ypay_continue),
                        sublineText = null
                    )
                )
            }
        }
    }

    /**
     * Formats orderSum using the currency looked up by ISO code from the summary's currencyCode.
     * Currency.getInstance throws IllegalArgumentException if that string is not a known ISO 4217
     * code.
     */
    private fun formattedOrderSum(state: STATE): String {
        val contentState = state.contentState

        return contentState.summaryState.orderSum.toPrice(
            context = requireContext(),
            currencyCode = Currency.getInstance(state.contentState.summaryState.currencyCode.toString())
        )
    }

    /**
     * Locks the recycler while the pay button is LOADING or ERROR, and unlocks it for ENABLED or
     * DISABLED. For example, going from ENABLED to LOADING changes locked from false to true, so
     * setLocked(true) runs once, and further LOADING renders skip the call.
     */
    private fun updateLockedStateByCheckout(bottomBarState: BottomBarState) {
        val locked = when (bottomBarState.buttonState) {
            PayButtonState.ENABLED, PayButtonState.DISABLED -> false
            PayButtonState.LOADING, PayButtonState.ERROR -> true
        }

        if (recyclerEnable != locked) {
            binding.ypayRecycler.setLocked(locked)
            recyclerEnable = locked
        }
        // Runs on every render, keeping the recycler itself non-clickable regardless of lock
        // state.
        binding.ypayRecycler.isClickable = false
    }

    /**
     * Both split types share one agreement text, while card and SBP each have their own.
     */
    private fun toLegalTextId(legalTextType: LegalTextType): Int {
        return when (legalTextType) {
            LegalTextType.DEFAULT_SPLIT,
            LegalTextType.CREDIT_SPLIT -> CoreStrings.string.ypay_license_agreement_text_default_split
            LegalTextType.CARD -> CoreStrings.string.ypay_license_agreement_text_card
            LegalTextType.SBP -> CoreStrings.string.ypay_license_agreement_text_sbp
        }
    }

    /**
     * A pay button marked ENABLED is still shown disabled when hasConnections is false. ERROR is
     * shown the same as DISABLED.
     */
    private fun buttonState(
        bottomBarState: BottomBarState,
        hasConnections: Boolean
    ): MainButtonStateView.State {
        return when (bottomBarState.buttonState) {
            PayButtonState.LOADING -> MainButtonStateView.State.LOADING
            PayButtonState.ENABLED ->
                if (hasConnections) {
                    MainButtonStateView.State.ENABLED
                } else {
                    MainButtonStateView.State.DISABLED
                }
            PayButtonState.DISABLED, PayButtonState.ERROR -> MainButtonStateView.State.DISABLED
        }
    }

    private fun toPlusCardContract(
        plusCard: PlusCardInfo,
        selectedPaymentMethod: SelectedPaymentMethod
    ): PlusCardContract {
        // The plus card counts as selected whenever the selected method is PlusCard, without
        // comparing any id.
        val isSelected = selectedPaymentMethod is SelectedPaymentMethod.PlusCard
        val plusCardStateView = PlusCardStateView(
            isSelected,
            plusCard
        )
        return PlusCardContract(
            plusCardInfo = plusCardStateView
        )
    }

    private fun toUserCardContract(
        userCardInfo: UserCardInfo,
        selectedPaymentMethod: SelectedPaymentMethod,
        lockedCards: Set<UserCardInfo.Id>,
    ): UserCardContract {
        // Cards are compared by their underlying id values. Selection wins over locking, so a
        // selected card that is also in lockedCards is shown as SELECTED.
        val selected = selectedPaymentMethod is SelectedPaymentMethod.Card &&
                (selectedPaymentMethod.cardId.value == userCardInfo.cardId.value)
        return UserCardContract(
            userCardInfo,
            if (selected) {
                UserCardInfo.AccessoryState.SELECTED
            } else if (userCardInfo.cardId in lockedCards) {
                UserCardInfo.AccessoryState.LOCKED
            } else {
                UserCardInfo.AccessoryState.UNSELECTED
            }
        )
    }

    /**
     * Falls back to the themed placeholder drawable when the user has no avatar.
     */
    private fun updateAvatar(state: BasePaymentState) {
        val avatar = state.userState.avatar
            ?: ResourcesCompat.getDrawable(
                resources,
                CoreDesign.drawable.ypay_ic_avatar_placeholder,
                requireContext().theme
            )
        binding.ypayAvatar.setImageDrawable(avatar)
        // Clips the image to the view's outline so it takes that outline's shape.
        binding.ypayAvatar.clipToOutline = true
        val userName = state.userState.name
        // With an empty name, the previous content description is left in place rather than
        // cleared.
        if (userName.isNotEmpty()) {
            val localizedAccountString = getString(CoreStrings.string.ypay_accessibility_user_account_format, userName)
            binding.ypayAvatarHandler.contentDescription = localizedAccountString
        }
    }

    /**
     * LOADING replaces the whole list with a single shimmer item, and other stateView values leave
     * the list untouched. onContentLoadingComplete runs on every CONTENT render, not only the
     * first.
     */
    private fun updateContentState(state: PaymentContentState) {
        when (state.stateView) {
            StateView.CONTENT -> {
                if (state.splitViewState != null) {
                    showDefaultFlow(state)
                } else {
                    showDefaultFlow(state)
                }
                onContentLoadingComplete()
            }
            StateView.LOADING -> {
                contentAdapter.submitList(listOf(AdapterContract.LoadingContentShimmer))
            }
            else -> {}
        }
    }

    /**
     * Builds the list in a fixed order: the optional plus card, then one item holding all user
     * cards, then the add-payment-method entry. For example, with no plus card and two cards, the
     * list has two items and the first carries two card contracts.
     */
    private fun showDefaultFlow(content: PaymentContentState) {
        val items = mutableListOf<AdapterContract>()

        if (content.plusCard != null) {
            items.add(
                AdapterContract.DefaultPlusCard(
                    plusCardContract = toPlusCardContract(content.plusCard, content.selectedPaymentMethod)
                )
            )
        }

        items.add(
            AdapterContract.DefaultPaymentsItems(
                cardsList = content.cards.map { toUserCardContract(it, content.selectedPaymentMethod, content.lockedCards) }
            )
        )
        // The add entry is marked selected only when the selected method equals NewCard.
        items.add(
            AdapterContract.AddPaymentMethodList(
                isSelected = content.selectedPaymentMethod == SelectedPaymentMethod.NewCard
            )
        )
        contentAdapter.submitList(items)
    }

    /**
     * A card-binding success goes to the subclass hook and a contact creation goes to the content
     * handler. Other results are ignored.
     */
    private fun setBottomSheetResultListener() {
        listenBottomSheetResult { result ->
            when (result) {
                is SuccessCardBindingResult -> onNewCardBound()
                is SuccessCreateContactResult -> contentActionsHandler.onBillingContactCreated()
            }
        }
    }

    /**
     * Called after the content list is shown in the [StateView.CONTENT] state.
     */
    protected abstract fun onContentLoadingComplete()

    /**
     * Called when the user clicks on the order summary view.
     */
    protected abstract fun onOpenCartClick()

    /**
     * Called when the [PaymentSideEffect.PaymentProcess] side effect is received.
     */
    protected abstract fun onStartPaymentProcess()

    /**
     * Called when the [PaymentSideEffect.SplitPaymentProcess] side effect is received.
     */
    protected abstract fun onStartSplitPaymentProcess(splitPlan: SplitPlan)

    /**
     * Called when a new card has been bound successfully.
     */
    protected abstract fun onNewCardBound()

}
