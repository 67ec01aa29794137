package com.yandex.pay.core.design;

public final class R$dimen {
    /**
     * These are dimension resource IDs, not sizes. Resolve them with
     * Resources.getDimensionPixelSize or a similar call to get pixels for the current density.
     */
    public static final int ypay_avatar_size_large = 2131166076;
    public static final int ypay_avatar_size_max = 2131166077;
    public static final int ypay_avatar_size_medium = 2131166078;
    public static final int ypay_avatar_size_small = 2131166079;
    public static final int ypay_bank_icon_height_large = 2131166082;
    public static final int ypay_bank_icon_height_medium = 2131166083;
    public static final int ypay_bank_icon_height_small = 2131166084;
    public static final int ypay_bank_icon_width_large = 2131166085;
    public static final int ypay_bank_icon_width_medium = 2131166086;
    public static final int ypay_bank_icon_width_small = 2131166087;
    public static final int ypay_bottomsheet_top_handle = 2131166088;
    public static final int ypay_button_corner_radius = 2131166089;
    public static final int ypay_button_min_width = 2131166091;
    public static final int ypay_card_item_height = 2131166093;
    public static final int ypay_corner_radius = 2131166100;
    /**
     * The number in a grid name is only part of the name. The actual size comes from the resolved
     * resource, so ypay_grid_12 is not 12 by itself.
     */
    public static final int ypay_grid_12 = 2131166108;
    public static final int ypay_grid_16 = 2131166112;
    public static final int ypay_grid_24 = 2131166117;
    public static final int ypay_grid_4 = 2131166125;
    public static final int ypay_grid_40 = 2131166126;
    public static final int ypay_grid_6 = 2131166128;
    public static final int ypay_grid_60 = 2131166129;
    public static final int ypay_grid_8 = 2131166132;
    public static final int ypay_license_agreement_height = 2131166138;
    /**
     * Logo heights and widths come in matching size steps (min, small, medium, large, max). Use a
     * pair from the same step to keep the proportions.
     */
    public static final int ypay_logo_height_large = 2131166141;
    public static final int ypay_logo_height_max = 2131166142;
    public static final int ypay_logo_height_medium = 2131166143;
    public static final int ypay_logo_height_min = 2131166144;
    public static final int ypay_logo_height_small = 2131166145;
    public static final int ypay_logo_width_large = 2131166146;
    public static final int ypay_logo_width_max = 2131166147;
    public static final int ypay_logo_width_max_width_with_percent = 2131166148;
    public static final int ypay_logo_width_medium = 2131166149;
    public static final int ypay_logo_width_min = 2131166150;
    public static final int ypay_logo_width_small = 2131166151;
    public static final int ypay_padding_base_screen = 2131166153;
    public static final int ypay_plus_points_view_elevation = 2131166154;
    public static final int ypay_plus_points_view_horizontal_padding = 2131166155;
    public static final int ypay_plus_points_view_radius = 2131166156;
    public static final int ypay_plus_points_view_vertical_padding = 2131166157;
    public static final int ypay_plus_view_height = 2131166158;
    public static final int ypay_switch_toggle_width = 2131166172;

    private R$dimen() {
    }
}
