// Stand-in: the pay SDK's analytics sender contract.
package com.yandex.pay.core.network.metrica

/** Sends analytics events. */
public abstract class Metrica {
    public abstract fun send(event: Event)
}
