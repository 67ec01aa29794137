/*
 * Turns a nullable bank-flags DTO into a fully populated YaBankData, reading every missing flag as
 * false.
 */
package com.yandex.pay.base.network.converters

import com.yandex.pay.base.core.models.cards.YaBankData
import com.yandex.pay.core.network.models.YaBankDto

internal class YaBankConverter : ReverseConverter<YaBankDto?, YaBankData> {

    override fun reverse(from: YaBankDto?): YaBankData {
        // A null DTO falls through the elvis to the all-false default. A partial DTO keeps the
        // flags it sets: isPlus=true with the rest null yields only isPlus true.
        return from?.let {
            YaBankData(
                isYaBank = it.isYaBank ?: false,
                isSplit = it.isSplit ?: false,
                isPlus = it.isPlus ?: false,
                isOwner = it.isOwner ?: false,
                isPro = it.isPro ?: false
            )
        } ?: getDefaultData()
    }

    private fun getDefaultData(): YaBankData = YaBankData(
        isYaBank = false,
        isSplit = false,
        isPlus = false,
        isOwner = false,
        isPro = false
    )

}
