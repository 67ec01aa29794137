// Stand-in for the VK SDK's browser helper: which installed app is a browser family's.
package com.vk.api.sdk.browser

/** Browser packages by family name. */
object BrowserUtils {
    private val packagesByFamily = mapOf(
        "chrome" to "com.android.chrome",
        "firefox" to "org.mozilla.firefox",
        "opera" to "com.opera.browser",
        "yandex" to "com.yandex.browser",
        "samsung" to "com.sec.android.app.sbrowser",
        "edge" to "com.microsoft.emmx",
    )

    /** The package of the browser family [familyName] (case ignored), or null when unknown. */
    fun getBrowserPackageByFamilyName(familyName: String?): String? =
        familyName?.let { packagesByFamily[it.trim().lowercase()] }
}
