// Stand-in: the pay SDK's converter contracts between domain models and DTOs.
package com.yandex.pay.base.network.converters

/** Turns a [From] into a [To]. */
public interface ReverseConverter<From, To> {
    public fun reverse(from: From): To
}

/** Turns an [A] into a [B] and, where the converter supports it, back. */
public interface Converter<A, B> {
    public fun convert(from: A): B

    public fun reverse(from: B): A = throw UnsupportedOperationException("${this::class.simpleName} converts one way")
}
