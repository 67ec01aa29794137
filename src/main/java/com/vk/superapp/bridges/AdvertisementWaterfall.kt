package com.vk.superapp.bridges

import com.vk.superapp.api.dto.app.AdvertisementConfig
import com.vk.superapp.api.dto.app.WebAdConfig

/**
 * Bridge for inject callbacks from app core
 * [getBannerAdLastShowTime] - Getting recorded AD showing time from app core
 * [clearAppSlots] - Resetting all recorded banner ad slots
 * [getBannerAdSlotIds] - Getting advertisement slots from app core for getting AD
 * [getBannerAdConfig] - Getting banner AD
 */
interface AdvertisementWaterfall {

    /**
     *  Getting banner AD interface
     */
    val bannerAd: BannerAd

    /**
     * Interface for getting banner AD and its showing time
     */
    interface BannerAd {

        /**
         * Get advertisement slot ids for [webAdConfig]
         * @return list of advertisement slot ids
         */
        fun getBannerAdSlotIds(webAdConfig: WebAdConfig): List<Int>

        /**
         * Get advertisement config
         * @return Banner AD configuration or null if not found for [webAdConfig]
         */
        fun getBannerAdConfig(webAdConfig: WebAdConfig): AdvertisementConfig.SlotConfig?

        /**
         *  @param appId A unique application identifier.
         *  Get time when the banner AD was shown for [appId]
         *  @return time in milliseconds at which the AD for [appId] was shown
         */
        fun getBannerAdLastShowTime(appId: Long?): Long
    }

    /**
     * Clear saved banner ad slots for all applications
     */
    fun clearAppSlots()
}
