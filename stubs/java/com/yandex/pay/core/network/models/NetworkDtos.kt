// Stand-in: the pay back end's DTOs that the given converters and DTOs use, with the fields they read and write.
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import com.yandex.pay.core.network.models.cards.CardId
import kotlinx.serialization.Serializable

/** Logo image addresses. */
@Serializable
public data class LogoDto(val lightUrl: String? = null)

/** A bank's logos. */
@Serializable
public data class BankLogoDto(val shortLogo: LogoDto)

/** Cashback of a payment. */
@Serializable
public data class CashbackDto(val amount: String, val category: String? = null, val cashbackLimits: CashbackLimitsDto? = null)

/** Cashback limit of a period; amounts are decimal strings. */
@Serializable
public data class CashbackLimitsDto(
    val periodStart: String,
    val periodEnd: String,
    val spendingLimit: String,
    val spent: String,
    val currency: CurrencyCodeDto,
)

/** A checkout sheet sent with a cashback request. */
@Serializable
public class CheckoutSheet

/** A started card binding. */
@Serializable
public class BindingData

/** A contact as the back end stores it. */
@Serializable
public data class ContactDto(
    val id: String? = null,
    val name: String? = null,
    val surname: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val ownerService: String? = null,
)

/** Flags of the pay service's own bank for a card; absent flags are null. */
@Serializable
public data class YaBankDto(
    val isYaBank: Boolean? = null,
    val isSplit: Boolean? = null,
    val isPlus: Boolean? = null,
    val isOwner: Boolean? = null,
    val isPro: Boolean? = null,
)

/** A saved card as the back end lists it. */
@Serializable
public data class UserCardDto(
    val id: CardId,
    val uid: String? = null,
    val trustCardId: String? = null,
    val allowedAuthMethods: List<String> = emptyList(),
    val issuerBank: String,
    val cardNetwork: String,
    val last4Digits: String,
    val yaBank: YaBankDto? = null,
)

/** The user's saved choices. */
@Serializable
public data class UserSettingsDto(
    val cardId: String? = null,
    val addressId: String? = null,
    val shippingContactId: String? = null,
    val billingContactId: String? = null,
    val isCheckoutOnboarded: Boolean = false,
)
