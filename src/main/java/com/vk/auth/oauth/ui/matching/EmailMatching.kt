/*
 * Models the three outcomes of trying to show the email matching modal: not shown, shown, or
 * failed with an error.
 */
package com.vk.auth.oauth.ui.matching

import com.vk.auth.oauth.model.VkEmailMatching

internal class EmailMatching {
    sealed class ModalResult {
        class WasNotShown(private val value: VkEmailMatching) : ModalResult()
        class WasShown(private val value: VkEmailMatching) : ModalResult()
        class Failed(val throwable: Throwable) : ModalResult()
    }
}
