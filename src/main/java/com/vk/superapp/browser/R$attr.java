package com.vk.superapp.browser;

/**
 * Theme attribute IDs, not colors or drawables. Resolve them through the current theme, for
 * example with Theme.resolveAttribute, so the result follows the active theme. Passing one
 * straight to getColor or getDrawable compiles, but it does not give the themed value.
 */
public final class R$attr {
    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it.
     * Changing a number here has no effect on classes compiled earlier.
     */
    public static final int vk_accent = 2130970047;
    public static final int vk_action_sheet_action_foreground = 2130970054;
    public static final int vk_activity_indicator_tint = 2130970056;
    public static final int vk_background_content = 2130970076;
    public static final int vk_background_page = 2130970083;
    public static final int vk_button_outline_foreground = 2130970107;
    public static final int vk_button_primary_background = 2130970109;
    public static final int vk_button_primary_foreground = 2130970111;
    public static final int vk_destructive = 2130970168;
    public static final int vk_dynamic_green = 2130970181;
    public static final int vk_dynamic_orange = 2130970183;
    public static final int vk_header_background = 2130970228;
    public static final int vk_header_text_secondary = 2130970239;
    public static final int vk_header_tint = 2130970240;
    public static final int vk_icon_medium = 2130970256;
    public static final int vk_icon_outline_medium = 2130970260;
    public static final int vk_icon_outline_secondary = 2130970261;
    public static final int vk_icon_secondary = 2130970262;
    public static final int vk_icon_tertiary = 2130970265;
    public static final int vk_im_bubble_incoming = 2130970282;
    public static final int vk_loader_track_fill = 2130970360;
    public static final int vk_modal_card_background = 2130970370;
    public static final int vk_placeholder_icon_foreground_secondary = 2130970392;
    public static final int vk_skeleton_foreground_from = 2130970417;
    public static final int vk_text_muted = 2130970452;
    public static final int vk_text_primary = 2130970455;
    public static final int vk_text_secondary = 2130970456;
    public static final int vk_text_subhead = 2130970457;
    public static final int vk_ui_icon_accent_themed = 2130970516;
    public static final int vk_ui_icon_negative = 2130970522;
    public static final int vk_ui_icon_secondary = 2130970526;
    public static final int vk_ui_overlay_primary = 2130970534;
    public static final int vk_ui_text_accent_themed = 2130970553;
}
