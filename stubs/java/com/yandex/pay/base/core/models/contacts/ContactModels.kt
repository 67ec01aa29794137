// Stand-in: the pay SDK's contact domain models, with the fields the converter reads and writes.
package com.yandex.pay.base.core.models.contacts

/** A billing contact of the user. */
public interface Contact {
    public val id: String?
    public val ownerService: String?
    public val name: String?
    public val surname: String?
    public val email: String?
    public val phone: String?

    /** A billing contact needs an e-mail. */
    public val validationStatus: FieldValidationStatus
        get() = if (email.isNullOrBlank()) {
            FieldValidationStatus.Error(FieldValidationStatus.FailedValidation(FieldValidationStatus.Reason.EMPTY))
        } else {
            FieldValidationStatus.Success
        }
}

/** A contact as the back end returns it. */
public data class BaseContact(
    override val id: String?,
    override val ownerService: String?,
    override val name: String?,
    override val surname: String?,
    override val email: String?,
    override val phone: String?,
) : Contact

/** What is known of the user's contacts. */
public sealed interface ContactsState {
    /** None loaded (signed out). */
    public object Empty : ContactsState
}

/** Whether a contact field passes its check. */
public sealed interface FieldValidationStatus {
    public fun isError(): Boolean = this is Error

    /** The check failed for [failedValidation]. */
    public data class Error(val failedValidation: FailedValidation) : FieldValidationStatus

    public object Success : FieldValidationStatus

    /** Why a field failed its check. */
    public data class FailedValidation(val reason: Reason)

    /** Failure reasons. */
    public enum class Reason { EMPTY, INVALID }
}

/** The message for a phone number that failed its check for this reason. */
public fun FieldValidationStatus.Reason.getErrorMessageResForPhone(): Int = when (this) {
    FieldValidationStatus.Reason.EMPTY -> com.yandex.pay.strings.R.string.ypay_edit_billing_contact_empty_phone_error
    FieldValidationStatus.Reason.INVALID -> com.yandex.pay.strings.R.string.ypay_edit_billing_contact_validation_phone_error
}

/** The message for an e-mail that failed its check for this reason. */
public fun FieldValidationStatus.Reason.getErrorMessageResForEmail(): Int = when (this) {
    FieldValidationStatus.Reason.EMPTY -> com.yandex.pay.strings.R.string.ypay_edit_billing_contact_empty_email_error
    FieldValidationStatus.Reason.INVALID -> com.yandex.pay.strings.R.string.ypay_edit_billing_contact_validation_email_error
}
