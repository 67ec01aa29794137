// Stand-in: the contact form's logic: fields, their checks, and saving or removing the contact.
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit

import androidx.lifecycle.SavedStateHandle
import com.yandex.pay.base.core.models.contacts.BaseContact
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.base.core.usecases.contacts.CreateContactUseCase
import com.yandex.pay.base.core.usecases.contacts.RemoveContactUseCase
import com.yandex.pay.base.core.usecases.contacts.UpdateContactUseCase
import com.yandex.pay.base.core.usecases.contacts.ValidateEmailUseCase
import com.yandex.pay.base.core.usecases.contacts.ValidatePhoneUseCase
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.ContactArgument
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactSideEffect
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.EditContactUiState.SavingState
import com.yandex.pay.core.mvi.BaseViewModel
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.mvi.components.intent
import com.yandex.pay.core.mvi.components.reducer
import com.yandex.pay.core.mvi.components.sideEffect
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.strings.R

/**
 * The contact form: the contact handed in under "contact_arg" is edited, otherwise a new one is
 * made; the merchant's required fields must pass their checks before it is saved.
 */
abstract class BaseEditContactViewModel internal constructor(
    storeConfig: StoreConfig,
    router: Router,
    savedStateHandle: SavedStateHandle,
    private val metrica: Metrica,
    private val createContactUseCase: CreateContactUseCase,
    private val removeContactUseCase: RemoveContactUseCase,
    private val updateContactUseCase: UpdateContactUseCase,
    getCurrentRequiredFieldsUseCase: GetCurrentRequiredFieldsUseCase,
    private val validateEmailUseCase: ValidateEmailUseCase,
    private val validatePhoneUseCase: ValidatePhoneUseCase,
) : BaseViewModel<EditContactUiState, EditContactSideEffect>(
    initialState(savedStateHandle.get<ContactArgument>("contact_arg"), getCurrentRequiredFieldsUseCase),
    storeConfig,
    router,
) {
    private val editedContact: ContactArgument? = savedStateHandle.get<ContactArgument>("contact_arg")

    /** Called once the contact is saved; [isEditType] tells an edit from a new contact. */
    protected open suspend fun onUpdateSuccess(contact: Contact, isEditType: Boolean) = Unit

    fun onPhoneUpdated(phone: String) = intent {
        reducer { state.copy(phone = phone, phoneValidation = FieldValidationStatus.Success) }
    }

    fun onEmailUpdated(email: String) = intent {
        reducer { state.copy(email = email, emailValidation = FieldValidationStatus.Success) }
    }

    fun onSaveClick() = intent {
        val form = state
        val phoneValidation = if (form.isPhoneRequired) validatePhoneUseCase.execute(form.phone) else FieldValidationStatus.Success
        val emailValidation = if (form.isEmailRequired) validateEmailUseCase.execute(form.email) else FieldValidationStatus.Success
        reducer { state.copy(phoneValidation = phoneValidation, emailValidation = emailValidation) }
        if (phoneValidation.isError() || emailValidation.isError()) {
            sideEffect(EditContactSideEffect.AccessibilityAnnouncement(R.string.ypay_billing_contact_more_one_field_in_error))
            return@intent
        }
        reducer { state.copy(savingState = SavingState.InProgress) }
        val contact = BaseContact(editedContact?.id, editedContact?.ownerService, editedContact?.name, editedContact?.surname,
            form.email.ifBlank { null }, form.phone.ifBlank { null })
        val saved = if (editedContact != null) updateContactUseCase.execute(contact) else createContactUseCase.execute(contact)
        saved.onSuccess {
            reducer { state.copy(savingState = SavingState.Success) }
            onUpdateSuccess(it, editedContact != null)
            sideEffect(EditContactSideEffect.Success)
        }.onFailure {
            reducer { state.copy(savingState = SavingState.Available) }
            sideEffect(EditContactSideEffect.Error(R.string.ypay_edit_billing_contact_submit_error))
        }
    }

    fun onBackClick() = router.goBack()

    fun onRemoveAccept() = intent {
        val contact = editedContact ?: return@intent
        removeContactUseCase.execute(contact).onSuccess {
            sideEffect(EditContactSideEffect.AccessibilityAnnouncement(R.string.ypay_announcement_deleted_contact))
            router.goBack()
        }
    }

    private companion object {
        fun initialState(contact: ContactArgument?, requiredFields: GetCurrentRequiredFieldsUseCase): EditContactUiState {
            val fields = requiredFields.execute()
            return EditContactUiState(
                phone = contact?.phone.orEmpty(),
                email = contact?.email.orEmpty(),
                isPhoneRequired = fields.isPhoneRequired,
                isEmailRequired = fields.isEmailRequired,
            )
        }
    }
}
