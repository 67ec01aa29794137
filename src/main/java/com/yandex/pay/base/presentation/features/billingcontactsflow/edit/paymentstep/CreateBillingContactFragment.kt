/*
 * Shows a bottom-sheet form for creating a billing contact from a phone number, an email, or both.
 * Field edits and button taps go to the injected view model, and the view model answers with UI
 * states, which render draws, and with side effects, which sideEffect handles. Each render updates
 * the save button, then the fields and their validation errors, then the title, all from the same
 * state. A Success side effect posts SuccessCreateContactResult through the bottom-sheet result
 * setter. A confirmed removal, reported by a child fragment, is passed on to the view model.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.core.view.isVisible
import com.yandex.pay.base.R
import com.yandex.pay.base.architecture.boilerplates.injectedViewModel
import com.yandex.pay.base.architecture.boilerplates.viewBinding
import com.yandex.pay.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.base.core.models.contacts.getErrorMessageResForEmail
import com.yandex.pay.base.core.models.contacts.getErrorMessageResForPhone
import com.yandex.pay.base.databinding.YpayFragmentCreateBillingContactBinding
import com.yandex.pay.base.presentation.features.billingcontactsflow.di.BillingContactListComponent
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactSideEffect
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.SuccessCreateContactResult
import com.yandex.pay.base.presentation.navigation.bottomsheet.extensions.BottomSheetResultSetter
import com.yandex.pay.base.presentation.views.buttons.MainButtonStateView
import com.yandex.pay.base.presentation.views.contact.ContactEditText
import com.yandex.pay.base.utils.setAccessibilityNodeClass
import com.yandex.pay.core.mvi.BaseFragment
import com.yandex.pay.core.navigation.extensions.setAnimationSharedElement

class CreateBillingContactFragment :
    BaseFragment<EditContactUiState, EditContactSideEffect>(
        R.layout.ypay_fragment_create_billing_contact
    ),
    BottomSheetResultSetter<SuccessCreateContactResult> {

    /**
     * The view model comes from the factory exposed by BillingContactListComponent, so that
     * component must be reachable the first time viewModel is read.
     */
    override val viewModel by injectedViewModel<CreateBillingContactViewModel, BillingContactListComponent>(
        viewModelFactory = { it.createBillingContactViewModelFactory },
    )

    /**
     * Bound views are reachable only while the fragment's view exists, so render and the listeners
     * below must not run before onViewCreated.
     */
    private val binding by viewBinding(YpayFragmentCreateBillingContactBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnimationSharedElement()
        with(binding) {
            ypayMainButton.setOnClickListener { viewModel.onSaveClick() }
            ypayMainButton.setAccessibilityNodeClass(Button::class.java)
            ypayBackButton.setOnClickListener { viewModel.onBackClick() }
            ypayBackButton.setAccessibilityNodeClass(Button::class.java)
            // Each edit sends the new text to the view model, which returns it with its validation
            // result in the next state passed to renderFields.
            phone.setFieldHandler(viewModel::onPhoneUpdated)
            email.setFieldHandler(viewModel::onEmailUpdated)
            email.setDoneAction(true)
            // isAccessibilityHeading exists only from API 28, so on older devices the title stays
            // a plain text node for screen readers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ypayTitle.isAccessibilityHeading = true
            }
        }

        // The listener is set on childFragmentManager, so it receives results from dialogs shown
        // as child fragments. The same key names both the request and the bundle entry. A missing
        // entry reads as false, so only an explicit true reaches onRemoveAccept.
        childFragmentManager.setFragmentResultListener(
            "remove_accepting_key",
            this
        ) { _, bundle ->
            val isUserAccepted =
                bundle.getBoolean("remove_accepting_key", false)
            if (isUserAccepted) {
                viewModel.onRemoveAccept()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the soft keyboard that may be left open by the edit fields
        runCatching {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val focusedView = requireActivity().currentFocus
            imm.hideSoftInputFromWindow(focusedView?.windowToken, 0)
        }
    }

    override fun sideEffect(sideEffect: EditContactSideEffect) {
        // Only Success has an effect on this screen. Error, RemoveDialog and
        // AccessibilityAnnouncement are ignored.
        when (sideEffect) {
            is EditContactSideEffect.Error -> Unit
            EditContactSideEffect.RemoveDialog -> Unit
            is EditContactSideEffect.AccessibilityAnnouncement -> Unit
            EditContactSideEffect.Success -> setBottomSheetResult(SuccessCreateContactResult)
        }
    }

    override fun render(state: EditContactUiState) {
        super.render(state)

        renderSavingState(state)
        renderFields(state)
        renderTitles(state)
    }

    private fun renderTitles(state: EditContactUiState) {
        // The title is chosen from the two flags: phone only gives the phone title and email only
        // gives the email title. Both required, or neither, falls through to the all-fields title.
        val titleText = when {
            state.isPhoneRequired && !state.isEmailRequired -> {
                requireContext().getString(
                    com.yandex.pay.strings.R.string.ypay_create_billing_contact_phone_title
                )
            }
            !state.isPhoneRequired && state.isEmailRequired -> {
                requireContext().getString(
                    com.yandex.pay.strings.R.string.ypay_create_billing_contact_email_title
                )
            }
            else -> {
                requireContext().getString(
                    com.yandex.pay.strings.R.string.ypay_create_billing_contact_all_fields_title
                )
            }
        }
        binding.ypayTitle.text = titleText
    }

    private fun renderFields(state: EditContactUiState) {
        // Visibility follows the requirement flags. Both fields still receive their value and
        // validation below, even while hidden.
        with(binding.phone) {
            isVisible = state.isPhoneRequired
        }
        with(binding.email) {
            isVisible = state.isEmailRequired
        }

        // A failed validation maps its reason to a phone-specific message resource, and a success
        // clears the error shown on the field.
        binding.phone.update(
            ContactEditText.EditTextState(
                state.phone,
                when (val validation = state.phoneValidation) {
                    is FieldValidationStatus.Error -> ContactEditText.ErrorState.Error(
                        getString(validation.failedValidation.reason.getErrorMessageResForPhone())
                    )
                    is FieldValidationStatus.Success -> ContactEditText.ErrorState.Valid
                }
            )
        )

        // The email field follows the same mapping as the phone field, but uses email-specific
        // error messages.
        binding.email.update(
            ContactEditText.EditTextState(
                state.email,
                when (val validation = state.emailValidation) {
                    is FieldValidationStatus.Error -> ContactEditText.ErrorState.Error(
                        getString(validation.failedValidation.reason.getErrorMessageResForEmail())
                    )
                    is FieldValidationStatus.Success -> ContactEditText.ErrorState.Valid
                }
            )
        )
    }

    private fun renderSavingState(state: EditContactUiState) {
        // Success maps to ENABLED, the same as Available. Only InProgress shows the loading state,
        // and only Unavailable disables the button.
        when (state.savingState) {
            EditContactUiState.SavingState.Available -> binding.ypayMainButton.updateState(
                MainButtonStateView.State.ENABLED
            )
            EditContactUiState.SavingState.InProgress -> binding.ypayMainButton.updateState(
                MainButtonStateView.State.LOADING
            )
            EditContactUiState.SavingState.Success -> binding.ypayMainButton.updateState(
                MainButtonStateView.State.ENABLED
            )
            EditContactUiState.SavingState.Unavailable -> binding.ypayMainButton.updateState(
                MainButtonStateView.State.DISABLED
            )
        }
    }
}
