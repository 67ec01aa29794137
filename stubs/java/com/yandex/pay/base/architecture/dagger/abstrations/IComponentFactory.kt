// Stand-in: the pay SDK's contract of a feature component's factory.
package com.yandex.pay.base.architecture.dagger.abstrations

/** Builds a feature's component. */
public interface IComponentFactory<C> {
    public fun create(): C
}
