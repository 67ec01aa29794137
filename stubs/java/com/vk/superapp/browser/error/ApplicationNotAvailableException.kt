// Stand-in for the VK mini-app engine's "app not available" error.
package com.vk.superapp.browser.error

/** The mini app cannot be opened. */
class ApplicationNotAvailableException(message: String? = null) : Exception(message)
