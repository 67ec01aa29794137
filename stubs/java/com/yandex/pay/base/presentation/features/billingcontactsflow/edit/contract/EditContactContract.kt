// Stand-in: the contact form's state, side effects, argument and result.
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract

import android.os.Parcelable
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.base.presentation.navigation.bottomsheet.navigation.BottomSheetResult
import kotlinx.parcelize.Parcelize

/** What the contact form shows. */
data class EditContactUiState(
    val phone: String = "",
    val email: String = "",
    val isPhoneRequired: Boolean = false,
    val isEmailRequired: Boolean = true,
    val phoneValidation: FieldValidationStatus = FieldValidationStatus.Success,
    val emailValidation: FieldValidationStatus = FieldValidationStatus.Success,
    val savingState: SavingState = SavingState.Available,
) {
    /** Whether the contact can be saved now. */
    enum class SavingState { Available, InProgress, Success, Unavailable }
}

/** One-off events of the contact form. */
sealed interface EditContactSideEffect {
    data class Error(val message: Int) : EditContactSideEffect
    object RemoveDialog : EditContactSideEffect
    data class AccessibilityAnnouncement(val message: Int) : EditContactSideEffect
    object Success : EditContactSideEffect
}

/** A contact handed to the form to edit. */
@Parcelize
data class ContactArgument(
    override val id: String?,
    override val ownerService: String?,
    override val name: String?,
    override val surname: String?,
    override val email: String?,
    override val phone: String?,
) : Contact, Parcelable {
    companion object {
        fun fromContact(contact: Contact): ContactArgument =
            ContactArgument(contact.id, contact.ownerService, contact.name, contact.surname, contact.email, contact.phone)
    }
}

/** The contact form's result: a contact was created. */
@Parcelize
object SuccessCreateContactResult : BottomSheetResult
