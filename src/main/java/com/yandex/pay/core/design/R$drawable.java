package com.yandex.pay.core.design;

public final class R$drawable {
    /**
     * These are drawable resource IDs. Resolve them through the Context, because the int cannot be
     * drawn directly.
     */
    public static final int ypay_bg_avatar_round = 2131231663;
    public static final int ypay_bg_button_shimmer = 2131231666;
    public static final int ypay_bg_card_border = 2131231667;
    public static final int ypay_bg_checkout_button_dark = 2131231670;
    public static final int ypay_bg_checkout_button_light = 2131231671;
    public static final int ypay_bg_error_snackbar = 2131231676;
    public static final int ypay_bg_line_divider_decorator = 2131231677;
    public static final int ypay_bg_main_button = 2131231678;
    public static final int ypay_bg_selected_card = 2131231683;
    public static final int ypay_box_bg_main_button = 2131231692;
    public static final int ypay_box_main_container = 2131231695;
    public static final int ypay_box_main_container_selected = 2131231697;
    /**
     * Most card networks have two separate icons here: ypay_ic_<network> and
     * ypay_ic_card_network_<network>. Having one does not imply the other exists, for example
     * ypay_ic_card_network_uzcard versus ypay_ic_uzcard_light.
     */
    public static final int ypay_ic_american_express = 2131231707;
    public static final int ypay_ic_arrow = 2131231708;
    public static final int ypay_ic_avatar_placeholder = 2131231709;
    public static final int ypay_ic_back = 2131231710;
    public static final int ypay_ic_backend_feedback_spinner = 2131231712;
    public static final int ypay_ic_card_item_radio_checked = 2131231716;
    public static final int ypay_ic_card_item_radio_locked = 2131231717;
    public static final int ypay_ic_card_item_radio_not_checked = 2131231718;
    public static final int ypay_ic_card_network_amex = 2131231719;
    public static final int ypay_ic_card_network_discover = 2131231721;
    public static final int ypay_ic_card_network_humocard = 2131231722;
    public static final int ypay_ic_card_network_jcb = 2131231723;
    public static final int ypay_ic_card_network_maestro = 2131231724;
    public static final int ypay_ic_card_network_mastercard = 2131231725;
    public static final int ypay_ic_card_network_mir = 2131231726;
    public static final int ypay_ic_card_network_unionpay = 2131231727;
    /**
     * Use this as the fallback icon when a network has no entry of its own.
     */
    public static final int ypay_ic_card_network_unknown = 2131231728;
    public static final int ypay_ic_card_network_uzcard = 2131231729;
    public static final int ypay_ic_card_network_visa = 2131231730;
    public static final int ypay_ic_card_network_visa_electron = 2131231731;
    public static final int ypay_ic_content_copy = 2131231735;
    public static final int ypay_ic_discover = 2131231736;
    public static final int ypay_ic_edit = 2131231737;
    public static final int ypay_ic_edit_locked = 2131231738;
    public static final int ypay_ic_ellipse_loading = 2131231739;
    public static final int ypay_ic_error = 2131231740;
    public static final int ypay_ic_humocard = 2131231742;
    public static final int ypay_ic_jcb = 2131231743;
    /**
     * Logo variants are keyed by theme and language suffix, with four combinations. A caller must
     * pick both the theme and the language.
     */
    public static final int ypay_ic_logo_dark_theme_en = 2131231745;
    public static final int ypay_ic_logo_dark_theme_ru = 2131231746;
    public static final int ypay_ic_logo_light_theme_en = 2131231747;
    public static final int ypay_ic_logo_light_theme_ru = 2131231748;
    public static final int ypay_ic_maestro = 2131231749;
    public static final int ypay_ic_mastercard = 2131231750;
    public static final int ypay_ic_mir = 2131231751;
    public static final int ypay_ic_nfc_spinner = 2131231755;
    public static final int ypay_ic_no_signal = 2131231756;
    public static final int ypay_ic_plus_11 = 2131231758;
    public static final int ypay_ic_plus_13 = 2131231760;
    public static final int ypay_ic_success = 2131231767;
    public static final int ypay_ic_union_pay = 2131231769;
    public static final int ypay_ic_unknown_bank = 2131231770;
    public static final int ypay_ic_uzcard_light = 2131231772;
    public static final int ypay_ic_visa_electron_light = 2131231775;
    public static final int ypay_ic_visa_light = 2131231776;
    /**
     * The dark and light backgrounds are a pair. Switch between them together with the theme.
     */
    public static final int ypay_pay_button_card_number_background_dark = 2131231784;
    public static final int ypay_pay_button_card_number_background_light = 2131231785;
    public static final int ypay_ripple_card = 2131231787;

    private R$drawable() {
    }
}
