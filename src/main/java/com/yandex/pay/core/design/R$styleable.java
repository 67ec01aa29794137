package com.yandex.pay.core.design;

public final class R$styleable {
    /**
     * These are attribute ID arrays for obtainStyledAttributes. Each index constant is a position
     * in its array; for example, ContactEditText_hint = 0 reads 2130969180. Reordering an array
     * requires updating its indices.
     */
    public static final int[] ContactEditText = new int[]{2130969180, 2130969219};
    public static final int ContactEditText_hint = 0;
    public static final int ContactEditText_inputType = 1;
    public static final int[] MainButton = new int[]{2130969761, 2130969970};
    public static final int MainButton_size = 0;
    public static final int MainButton_title = 1;
    public static final int[] YandexPlusPointsProgressView = new int[]{2130969476, 2130970601};
    public static final int YandexPlusPointsProgressView_max_progress = 0;
    public static final int YandexPlusPointsProgressView_ypay_progress = 1;

    private R$styleable() {
    }
}
