// Stand-in: the pay SDK's full-screen navigator contract.
package com.yandex.pay.core.navigation.fullscreen

/** Carries out navigation commands of a full-screen flow. */
public interface FullscreenNavigator {
    public fun applyCommands(commands: List<FullscreenCommand>)
}
