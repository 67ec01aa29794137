/*
 * Helpers that turn registration UI state into analytics values and hook error handling into Rx
 * streams. Each checkSubCode overload adds an error side effect to its stream and leaves items and
 * errors unchanged. Views reduce to "1"/"0" fill flags. Element/value pairs become field items
 * whose times come from RegistrationElementsTracker, so they read "0" until trackInteraction has
 * recorded that element.
 */
package com.vk.registration.funnels

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.vk.registrationfunnels.R
import com.vk.stat.sak.scheme.SchemeStatSak
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

private fun logObservableError(handler: (Throwable?) -> Unit, value: Throwable?) = handler(value)

fun <T : Any> Observable<T>.checkSubCode(): Observable<T> {
    // The handler is read once, when this operator is attached, so replacing
    // SubcodeErrorHandler.handler later does not affect streams already built.
    val handler = SubcodeErrorHandler.handler
    return doOnError { logObservableError(handler, it) }
}

private fun logSingleError(handler: (Throwable?) -> Unit,  value: Throwable?) = handler(value)

fun <T : Any> Single<T>.checkSubCode(): Single<T> {
    val handler = SingleSubcodeErrorHandler.handler
    return doOnError { logSingleError(handler, it) }
}

/**
 * Null counts as unchecked: true gives "1", while false and null both give "0".
 */
fun Boolean?.toAnalyticsBoolean(): String =
    when (this) {
        null -> false
        else -> this
    }.let { checked ->
        if (checked) "1"
        else "0"
    }

/**
 * Checker for element filled
 */
fun View.isElementFilled(): String =
    when (this) {
        is CheckBox -> isChecked.toAnalyticsBoolean()
        is TextView -> text?.toString()?.isNotEmpty().toAnalyticsBoolean()
        else -> (getTag(R.id.vk_tag_extra_analytics_info) as? Boolean).toAnalyticsBoolean()
    }


/**
 * Wraps one field item in a single-element ArrayList.
 */
fun SchemeStatSak.RegistrationFieldItem.toRegistrationFields() = arrayListOf(this)

/**
 * Extension for collect info about filled fields
 */
fun List<Pair<TrackingElement.Registration, () -> String>>?.collectInfo() = this?.map { pair ->
    SchemeStatSak.RegistrationFieldItem(
        type = pair.first.statName,
        timeFirst = RegistrationElementsTracker.getFirstInteraction(pair.first),
        timeLast = RegistrationElementsTracker.getLastInteraction(pair.first),
        value = pair.second()
    )
}
    ?.let { ArrayList(it) }
