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
