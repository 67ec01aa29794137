// Stand-ins for the VK SDK's API sub-code error hooks of the registration funnel.
package com.vk.registration.funnels

/** Told of each error of an Observable checked with checkSubCode(). */
object SubcodeErrorHandler {
    @Volatile
    var handler: (Throwable?) -> Unit = {}
}

/** Told of each error of a Single checked with checkSubCode(). */
object SingleSubcodeErrorHandler {
    @Volatile
    var handler: (Throwable?) -> Unit = {}
}

/** The analytics value of whether an error was met. */
class SingleErrorLogger(private val value: Boolean) : () -> String {
    override fun invoke(): String = value.toAnalyticsBoolean()
}
