// Stand-ins for the VK API's generated DTOs that the generated services parse into or take.
package com.vk.api.generated.ads.dto

/** Answer of ads.retargetingHit. */
class AdsRetargetingHitDto(val success: Boolean = false)
