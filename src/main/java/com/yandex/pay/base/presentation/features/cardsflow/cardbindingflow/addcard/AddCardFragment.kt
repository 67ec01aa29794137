/*
 * Renders the add-card screen from view model state and sends user input back to the view model.
 * Text watchers, focus listeners and touch listeners on the card number, expiration date and CVV
 * fields call AddCardViewModel. That view model supplies SigleAddCardState to render and focus
 * requests to sideEffect. render picks what the input view shows from the current AddCardStep,
 * locks controls while a card is being bound, and shows the validation label and an NFC hint. A
 * second, graph-level view model is collected from onCreate, and its success effect becomes the
 * bottom sheet result.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel
import com.yandex.pay.base.architecture.boilerplates.injectedViewModelGraph
import com.yandex.pay.base.architecture.boilerplates.viewBinding
import com.yandex.pay.base.databinding.YpayFragmentAddcardBinding
import com.yandex.pay.base.presentation.activity.insets.InsetsOwner
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base.SigleAddCardState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardGraphSideEffect
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardSideEffect
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardStep
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardUiState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.CardInputOptionsState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.InteractiveState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.MainButtonState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.SuccessCardBindingResult
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.ExpirationDateTextWatcher
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.CardNumberTextWatcher
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.mainButtonAction
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.mainButtonState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.mainButtonTitleRes
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.highlightValidationErrors
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.ui.resolveValidationErrorLabel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent
import com.yandex.pay.base.presentation.features.nfc.listenNfcResult
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.BottomSheetResultSetter
import com.yandex.pay.base.presentation.views.cardbinding.contract.TextState
import com.yandex.pay.base.presentation.views.keyboard.Keyboard
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.base.utils.setLockedButAlwaysDisableIsClickable
import com.yandex.pay.core.design.extensions.setLocked
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.core.navigation.extensions.setAnimationSharedElement
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AddCardFragment :
    BaseFragment<SigleAddCardState, AddCardSideEffect>(R.layout.ypay_fragment_addcard),
    BottomSheetResultSetter<SuccessCardBindingResult> {

    private val binding by viewBinding(YpayFragmentAddcardBinding::bind)

    /**
     * Both view models come from CardBindingComponent and are keyed to R.id.add_card_graph.
     */
    override val viewModel: AddCardViewModel by injectedViewModel<AddCardViewModel, CardBindingComponent>(
        R.id.add_card_graph
    ) {
        addCardViewModelFactory
    }

    private val addCardGraphViewModel: AddCardViewModelGraph by injectedViewModelGraph<AddCardViewModelGraph, CardBindingComponent>(
        R.id.add_card_graph
    ) {
        addCardViewModelGraph
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The NFC card number and date go straight into the inputs before the view model receives
        // the full result.
        listenNfcResult { result ->
            binding.ypayCardInputView.cardNumberInput.setCardNumberIfNew(result.cardNumber)
            binding.ypayCardInputView.cardExpirationDateInput.setTextIfNew(result.date)
            viewModel.onNfcResult(result)
        }

        // The collection starts in onCreate on the fragment's lifecycleScope, not the view's, so
        // it keeps running across view recreation.
        consumeViewModelGraphSideEffect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setAnimationSharedElement()
        initViews()
    }

    override fun render(sigleAddCardState: SigleAddCardState) {
        val viewState = sigleAddCardState.addCardUiState

        // Locking is applied on every render, so leaving the CardBinding step always unlocks the
        // controls again.
        renderFieldsLock(viewState.step)
        renderOptionsState(viewState.cardInputOptionsState)
        updateButton(viewState)

        with(binding.ypayCardInputView) {
            // The empty let turns the when into an expression, so every AddCardStep subtype must
            // be handled here.
            when (viewState.step) {
                is AddCardStep.CardNumber -> {
                    // Only the number step shows the number unmasked and requests focus directly.
                    // The later steps rely on focus side effects instead.
                    updateCardNumberInput(viewState.details)
                    updateEditorActions(editorActionsByState(viewState))
                    updateCardNumberTextState(TextState.REGULAR)
                    switchToCardNumber()
                    gainFocusNumber()
                }
                is AddCardStep.CardDetails -> {
                    updateCardNumberInput(viewState.details)
                    updateCardNumberTextState(TextState.MASKED)
                    updateEditorActions(editorActionsByState(viewState))
                    switchToCardDetails()
                }
                is AddCardStep.CardBinding -> {
                    updateCardNumberTextState(TextState.MASKED)
                    updateCardNumberInput(viewState.details)
                    renderCardBinding(viewState.step.state)
                    switchToCardDetails()
                }
            }.let {}
        }

        with(binding.ypayCardInputErrorLabel) {
            // A null label hides the view with INVISIBLE rather than GONE, so the space it takes
            // in the layout is kept.
            resolveValidationErrorLabel(details = viewState.details)?.let {
                text = it
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.INVISIBLE
            }
        }

        binding.ypayCardInputView.highlightValidationErrors(viewState.details)

        // The hint is shown only while it has not been marked as shown and NFC is enabled.
        // Otherwise it is hidden on each render.
        if (!viewState.userDetails.isPopupNfcHintShowed &&
            viewState.cardInputOptionsState.nfcOptionEnabled
        ) {
            // The visibility check stops a render from restarting the appearance while the hint is
            // already visible. The 500 ms delay runs in the view's scope, so it is cancelled if
            // the view is destroyed first.
            if (binding.ypayNfcPopupHint.visibility != View.VISIBLE) {
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(500L)
                    binding.ypayNfcPopupHint.appearWithAnim()
                }
            }
        } else {
            binding.ypayNfcPopupHint.disappear()
        }
    }

    private fun initViews() {
        val inputView = binding.ypayCardInputView

        inputView
            .cardNumberInput
            .binding
            .ypayPanInputText
            .addTextChangedListener(CardNumberTextWatcher(viewModel))
        // Touching the masked number reports focus on ACTION_DOWN only. Returning false leaves the
        // event for the view to handle normally.
        inputView
            .cardNumberInput
            .binding
            .ypayPanInputTextMasked
            .setOnTouchListener { _, event: MotionEvent ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    viewModel.onCardNumberFocus()
                }
                false
            }

        // Input filters are set before the watcher is attached, so the watcher sees already
        // filtered text.
        inputView.cardExpirationDateInput.setInputFilters()
        inputView
            .cardExpirationDateInput
            .binding
            .ypayExpirationDateInputText
            .addTextChangedListener(ExpirationDateTextWatcher(viewModel))
        inputView
            .cardExpirationDateInput
            .binding
            .ypayExpirationDateInputText
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    viewModel.onExpirationDateFocus()
                }
            }

        // The CVV length filter is set before its watcher is attached, in the same way as the date
        // field.
        inputView.cardCvvInput.updateLengthFilter()
        inputView
            .cardCvvInput
            .binding
            .ypayCvnInputText
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The whole current CVV text is sent after every edit, not the changed range.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onCvvChanged(s.toString())
                }
            })
        inputView
            .cardCvvInput
            .binding
            .ypayCvnInputText
            .setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    viewModel.onCvvFocus()
                }
            }

        binding.ypayBackButton.setOnClickListener {
            viewModel.onBackPressed()
        }

        binding.ypayBackButton.setAccessibilityNodeClass(Button::class.java)

        // A touch anywhere on the root reaches the view model only when disappearWithAnim returns
        // true.
        binding.root.setInterceptTouchListener {
            if (binding.ypayNfcPopupHint.disappearWithAnim()) {
                viewModel.onFragmentTouch()
            }
        }
    }

    private fun renderOptionsState(state: CardInputOptionsState) {
        // The scan action hides the keyboard before starting the NFC scan. The cast requires the
        // hosting activity to implement InsetsOwner, or it throws ClassCastException.
        binding.ypayCardInputView.updateScanAction(state.nfcOptionEnabled) {
            viewLifecycleOwner.lifecycleScope.launch {
                (requireActivity() as InsetsOwner).insetsController
                    .executeWithHideKeyboard { viewModel.onNfcScanClick() }
            }
        }
    }

    /**
     * Each focus side effect maps to exactly one focus call on the input view.
     */
    override fun sideEffect(sideEffect: AddCardSideEffect) = with(binding.ypayCardInputView) {
        when (sideEffect) {
            is AddCardSideEffect.GainFocusNumber -> gainFocusNumber()
            is AddCardSideEffect.GainFocusCvv -> gainFocusCvv()
            is AddCardSideEffect.GainFocusExpirationDate -> gainFocusExpirationDate()
        }
    }

    /**
     * Binding success is passed out as SuccessCardBindingResult through the bottom sheet result.
     */
    private fun graphSideEffect(sideEffect: AddCardGraphSideEffect) {
        when (sideEffect) {
            is AddCardGraphSideEffect.SuccessCardBinding -> setBottomSheetResult(SuccessCardBindingResult)
        }
    }

    private fun consumeViewModelGraphSideEffect() {
        lifecycleScope.launch {
            addCardGraphViewModel.getSideEffectFlow().collect(::graphSideEffect)
        }
    }

    /**
     * For example, CardBinding with LOCK_USER_ACTIONS locks the input view, the back button and
     * the state text. Any other step, or any other interactive state, unlocks all three.
     */
    private fun renderFieldsLock(state: AddCardStep) {
        if (state is AddCardStep.CardBinding) {
            val locked = state.state == InteractiveState.LOCK_USER_ACTIONS
            binding.ypayCardInputView.setLocked(locked)
            binding.ypayBackButton.setLocked(locked)
            // The state text uses the variant that keeps it not clickable whether locked or not.
            binding.ypayCardInputStateTextView.setLockedButAlwaysDisableIsClickable(locked)
        } else {
            binding.ypayCardInputView.setLocked(false)
            binding.ypayBackButton.setLocked(false)
            binding.ypayCardInputStateTextView.setLockedButAlwaysDisableIsClickable(false)
        }
    }

    /**
     * When user actions are locked, the keyboard is closed and focus cleared so no field stays
     * editable while the card is bound. Other states change nothing here.
     */
    private fun renderCardBinding(state: InteractiveState) {
        when (state) {
            InteractiveState.LOCK_USER_ACTIONS -> {
                Keyboard.hide(binding.root)
                binding.ypayCardInputView.clearFocus()
            }
            else -> {}
        }
    }

    /**
     * The click listener is replaced on every render, so it always calls the action from the
     * latest state. A null action makes the click do nothing.
     */
    private fun updateButton(state: AddCardUiState) {
        val action = buttonActionPayment(state.buttonState)
        with(binding.ypayBottomButton) {
            updateState(state.buttonState.mainButtonState)
            this@with.state = this@with.state.copy(
                titleText = getString(state.buttonState.mainButtonTitleRes)
            )
            setOnClickListener {
                action?.invoke()
            }
        }
    }

    /**
     * An AddCard state that has an action is wrapped so the keyboard closes before submission. An
     * AddCard state with a null action falls through to mainButtonAction like every other state.
     */
    private fun buttonActionPayment(
        state: MainButtonState
    ): (() -> Unit)? = when {
        state is MainButtonState.AddCard && state.action != null -> {
            {
                // Collapse the keyboard before submitting the card
                Keyboard.hide(binding.root)
                state.action?.invoke()
            }
        }

        else -> state.mainButtonAction
    }

    /**
     * The keyboard editor action follows the main button. FlowToDetails passes its own action. An
     * enabled AddCard uses the same keyboard-hiding action as the button. Any other state,
     * including a disabled AddCard, passes null.
     */
    private fun editorActionsByState(state: AddCardUiState): (() -> Unit)? = when {
        state.buttonState is MainButtonState.FlowToDetails -> {
            state.buttonState.action
        }

        state.buttonState is MainButtonState.AddCard && state.buttonState.isEnabled -> {
            buttonActionPayment(state.buttonState)
        }

        else -> {
            null
        }
    }
}
