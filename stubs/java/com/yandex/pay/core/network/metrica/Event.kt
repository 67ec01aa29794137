// Stand-in: the pay SDK's analytics event contract.
package com.yandex.pay.core.network.metrica

/** An analytics event: its name, string parameters and a human description. */
public interface Event {
    public val name: String
    public val additionalParams: Map<String, String>
    public val description: String
}
