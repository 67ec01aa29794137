// Stand-in for the VK mini-app engine's disposal helper.
package com.vk.superapp.browser.internal.utils

import com.vk.superapp.browser.internal.delegates.VkUiView
import io.reactivex.rxjava3.disposables.Disposable

/** Disposes this with the screen's [VkUiView.disposables]. */
internal fun Disposable.disposeOnDestroyOf(view: VkUiView): Disposable = also { view.disposables.add(it) }
