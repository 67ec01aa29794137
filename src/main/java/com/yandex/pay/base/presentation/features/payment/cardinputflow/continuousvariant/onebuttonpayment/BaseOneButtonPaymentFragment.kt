/*
 * Base fragment for the one-button payment screen, kept abstract so that subclasses supply the
 * checkout action handler and the callback that starts payment processing. Each render splits the
 * state's oneButtonScreenState into three parts (user details, content and payment), and each part
 * redraws its own views. Side effects either show an error snackbar anchored to the root view or
 * call onStartPaymentProcess. The main button's click reaches
 * bottomBarActionsHandler.onCheckoutClick only while the payment step is Normal. The other steps
 * lock or unlock the logo, avatar and feedback views together.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.onebuttonpayment

import androidx.core.content.res.ResourcesCompat

import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.viewBinding
import com.yandex.pay.base.databinding.YpayFragmentOneButtonPaymentBinding
import com.yandex.pay.base.presentation.features.payment.actionhandlers.IPaymentActionHandler
import com.yandex.pay.base.presentation.views.backendfeedback.BackendFeedbackInfoView
import com.yandex.pay.base.presentation.views.buttons.MainButtonStateView
import com.yandex.pay.base.presentation.views.extentions.showErrorSnackbar
import com.yandex.pay.base.utils.lazyUnsafe
import com.yandex.pay.core.design.R as DesignR
import com.yandex.pay.core.design.extensions.setLocked
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.strings.R as StringsR

internal abstract class BaseOneButtonPaymentFragment<TState : State> :
    BaseFragment<TState, SideEffect>(R.layout.ypay_fragment_one_button_payment) {

    protected val binding: YpayFragmentOneButtonPaymentBinding by viewBinding(YpayFragmentOneButtonPaymentBinding::bind)
    /**
     * Built on first use and then reused, so the loading strings are resolved once. The first use
     * happens during render, while the fragment is attached and getString can work.
     */
    private val feedbackLoadingStateDescriptor: BackendFeedbackInfoView.StateDescriptor by lazyUnsafe {
        BackendFeedbackInfoView.StateDescriptor(
            title = getString(StringsR.string.ypay_payment_button_title_loading),
            subtitle = getString(StringsR.string.ypay_backend_feedback_checking_card_subtitle),
        )
    }

    private val feedbackSuccessDescriptor: BackendFeedbackInfoView.StateDescriptor by lazyUnsafe {
        BackendFeedbackInfoView.StateDescriptor(
            title = getString(StringsR.string.ypay_backend_feedback_success_title),
            subtitle = getString(StringsR.string.ypay_backend_feedback_success_subtitle),
        )
    }

    protected abstract val bottomBarActionsHandler: IPaymentActionHandler
    protected abstract val onStartPaymentProcess: () -> Unit

    /**
     * Every render redraws all three sub-states in full, so each sub-render must set every view it
     * owns from the state alone.
     */
    override fun render(state: TState) {
        renderAvatar(state.oneButtonScreenState.userDetailsState)
        renderContentState(state.oneButtonScreenState.contentState)
        renderPaymentState(state.oneButtonScreenState.paymentState)
    }

    override fun sideEffect(sideEffect: SideEffect) {
        // The base class handles the effect first; the cases below add this screen's handling on
        // top.
        super.sideEffect(sideEffect)
        when (sideEffect) {
            is SideEffect.Error -> {
                showErrorSnackbar(
                    context = this@BaseOneButtonPaymentFragment,
                    anchor = binding.root,
                    message = getString(sideEffect.errorMessage),
                    errorColor = sideEffect.icon,
                    duration = sideEffect.duration,
                )
            }

            SideEffect.StartPaymentProcessor -> {
                onStartPaymentProcess()
            }
        }
    }

    /**
     * Two levels drive the button: a top-level Loading before payment info exists, then a
     * PaymentStep once it does.
     */
    private fun renderPaymentState(paymentState: PaymentState) {
        when (paymentState) {
            is PaymentState.Loading -> {
                binding.mainButton.update(MainButtonStateView.State.LOADING)
                binding.mainButton.title = getString(StringsR.string.ypay_payment_button_continue_payment)
            }
            is PaymentState.PaymentInfo -> {
                // Lock state is applied before the button is updated, so the locked views and the
                // button change in the same render.
                updateLockedPaymentStep(paymentState.paymentStep)
                when (paymentState.paymentStep) {
                    PaymentStep.Loading -> {
                        binding.mainButton.update(MainButtonStateView.State.LOADING)
                        binding.mainButton.setOnClickListener(null)
                    }
                    // Normal is the only step that attaches a click listener. Loading, Processing
                    // and Error clear it with null, so taps do nothing while the payment is busy
                    // or has failed.
                    PaymentStep.Normal -> {
                        binding.mainButton.update(MainButtonStateView.State.ENABLED)
                        binding.mainButton.title = getString(StringsR.string.ypay_payment_button_continue_payment)
                        binding.mainButton.setOnClickListener { bottomBarActionsHandler.onCheckoutClick() }
                    }
                    PaymentStep.Processing -> {
                        binding.mainButton.update(MainButtonStateView.State.LOADING)
                        binding.mainButton.title = getString(StringsR.string.ypay_payment_in_progress)
                        binding.mainButton.setOnClickListener(null)
                    }
                    PaymentStep.Error -> {
                        binding.mainButton.update(MainButtonStateView.State.DISABLED)
                        binding.mainButton.setOnClickListener(null)
                    }
                    else -> {}
                }
                // The sum is refreshed on every PaymentInfo render, whatever the step.
                binding.mainButton.setOrderSum(
                    orderSum = paymentState.orderSum,
                    currencyCode = paymentState.currencyCode,
                )
            }
        }
    }

    /**
     * For example, Processing or Error locks all three items, and a later Normal unlocks them. Any
     * other step keeps the current lock state.
     */
    private fun updateLockedPaymentStep(paymentStep: PaymentStep) {
        when (paymentStep) {
            PaymentStep.Loading, PaymentStep.Normal -> lockItems(false)
            PaymentStep.Processing, PaymentStep.Error -> lockItems(true)
            else -> {}
        }
    }

    private fun lockItems(isLocked: Boolean) {
        binding.ypayLogo.setLocked(isLocked)
        binding.ypayAvatar.setLocked(isLocked)
        binding.ypayBackendFeedback.setLocked(isLocked)
    }

    private fun renderContentState(contentState: ContentState) = with(binding) {
        when (contentState) {
            is ContentState.Loading -> {
                ypayBackendFeedback.update(
                    state = BackendFeedbackInfoView.State.Loading,
                    stateDescriptor = feedbackLoadingStateDescriptor,
                )
            }

            is ContentState.SuccessContent -> {
                ypayBackendFeedback.update(
                    state = BackendFeedbackInfoView.State.Success(contentState.bankLogo),
                    stateDescriptor = feedbackSuccessDescriptor,
                )
            }

            is ContentState.Error -> Unit
        }
    }

    private fun renderAvatar(userDetailsState: UserDetailsState) {
        // The placeholder drawable is used while user details are loading, and also when loaded
        // details carry no avatar.
        val avatar = when (userDetailsState) {
            is UserDetailsState.Loading -> {
                ResourcesCompat.getDrawable(
                    resources,
                    DesignR.drawable.ypay_ic_avatar_placeholder,
                    requireContext().theme,
                )
            }
            is UserDetailsState.UserDetails -> {
                userDetailsState.userAvatar
                    ?: ResourcesCompat.getDrawable(
                        resources,
                        DesignR.drawable.ypay_ic_avatar_placeholder,
                        requireContext().theme,
                    )
            }
        }
        binding.ypayAvatar.setImageDrawable(avatar)
        // Clipping to the outline makes the drawable follow the view's outline shape instead of
        // its rectangular bounds.
        binding.ypayAvatar.setClipToOutline(true)
    }
}
