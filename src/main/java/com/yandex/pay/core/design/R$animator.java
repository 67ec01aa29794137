package com.yandex.pay.core.design;

public final class R$animator {
    /**
     * Animator resource IDs. They run consecutively from 2130837542 to 2130837546, and only their
     * uniqueness matters.
     */
    public static final int ypay_back_button_resize = 2130837542;
    public static final int ypay_slide_in_to_left = 2130837543;
    public static final int ypay_slide_in_to_right = 2130837544;
    public static final int ypay_slide_out_to_left = 2130837545;
    public static final int ypay_slide_out_to_right = 2130837546;

    private R$animator() {
    }
}
