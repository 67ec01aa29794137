// Stand-ins for the VK super-app API's ad configuration DTOs.
package com.vk.superapp.api.dto.app

/** Ad configuration of a mini app. */
class AdvertisementConfig {
    /** One ad slot's configuration. */
    class SlotConfig(val slotId: Int)
}

/** A mini app's ad settings. */
class WebAdConfig(val appId: Long)
