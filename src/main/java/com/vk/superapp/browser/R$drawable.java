package com.vk.superapp.browser;

/**
 * Drawable IDs for getDrawable or setImageResource. Values rise with name order but are not
 * consecutive: vk_icon_add_24 is 2131231313 and vk_icon_add_circle_outline_28 is 2131231315. Never
 * derive one ID from another by arithmetic.
 */
public final class R$drawable {
    public static final int vk_app_loading_icon_placeholder = 2131231165;
    public static final int vk_app_selectable_bg = 2131231167;
    public static final int vk_bg_personal_banner = 2131231236;
    public static final int vk_bg_radius_12 = 2131231239;
    public static final int vk_bg_subscription_horizontal = 2131231263;
    public static final int vk_bottom_divider_bg = 2131231269;
    public static final int vk_circle_placeholder = 2131231272;
    public static final int vk_default_placeholder_12 = 2131231277;
    /**
     * The three leaderboard backgrounds happen to be consecutive (2131231298 to 2131231300). Code
     * that picks one by rank should still map each rank to its constant rather than adding an
     * offset to the first.
     */
    public static final int vk_html5_game_bg_leaderboard_1st = 2131231298;
    public static final int vk_html5_game_bg_leaderboard_2nd = 2131231299;
    public static final int vk_html5_game_bg_leaderboard_3rd = 2131231300;
    public static final int vk_icon_add_24 = 2131231313;
    public static final int vk_icon_add_circle_outline_28 = 2131231315;
    public static final int vk_icon_add_square_outline_28 = 2131231317;
    public static final int vk_icon_app_badge_outline_28 = 2131231319;
    public static final int vk_icon_arrow_left_outline_28 = 2131231321;
    public static final int vk_icon_article_outline_56 = 2131231325;
    public static final int vk_icon_back_24 = 2131231326;
    /**
     * Paired states such as bookmark and bookmark_slash, or favorite (2131231398) and unfavorite
     * (2131231558), are unrelated IDs. Toggling the icon means setting the other constant.
     */
    public static final int vk_icon_bookmark_outline_28 = 2131231329;
    public static final int vk_icon_bookmark_slash_outline_28 = 2131231330;
    public static final int vk_icon_brackets_slash_square_outline_28 = 2131231331;
    public static final int vk_icon_brackets_square_outline_28 = 2131231332;
    public static final int vk_icon_camera_outline_28 = 2131231336;
    public static final int vk_icon_cancel_16 = 2131231337;
    public static final int vk_icon_cancel_24 = 2131231339;
    public static final int vk_icon_check_circle_outline_56 = 2131231351;
    public static final int vk_icon_check_outline_circle_fill_black_40 = 2131231352;
    public static final int vk_icon_clear_data_outline_28 = 2131231364;
    public static final int vk_icon_coins_outline_28 = 2131231365;
    public static final int vk_icon_copy_outline_28 = 2131231369;
    public static final int vk_icon_delete_outline_28 = 2131231372;
    public static final int vk_icon_document_outline_28 = 2131231380;
    public static final int vk_icon_document_outline_56 = 2131231381;
    public static final int vk_icon_done_24 = 2131231383;
    public static final int vk_icon_done_outline_28 = 2131231385;
    public static final int vk_icon_dropdown_24 = 2131231389;
    public static final int vk_icon_error_circle_outline_28 = 2131231393;
    public static final int vk_icon_error_triangle_outline_56 = 2131231395;
    public static final int vk_icon_favorite_outline_28 = 2131231398;
    public static final int vk_icon_gallery_outline_56 = 2131231402;
    public static final int vk_icon_game_28 = 2131231404;
    public static final int vk_icon_game_outline_28 = 2131231405;
    public static final int vk_icon_gift_circle_fill_yellow_20 = 2131231411;
    public static final int vk_icon_globe_cross_outline_56 = 2131231413;
    public static final int vk_icon_help_outline_24 = 2131231416;
    /**
     * The dark and light variants are distinct resources, so nothing swaps them when the theme
     * changes. The caller has to choose the one that fits the active theme.
     */
    public static final int vk_icon_illustration_antenna_dark_56 = 2131231420;
    public static final int vk_icon_illustration_antenna_light_56 = 2131231421;
    public static final int vk_icon_lock_outline_56 = 2131231434;
    public static final int vk_icon_mail_outline_56 = 2131231473;
    public static final int vk_icon_message_outline_56 = 2131231479;
    public static final int vk_icon_music_outline_56 = 2131231491;
    public static final int vk_icon_newsfeed_outline_56 = 2131231498;
    public static final int vk_icon_notification_disable_outline_28 = 2131231499;
    public static final int vk_icon_notification_outline_56 = 2131231501;
    public static final int vk_icon_notifications_28 = 2131231502;
    public static final int vk_icon_phone_outline_56 = 2131231508;
    public static final int vk_icon_picture_outline_28 = 2131231509;
    public static final int vk_icon_place_outline_56 = 2131231512;
    public static final int vk_icon_remove_circle_outline_28 = 2131231522;
    public static final int vk_icon_report_outline_28 = 2131231523;
    public static final int vk_icon_report_outline_56 = 2131231524;
    public static final int vk_icon_services_28 = 2131231530;
    public static final int vk_icon_services_outline_28 = 2131231532;
    public static final int vk_icon_settings_outline_56 = 2131231537;
    public static final int vk_icon_share_outline_28 = 2131231538;
    public static final int vk_icon_thumbs_up_outline_28 = 2131231554;
    public static final int vk_icon_thumbs_up_outline_56 = 2131231555;
    public static final int vk_icon_unfavorite_outline_28 = 2131231558;
    public static final int vk_icon_users_3_outline_56 = 2131231567;
    public static final int vk_icon_users_outline_56 = 2131231569;
    public static final int vk_icon_video_36 = 2131231576;
    public static final int vk_icon_video_outline_56 = 2131231579;
    public static final int vk_icon_vk_product_games_logo_20h = 2131231584;
    public static final int vk_icon_vk_product_mini_apps_logo_20h = 2131231585;
    public static final int vk_icon_write_24 = 2131231591;
    public static final int vk_scrim_top = 2131231615;
}
