// Stand-in: where the token checkout stands.
package com.yandex.pay.base.core.models.paytoken

/** Where the token checkout stands. */
public sealed interface TokenCheckoutState {
    public object NotStart : TokenCheckoutState
    public object InProgress : TokenCheckoutState
    public object Success : TokenCheckoutState

    /** The payment was refused with [message]. */
    public class Error(public val message: String) : TokenCheckoutState
}
