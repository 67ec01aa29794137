// Stand-in for the VK super-app kit's mini-app event bus.
package com.vk.superapp.browser.utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** An event a mini app screen publishes. */
open class VkUiRxEvent

/** Carries mini-app events to the screens that listen. */
class VkUiRxBus {
    private val subject = PublishSubject.create<VkUiRxEvent>().toSerialized()

    val events: Observable<VkUiRxEvent> get() = subject

    fun publish(event: VkUiRxEvent) = subject.onNext(event)
}

/** The kit's event bus. */
val vkUiRxBus = VkUiRxBus()
