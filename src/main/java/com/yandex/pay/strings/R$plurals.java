package com.yandex.pay.strings;

/**
 * Plural resource IDs. Resolve them with getQuantityString and a count, not getString, so the
 * right quantity form is chosen.
 */
public final class R$plurals {
    public static final int ypay_plus_points = 2131886106;
    public static final int ypay_products = 2131886107;
}
