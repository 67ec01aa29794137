// Stand-in: the pay back end's contact calls (they answer from their arguments: there is no server)
// and the contact fields' checks.
package com.yandex.pay.base.core.usecases.contacts

import android.util.Patterns
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.contacts.FieldValidationStatus
import com.yandex.pay.base.core.models.contacts.FieldValidationStatus.FailedValidation
import com.yandex.pay.base.core.models.contacts.FieldValidationStatus.Reason

/** Saves a new contact. */
public class CreateContactUseCase {
    public suspend fun execute(contact: Contact): Result<Contact> = Result.success(contact)
}

/** Saves changes to a contact. */
public class UpdateContactUseCase {
    public suspend fun execute(contact: Contact): Result<Contact> = Result.success(contact)
}

/** Deletes a contact. */
public class RemoveContactUseCase {
    public suspend fun execute(contact: Contact): Result<Unit> = Result.success(Unit)
}

/** Checks an e-mail address. */
public class ValidateEmailUseCase {
    public fun execute(email: String): FieldValidationStatus = when {
        email.isBlank() -> FieldValidationStatus.Error(FailedValidation(Reason.EMPTY))
        !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() -> FieldValidationStatus.Error(FailedValidation(Reason.INVALID))
        else -> FieldValidationStatus.Success
    }
}

/** Checks a phone number: 11 digits, as in +7 900 123-45-67. */
public class ValidatePhoneUseCase {
    public fun execute(phone: String): FieldValidationStatus = when {
        phone.isBlank() -> FieldValidationStatus.Error(FailedValidation(Reason.EMPTY))
        phone.count { it.isDigit() } != 11 -> FieldValidationStatus.Error(FailedValidation(Reason.INVALID))
        else -> FieldValidationStatus.Success
    }
}
