/*
 * Converts contacts between the domain Contact and the network ContactDto.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.contacts.BaseContact
import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.utils.nullIfEmpty
import com.yandex.pay.base.utils.toPhoneServerStyle
import com.yandex.pay.core.network.models.ContactDto

internal class UserContactConverter {

    /**
     * Outgoing name, surname and email pass through nullIfEmpty. The phone is first rewritten with
     * toPhoneServerStyle, and that result then goes through the same nullIfEmpty step.
     */
    fun convert(from: Contact) =
        ContactDto(
            id = from.id,
            name = from.name?.nullIfEmpty(),
            surname = from.surname?.nullIfEmpty(),
            phoneNumber = from.phone?.toPhoneServerStyle()?.nullIfEmpty(),
            email = from.email?.nullIfEmpty(),
            ownerService = from.ownerService
        )

    /**
     * The incoming direction copies every field as received into a BaseContact. Unlike convert, it
     * applies no phone formatting and no nullIfEmpty step.
     */
    fun reverse(from: ContactDto) =
        BaseContact(
            id = from.id,
            ownerService = from.ownerService,
            name = from.name,
            surname = from.surname,
            email = from.email,
            phone = from.phoneNumber
        )
}
