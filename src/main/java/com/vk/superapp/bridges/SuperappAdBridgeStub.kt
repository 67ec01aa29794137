package com.vk.superapp.bridges

import com.vk.superapp.api.dto.app.AdvertisementConfig
import com.vk.superapp.api.dto.app.WebAdConfig

internal class SuperappAdBridgeStub : SuperappAdBridge {
    override val waterfall: AdvertisementWaterfall = EmptyWaterfall()
    private val mediation: AdvertisementMediation = EmptyMediation()

    private class EmptyMediation : AdvertisementMediation

    /**
     * Acts as its own banner ad, so bannerAd returns this; every lookup yields an empty list,
     * null or zero.
     */
    private class EmptyWaterfall : AdvertisementWaterfall, AdvertisementWaterfall.BannerAd {
        override fun getBannerAdSlotIds(config: WebAdConfig): List<Int> = emptyList()
        override fun clearAppSlots() = Unit
        override val bannerAd: AdvertisementWaterfall.BannerAd get() = this
        override fun getBannerAdConfig(config: WebAdConfig): AdvertisementConfig.SlotConfig? = null
        /**
         * Returns zero for any id, null included, so no earlier show is ever reported.
         */
        override fun getBannerAdLastShowTime(id: Long?): Long = 0L
    }
}
