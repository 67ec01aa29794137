package com.vk.superapp.browser;

/**
 * View IDs for findViewById. One ID may be declared in many layouts. findViewById returns the
 * first match in the searched subtree, or null when the inflated layout lacks the ID, so callers
 * must check for null or know which layout was inflated. Every value here is nonzero, which keeps
 * 0 free as the no-resource value, Resources.ID_NULL.
 */
public final class R$id {
    public static final int action_search = 2131361897;
    public static final int add_item = 2131361903;
    public static final int apps_app_info_vk_connect = 2131361946;
    public static final int auto_buy_check_container = 2131361955;
    public static final int auto_buy_checkbox = 2131361956;
    public static final int balance = 2131361963;
    public static final int bottomBanner = 2131361985;
    public static final int bottomOverlayBanner = 2131361986;
    public static final int browserView = 2131361995;
    /**
     * button_negative (2131362016), negative (2131362648) and negative_button (2131362649) are
     * three distinct IDs. A layout answers only to the one it declares, so using a sibling
     * compiles but finds nothing.
     */
    public static final int button_negative = 2131362016;
    public static final int button_positive = 2131362019;
    public static final int buy_button = 2131362032;
    public static final int cancel_action = 2131362042;
    public static final int check = 2131362071;
    public static final int community_text = 2131362099;
    public static final int condition = 2131362104;
    public static final int confirm_button = 2131362105;
    public static final int confirm_cancel_button = 2131362106;
    public static final int container = 2131362120;
    public static final int continue_playing_button = 2131362128;
    public static final int date = 2131362146;
    public static final int description = 2131362157;
    public static final int description_container = 2131362158;
    public static final int design_bottom_sheet = 2131362159;
    public static final int dismiss_button = 2131362200;
    public static final int error = 2131362247;
    public static final int error_image = 2131362251;
    public static final int error_placeholder = 2131362258;
    /**
     * error_reload, error_retry, retry_button and vk_apps_error_retry are separate IDs. The right
     * one depends on which layout is being searched.
     */
    public static final int error_reload = 2131362259;
    public static final int error_retry = 2131362260;
    public static final int full_content_container = 2131362336;
    public static final int game_name_textview = 2131362344;
    public static final int header_icon_container = 2131362361;
    public static final int horizontal_actions_recycler = 2131362374;
    public static final int icon = 2131362380;
    public static final int icon_container = 2131362381;
    public static final int image = 2131362391;
    public static final int iv_game_photo_box = 2131362430;
    public static final int leaderboard_button = 2131362444;
    public static final int leaderboard_header_icon = 2131362445;
    public static final int leaderboard_header_subtitle = 2131362446;
    public static final int leaderboard_header_title = 2131362447;
    public static final int leaderboard_item_name = 2131362448;
    public static final int leaderboard_item_place = 2131362449;
    public static final int leaderboard_item_points = 2131362450;
    public static final int leaderboard_item_user_photo = 2131362451;
    public static final int main_container = 2131362515;
    public static final int message = 2131362548;
    public static final int mini_app_icon = 2131362573;
    public static final int more = 2131362584;
    public static final int negative = 2131362648;
    public static final int negative_button = 2131362649;
    public static final int order_description = 2131362695;
    public static final int payment_setting = 2131362735;
    public static final int period = 2131362763;
    public static final int personal_discount_actual_time_view = 2131362765;
    public static final int personal_discount_badge_view = 2131362767;
    public static final int personal_discount_banner_view = 2131362769;
    public static final int personal_discount_bottom_space_view = 2131362770;
    public static final int personal_discount_error_action = 2131362771;
    public static final int personal_discount_error_icon = 2131362772;
    public static final int personal_discount_error_title = 2131362773;
    public static final int personal_discount_negative_view = 2131362775;
    public static final int personal_discount_positive_view = 2131362777;
    public static final int personal_discount_progress_view = 2131362778;
    public static final int personal_discount_rules_view = 2131362779;
    public static final int personal_discount_time_view = 2131362787;
    public static final int personal_discount_title_view = 2131362789;
    public static final int personal_discount_user_avatar_view = 2131362790;
    public static final int photo = 2131362808;
    public static final int photo_box = 2131362809;
    /**
     * Likewise positive (2131362820), positive_button (2131362822) and button_positive
     * (2131362019) are not interchangeable.
     */
    public static final int positive = 2131362820;
    public static final int positive_button = 2131362822;
    public static final int progress = 2131362837;
    public static final int progress_placeholder = 2131362842;
    public static final int push_check_box = 2131362843;
    public static final int recommendation_recycler = 2131362869;
    public static final int recycler = 2131362872;
    public static final int result_button = 2131362879;
    public static final int result_description = 2131362880;
    public static final int result_icon = 2131362881;
    public static final int result_title = 2131362882;
    public static final int retry_button = 2131362883;
    public static final int scope = 2131362907;
    public static final int scrim_view = 2131362909;
    public static final int search_view = 2131362930;
    public static final int selected_item = 2131362941;
    public static final int separator = 2131362944;
    public static final int shimmer_layout = 2131362959;
    public static final int show_console = 2131362964;
    public static final int subs_buttons_container = 2131363029;
    public static final int subscribe_content_container = 2131363030;
    public static final int subtitle = 2131363031;
    public static final int tab_layout = 2131363039;
    public static final int title = 2131363100;
    public static final int title_text = 2131363105;
    public static final int toolbar = 2131363115;
    public static final int topBanner = 2131363118;
    public static final int tv_game_comment = 2131363138;
    public static final int tv_game_from = 2131363139;
    public static final int tv_game_to = 2131363140;
    public static final int tv_title = 2131363147;
    public static final int video_fullscreen_container = 2131363176;
    /**
     * view_pager (2131363181) and viewpager (2131363187) are different IDs despite their
     * near-identical names. Lookups must use whichever one the inflated layout declares.
     */
    public static final int view_pager = 2131363181;
    public static final int viewpager = 2131363187;
    public static final int vk_app_error_icon = 2131363191;
    public static final int vk_apps_error_bottom_img = 2131363192;
    public static final int vk_apps_error_description = 2131363193;
    public static final int vk_apps_error_retry = 2131363194;
    public static final int vk_apps_error_text = 2131363195;
    public static final int vk_apps_vk_connect = 2131363196;
    public static final int vk_apps_vkc_consent_view = 2131363197;
    public static final int vk_apps_vkc_continue = 2131363198;
    public static final int vk_apps_vkc_title = 2131363199;
    public static final int vk_apps_vkc_toolbar = 2131363200;
    public static final int vk_browser_content = 2131363207;
    public static final int vk_browser_error = 2131363208;
    public static final int vk_browser_loading = 2131363209;
    public static final int vk_browser_web_view = 2131363210;
    public static final int vk_close_button = 2131363211;
    public static final int vk_done = 2131363220;
    public static final int vk_fragment_container = 2131363235;
    public static final int vk_menu_close = 2131363243;
    public static final int vk_menu_more = 2131363246;
    public static final int vk_mini_app_about = 2131363248;
    public static final int vk_mini_app_add_to_home = 2131363249;
    public static final int vk_mini_app_cache = 2131363252;
    public static final int vk_mini_app_delete = 2131363254;
    public static final int vk_mini_app_fave = 2131363255;
    public static final int vk_mini_app_notification = 2131363256;
    public static final int vk_mini_app_qr = 2131363257;
    public static final int vk_mini_app_report = 2131363258;
    public static final int vk_mini_app_share = 2131363259;
    public static final int vk_miniapp_container_id = 2131363260;
    public static final int vk_pending_decoration = 2131363292;
    public static final int vk_rpb_list = 2131363298;
    public static final int vk_terms = 2131363305;
    public static final int vk_terms_more = 2131363306;
    /**
     * Each digit view has its own ID, so code filling them must address each one by name. The
     * numbers do not follow digit order: first_hour is 2131363309 and second_hour is 2131363313,
     * with the minute and hours views in between. Index arithmetic on these values gives the wrong
     * view.
     */
    public static final int vk_time_first_hour_number_view = 2131363309;
    public static final int vk_time_first_minute_number_view = 2131363310;
    public static final int vk_time_hours_view = 2131363311;
    public static final int vk_time_minutes_view = 2131363312;
    public static final int vk_time_second_hour_number_view = 2131363313;
    public static final int vk_time_second_minute_number_view = 2131363314;
    public static final int your_balance = 2131363332;
}
