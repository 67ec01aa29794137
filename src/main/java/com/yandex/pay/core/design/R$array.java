package com.yandex.pay.core.design;

public final class R$array {
    /**
     * This is an array resource ID. Read the contents through Resources, because the int itself is
     * not the data.
     */
    public static final int ypay_linear_gradient_plus_glyph = 2130903052;

    private R$array() {
    }
}
