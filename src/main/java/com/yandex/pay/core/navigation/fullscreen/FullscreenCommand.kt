/*
 * Defines the closed set of commands a fullscreen navigator applies: back, pop to a destination
 * id, finish with a result, deep-link or local navigation, a new root chain and a flow restart.
 * Being sealed keeps the navigator's dispatch exhaustive.
 */
package com.yandex.pay.core.navigation.fullscreen

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavOptions

import com.yandex.pay.core.navigation.arguments.NavigationArg

public sealed interface FullscreenCommand {

    public object Back : FullscreenCommand

    public data class BackToScreen(val id: Int) : FullscreenCommand

    public data class Finish<Result : Parcelable>(val result: Result) : FullscreenCommand

    /**
     * arg is appended to rootLink as is. args fill query values the link names and act as one-time
     * destination defaults for the rest.
     */
    public data class NavToGraph(
        val rootLink: String,
        val arg: String? = null,
        val navOptions: NavOptions? = null,
        val args: Map<String, NavigationArg<*>> = emptyMap(),
    ) : FullscreenCommand

    public data class NavLocal(val id: Int, val bundle: Bundle?, val navOptions: NavOptions?) : FullscreenCommand

    public data class NewRootChain(val rootLink: String, val arg: String?, val navOptions: NavOptions?) :
        FullscreenCommand

    public data class RestartFlow(val rootLink: String, val navOptions: NavOptions?) : FullscreenCommand
}
