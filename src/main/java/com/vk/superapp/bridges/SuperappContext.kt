/*
 * Distinguishes requests made on behalf of one mini app from general ones.
 */
package com.vk.superapp.bridges

public sealed class SuperappContext {

    public open class MiniApp(private val appId: Long) : SuperappContext()

    public object General: SuperappContext()
}
