// Stand-in for the VK SDK's logger contract.
package com.vk.log

/** A log sink. */
interface Logger {
    fun log(message: String)
}
