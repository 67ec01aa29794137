package com.yandex.pay.core.design;

public final class R$anim {
    /**
     * These are resource IDs, not animations. Changing a number breaks lookups against the
     * packaged resources.
     */
    public static final int ypay_fade_in = 2130772040;
    public static final int ypay_fade_out = 2130772041;

    private R$anim() {
    }
}
