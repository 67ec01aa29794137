/*
 * Turns card data into display values. The CardNetwork value is mapped to a drawable id and to a
 * localized network name. The name is then reused to build a visible card title and a
 * screen-reader description. Both when expressions have no else branch, so any new CardNetwork
 * value must be added to both mappings before the code compiles. Strings are resolved through the
 * passed context, so their language follows that context's configuration.
 */
package com.yandex.pay.base.presentation.views.payment.format

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.yandex.pay.base.core.models.cards.CardNetwork
import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.base.utils.spellOut
import com.yandex.pay.core.design.R as DesignR
import com.yandex.pay.strings.R as StringsR

/** Helper for formatting card data into text values and image resources. */
internal object CardDetailsFormatter {

    /**
     * The result is a drawable resource id for the caller to load. UNKNOWN maps to a generic
     * network icon instead of failing.
     */
    @DrawableRes
    fun getCardNetworkImage(value: CardNetwork, isDarkColorScheme: Boolean): Int {
        return when (value) {
            CardNetwork.AMEX -> DesignR.drawable.ypay_ic_american_express
            CardNetwork.DISCOVER -> DesignR.drawable.ypay_ic_discover
            CardNetwork.JCB -> DesignR.drawable.ypay_ic_jcb
            CardNetwork.MASTERCARD -> DesignR.drawable.ypay_ic_mastercard
            CardNetwork.VISA -> DesignR.drawable.ypay_ic_visa_light
            CardNetwork.MIR -> DesignR.drawable.ypay_ic_mir
            CardNetwork.UNIONPAY -> DesignR.drawable.ypay_ic_union_pay
            CardNetwork.UZCARD -> DesignR.drawable.ypay_ic_uzcard_light
            CardNetwork.MAESTRO -> DesignR.drawable.ypay_ic_maestro
            CardNetwork.VISAELECTRON -> DesignR.drawable.ypay_ic_visa_electron_light
            CardNetwork.HUMOCARD -> DesignR.drawable.ypay_ic_humocard
            CardNetwork.UNKNOWN -> DesignR.drawable.ypay_ic_card_network_unknown
        }
    }

    /**
     * The id is chosen first and resolved once at the end, so every branch goes through the same
     * getString call.
     */
    fun getCardNetworkName(context: Context, value: CardNetwork): String {
        @StringRes
        val id = when (value) {
            CardNetwork.AMEX -> StringsR.string.ypay_card_network_amex
            CardNetwork.DISCOVER -> StringsR.string.ypay_card_network_discover
            CardNetwork.JCB -> StringsR.string.ypay_card_network_jcb
            CardNetwork.MASTERCARD -> StringsR.string.ypay_card_network_mastercard
            CardNetwork.VISA -> StringsR.string.ypay_card_network_visa
            CardNetwork.MIR -> StringsR.string.ypay_card_network_mir
            CardNetwork.UNIONPAY -> StringsR.string.ypay_card_network_unionPay
            CardNetwork.UZCARD -> StringsR.string.ypay_card_network_uzCard
            CardNetwork.MAESTRO -> StringsR.string.ypay_card_network_maestro
            CardNetwork.VISAELECTRON -> StringsR.string.ypay_card_network_visaElectron
            CardNetwork.HUMOCARD -> StringsR.string.ypay_card_network_humocard
            CardNetwork.UNKNOWN -> StringsR.string.ypay_card_network_unknown
        }
        return context.getString(id)
    }

    fun getCardNumberTitle(context: Context, userCard: UserCard): String {
        val networkName = getCardNetworkName(context, userCard.cardNetwork)
        // takeLast(4) keeps at most the final four characters: "001234" becomes "1234", while a
        // shorter string such as "34" is passed whole. The format receives the network name first,
        // then the digits.
        return context.getString(StringsR.string.ypay_card_number_format, networkName, userCard.last4Digits.takeLast(4))
    }

    /**
     * Builds the spoken description from the same network name as the title, plus the issuer bank
     * and the last digits passed through spellOut.
     */
    fun getCardAccessibilityDescription(context: Context, userCard: UserCard): String {
        val networkName = getCardNetworkName(context, userCard.cardNetwork)
        val issuerBank = userCard.issuerBank
        val last4Digits =
            userCard.last4Digits.takeLast(4).spellOut()
        return context.getString(
            StringsR.string.ypay_card_description_format,
            networkName,
            issuerBank.lowercase(),
            last4Digits
        )
    }
}
