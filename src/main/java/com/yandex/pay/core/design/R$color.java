package com.yandex.pay.core.design;

public final class R$color {
    /**
     * These are color resource IDs, not ARGB values. Resolve them through the Context before
     * drawing, because the ID itself would render as an arbitrary color. Gaps between numbers are
     * normal, since only uniqueness counts.
     */
    public static final int ypay_border_icon = 2131100802;
    public static final int ypay_button_disabled = 2131100806;
    public static final int ypay_button_primary_normal = 2131100811;
    public static final int ypay_color_1_400 = 2131100820;
    public static final int ypay_color_4_200 = 2131100836;
    public static final int ypay_color_4_400 = 2131100838;
    public static final int ypay_control_active_dark = 2131100865;
    public static final int ypay_control_active_dark_disabled = 2131100866;
    public static final int ypay_control_default = 2131100867;
    public static final int ypay_control_default_disabled = 2131100868;
    public static final int ypay_control_handle_default = 2131100869;
    public static final int ypay_control_handle_disabled = 2131100870;
    public static final int ypay_default_200 = 2131100875;
    public static final int ypay_default_50 = 2131100878;
    public static final int ypay_default_500 = 2131100879;
    public static final int ypay_payment_button_edge_effect = 2131100901;
    public static final int ypay_static_black = 2131100912;
    public static final int ypay_static_brand = 2131100913;
    public static final int ypay_static_white = 2131100915;
    public static final int ypay_surface_elevated_0 = 2131100916;
    public static final int ypay_text_link_normal = 2131100922;
    public static final int ypay_text_negative = 2131100924;
    public static final int ypay_text_plus_text_end = 2131100930;
    public static final int ypay_text_plus_text_start = 2131100931;
    public static final int ypay_text_positive = 2131100932;
    public static final int ypay_text_primary = 2131100933;
    public static final int ypay_text_primary_dark = 2131100934;
    public static final int ypay_text_primary_inverted = 2131100935;
    public static final int ypay_text_quaternary = 2131100938;
    public static final int ypay_text_secondary = 2131100940;
    public static final int ypay_text_tertiary_inverted = 2131100945;

    private R$color() {
    }
}
