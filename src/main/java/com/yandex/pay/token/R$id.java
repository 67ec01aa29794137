package com.yandex.pay.token;

/**
 * View and navigation IDs. The two action IDs differ only by the trailing 2 and have different
 * values, so they are not interchangeable.
 */
public final class R$id {
    public static final int splash_graph = 2131362991;
    public static final int token_one_button_payment_graph = 2131363113;
    public static final int token_payment_graph = 2131363114;
    public static final int ypay_action_global_ypay_paymentresulterrorfragment = 2131363343;
    public static final int ypay_action_global_ypay_paymentresulterrorfragment2 = 2131363344;
}
