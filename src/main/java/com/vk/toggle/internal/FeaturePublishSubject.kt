/*
 * Broadcasts toggle events to subscribers through a publish subject.
 */
package com.vk.toggle.internal

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class FeaturePublishSubject {

    /**
     * toSerialized allows publishEvent calls from several threads; subscribers get only events
     * sent after they subscribe.
     */
    private val subject: Subject<TogglesEvent> = PublishSubject.create<TogglesEvent>().toSerialized()

    fun publishEvent(o: TogglesEvent) {
        subject.onNext(o)
    }
}
