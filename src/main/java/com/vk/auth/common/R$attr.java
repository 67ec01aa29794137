package com.vk.auth.common;

/**
 * Theme attribute ids. They are resolved against the current theme, for example through
 * Theme.resolveAttribute, so the same id can yield a different colour or style under each theme
 * that sets it.
 */
public final class R$attr {
    /**
     * These are compile-time constants, so Java copies each value into the classes that read it.
     * If a value changes, those classes must be recompiled.
     */
    public static final int state_error = 2130969806;
    public static final int toolbarNavigationButtonStyle = 2130969987;
    public static final int toolbarStyle = 2130969988;
    public static final int vk_accent = 2130970047;
    public static final int vk_action_sheet_action_foreground = 2130970054;
    public static final int vk_activity_indicator_tint = 2130970056;
    public static final int vk_background_content = 2130970076;
    public static final int vk_background_highlighted = 2130970077;
    public static final int vk_background_hover = 2130970079;
    public static final int vk_background_page = 2130970083;
    public static final int vk_button_secondary_destructive_foreground = 2130970121;
    public static final int vk_connect_accent = 2130970137;
    public static final int vk_connect_header_tint_alternate = 2130970146;
    public static final int vk_connect_icon_background_color = 2130970147;
    public static final int vk_connect_icon_color = 2130970148;
    public static final int vk_connect_icon_text_color = 2130970149;
    public static final int vk_content_placeholder_icon = 2130970150;
    public static final int vk_content_tint_background = 2130970153;
    public static final int vk_destructive = 2130970168;
    public static final int vk_dynamic_blue = 2130970179;
    public static final int vk_dynamic_green = 2130970181;
    public static final int vk_dynamic_orange = 2130970183;
    public static final int vk_dynamic_purple = 2130970185;
    public static final int vk_dynamic_red = 2130970187;
    public static final int vk_exchange_user_selected_icon_foreground = 2130970203;
    public static final int vk_field_border = 2130970207;
    public static final int vk_field_error_border = 2130970209;
    public static final int vk_header_text = 2130970237;
    public static final int vk_header_tint_alternate = 2130970241;
    public static final int vk_icon_outline_secondary = 2130970261;
    public static final int vk_icon_secondary = 2130970262;
    public static final int vk_image_border = 2130970315;
    public static final int vk_landing_primary_button_background = 2130970333;
    public static final int vk_link_alternate = 2130970357;
    public static final int vk_placeholder_icon_foreground_secondary = 2130970392;
    public static final int vk_skeleton_shimmer_from = 2130970419;
    public static final int vk_text_primary = 2130970455;
    public static final int vk_text_secondary = 2130970456;
    public static final int vk_text_subhead = 2130970457;
}
