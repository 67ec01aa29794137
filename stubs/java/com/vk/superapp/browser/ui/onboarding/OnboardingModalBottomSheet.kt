// Stand-in for the VK mini-app engine's onboarding sheet.
package com.vk.superapp.browser.ui.onboarding

/** An onboarding sheet of a mini app. */
class OnboardingModalBottomSheet {
    /** What the sheet shows. */
    data class OnboardingModalArguments(val title: String, val text: String)
}
