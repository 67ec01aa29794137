// Stand-in for the VK super-app API's ad kinds (no ads are shown).
package com.vk.superapp.api.dto.ad

/** A kind of ad a mini app can preload. */
enum class AdvertisementType { REWARD, INTERSTITIAL }
