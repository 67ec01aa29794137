/*
 * A no-argument callback that pushes Unit into a BehaviorSubject, which notifies its subscribers
 * and becomes its latest value.
 */
package com.vk.superapp.browser.ui

import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.jvm.internal.Lambda

internal class NotifySubjectAction(
    val subject: BehaviorSubject<Unit>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        subject.onNext(Unit)
    }
}
