// Stand-in: the pay SDK's typed navigation arguments.
package com.yandex.pay.core.navigation.arguments

import android.os.Bundle
import androidx.navigation.NavType

/** A navigation argument with the [NavType] that writes it into a Bundle. */
public data class NavigationArg<T>(val type: NavType<T>, val value: T)

/** Writes each argument into a Bundle under its key. */
public fun Map<String, NavigationArg<*>>.toBundle(): Bundle = Bundle().also { bundle ->
    forEach { (key, arg) -> arg.putInto(bundle, key) }
}

private fun <T> NavigationArg<T>.putInto(bundle: Bundle, key: String) = type.put(bundle, key, value)
