/*
 * Router extensions that open the BottomSheetNavFeature flow and pass the keys that
 * BottomSheetNavViewModel.createGraph reads. One variant takes a destination id and the other
 * takes a deep-link route. Both also send a "nested_args_key" Bundle.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavType
import com.yandex.pay.base.presentation.navigation.api.BottomSheetNavFeature
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.navigation.ScreenRoute
import com.yandex.pay.core.navigation.arguments.NavigationArg
import com.yandex.pay.core.navigation.arguments.toBundle
import com.yandex.pay.core.navigation.arguments.toNavArg

public fun Router.openBottomSheetWith(
    @IdRes startGraph: Int,
    nestedArgs: Map<String, NavigationArg<*>> = emptyMap()
) {
    // The nested-args Bundle is always sent. With the default emptyMap it is simply an empty
    // Bundle.
    navToFlow(
        flowRoute = BottomSheetNavFeature::class.java,
        args = mapOf(
            "start_destination_id" to startGraph.toNavArg(),
            "nested_args_key" to NavigationArg(NavType.ParcelableType(Bundle::class.java), nestedArgs.toBundle())
        )
    )
}

public fun Router.openBottomSheetWith(
    screenRoute: ScreenRoute
) {
    // The route string is sent under "start_route", so the container reaches the screen by
    // navigating to that URI.
    navToFlow(
        flowRoute = BottomSheetNavFeature::class.java,
        args = mapOf(
            "start_route" to screenRoute.route.toNavArg(),
            "nested_args_key" to NavigationArg(NavType.ParcelableType(Bundle::class.java), screenRoute.args.toBundle())
        )
    )
}
