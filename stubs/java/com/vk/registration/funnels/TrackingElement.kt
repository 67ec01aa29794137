// Stand-in for the VK SDK's registration tracking elements.
package com.vk.registration.funnels

/** An element whose interaction times the funnel tracks. */
sealed interface TrackingElement {
    /** Elements of the registration screens. */
    enum class Registration(val statName: String) : TrackingElement {
        CAPTCHA("captcha"),
        VALIDATION_FACTOR_FLOW("validation_factor_flow"),
    }
}
