package com.yandex.pay.token;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    /**
     * Array resource ID. Read it with the Resources array getter that matches the element type stored
     * in the resource.
     */
    public static final class array {
        public static final int yandexpay_authsdk_scopes = 2130903051;
    }

    /**
     * View and navigation IDs. The two action IDs differ only by the trailing 2 and have different
     * values, so they are not interchangeable.
     */
    public static final class id {
        public static final int splash_graph = 2131362991;
        public static final int token_one_button_payment_graph = 2131363113;
        public static final int token_payment_graph = 2131363114;
        public static final int ypay_action_global_ypay_paymentresulterrorfragment = 2131363343;
        public static final int ypay_action_global_ypay_paymentresulterrorfragment2 = 2131363344;
    }

    /**
     * Navigation graph resource IDs. These values differ from the similarly named graph IDs in R$id,
     * so one cannot stand in for the other.
     */
    public static final class navigation {
        public static final int ypay_token_authorized_graph = 2131820559;
        public static final int ypay_token_graph = 2131820560;
        public static final int ypay_token_one_button_payment_graph = 2131820561;
        public static final int ypay_token_payment_graph = 2131820562;
        public static final int ypay_token_splash_graph = 2131820563;
    }

    /**
     * Attribute indexes into YPayButton. Index 0 reads the first array entry and index 1 reads the
     * second, so array order and these indexes must change together.
     */
    public static final class styleable {
        public static final int YPayButton_ypay_color_scheme = 0;
        public static final int YPayButton_ypay_corner_radius = 1;
        public static final int[] YPayButton = new int[]{2130970599, 2130970600};
    }
}
