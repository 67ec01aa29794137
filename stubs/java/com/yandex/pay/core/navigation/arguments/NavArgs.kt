// Stand-in: turns plain values into typed navigation arguments.
package com.yandex.pay.core.navigation.arguments

import androidx.navigation.NavType

/** This id as an integer navigation argument. */
public fun Int.toNavArg(): NavigationArg<Int> = NavigationArg(NavType.IntType, this)

/** This text as a string navigation argument. */
public fun String.toNavArg(): NavigationArg<String?> = NavigationArg(NavType.StringType, this)
