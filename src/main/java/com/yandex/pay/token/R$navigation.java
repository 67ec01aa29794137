package com.yandex.pay.token;

/**
 * Navigation graph resource IDs. These values differ from the similarly named graph IDs in R$id,
 * so one cannot stand in for the other.
 */
public final class R$navigation {
    public static final int ypay_token_authorized_graph = 2131820559;
    public static final int ypay_token_graph = 2131820560;
    public static final int ypay_token_one_button_payment_graph = 2131820561;
    public static final int ypay_token_payment_graph = 2131820562;
    public static final int ypay_token_splash_graph = 2131820563;
}
