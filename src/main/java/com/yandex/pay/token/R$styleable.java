package com.yandex.pay.token;

/**
 * Attribute indexes into YPayButton. Index 0 reads the first array entry and index 1 reads the
 * second, so array order and these indexes must change together.
 */
public final class R$styleable {
    public static final int YPayButton_ypay_color_scheme = 0;
    public static final int YPayButton_ypay_corner_radius = 1;
    public static final int[] YPayButton = new int[]{2130970599, 2130970600};
}
