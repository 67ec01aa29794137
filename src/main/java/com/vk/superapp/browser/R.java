package com.vk.superapp.browser;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    /**
     * Theme attribute IDs, not colors or drawables. Resolve them through the current theme, for
     * example with Theme.resolveAttribute, so the result follows the active theme. Passing one
     * straight to getColor or getDrawable compiles, but it does not give the themed value.
     */
    public static final class attr {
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

    /**
     * Plain color resources, read with getColor. Unlike the R$attr entries, they are not looked up
     * through the theme.
     */
    public static final class color {
        public static final int vk_black = 2131100630;
        public static final int vk_gray_400 = 2131100680;
        public static final int vk_header_blue = 2131100698;
        public static final int vk_white = 2131100759;
    }

    /**
     * Drawable IDs for getDrawable or setImageResource. Values rise with name order but are not
     * consecutive: vk_icon_add_24 is 2131231313 and vk_icon_add_circle_outline_28 is 2131231315. Never
     * derive one ID from another by arithmetic.
     */
    public static final class drawable {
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

    /**
     * View IDs for findViewById. One ID may be declared in many layouts. findViewById returns the
     * first match in the searched subtree, or null when the inflated layout lacks the ID, so callers
     * must check for null or know which layout was inflated. Every value here is nonzero, which keeps
     * 0 free as the no-resource value, Resources.ID_NULL.
     */
    public static final class id {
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

    /**
     * Layout IDs for LayoutInflater.inflate or setContentView. After inflating, views are found
     * through the R$id entries the layout itself declares. An ID missing from the layout gives null,
     * not an exception.
     */
    public static final class layout {
        public static final int vk_action_menu_base_actions_item = 2131558598;
        public static final int vk_action_menu_empty_space = 2131558599;
        public static final int vk_action_menu_header_item = 2131558600;
        public static final int vk_action_menu_other_action_item = 2131558601;
        public static final int vk_action_menu_recommendations_item = 2131558602;
        public static final int vk_actions_menu_item = 2131558603;
        public static final int vk_add_community_dialog = 2131558605;
        public static final int vk_add_identity_card_item = 2131558606;
        public static final int vk_apps_app_error = 2131558611;
        public static final int vk_apps_app_info_item = 2131558612;
        public static final int vk_apps_default_loading = 2131558613;
        public static final int vk_apps_vk_connect_scopes = 2131558615;
        public static final int vk_bottom_sheet_permissions = 2131558671;
        public static final int vk_browser_horizontal_menu = 2131558673;
        public static final int vk_browser_menu = 2131558674;
        public static final int vk_browser_toolbar_menu = 2131558675;
        public static final int vk_community_picker = 2131558680;
        public static final int vk_community_picker_item = 2131558681;
        public static final int vk_friends_list = 2131558704;
        public static final int vk_holder_header = 2131558705;
        public static final int vk_html5_game_leaderboard_button = 2131558706;
        public static final int vk_html5_game_leaderboard_header = 2131558707;
        public static final int vk_html5_game_leaderboard_item = 2131558708;
        public static final int vk_htmlgame_request = 2131558709;
        public static final int vk_identity_card_item = 2131558710;
        public static final int vk_identity_desc = 2131558711;
        public static final int vk_identity_item = 2131558712;
        public static final int vk_identity_textfield = 2131558713;
        public static final int vk_images_preview_activity = 2131558714;
        public static final int vk_item_web_app_scope = 2131558716;
        public static final int vk_layout_cancel_subscription_bottom_sheet = 2131558717;
        public static final int vk_layout_confirm_create_subscription_bottom_sheet = 2131558718;
        public static final int vk_layout_list_fragment = 2131558719;
        public static final int vk_material_list_button_blue = 2131558728;
        public static final int vk_material_list_button_red = 2131558729;
        public static final int vk_order_box_confirm_dialog = 2131558741;
        public static final int vk_order_result_dialog = 2131558742;
        public static final int vk_order_retry_purchase_dialog = 2131558743;
        public static final int vk_personal_discount_view = 2131558745;
        public static final int vk_recommendation_request_snackbar = 2131558752;
        public static final int vk_recommendations_menu_item = 2131558753;
        public static final int vk_shortcut_activity = 2131558757;
        /**
         * The horizontal, vertical and vertical_trial subscription buttons are three separate layouts.
         * The caller picks one, and any view lookup afterwards must match the IDs that particular
         * layout declares.
         */
        public static final int vk_subscription_button_horizontal = 2131558764;
        public static final int vk_subscription_button_vertical = 2131558765;
        public static final int vk_subscription_button_vertical_trial = 2131558766;
        public static final int vk_subscription_sheet_dialog = 2131558767;
        public static final int vk_time_view = 2131558770;
        public static final int vk_ui_fragment_with_ad = 2131558773;
        public static final int vk_universal_onboarding_item = 2131558774;
        public static final int vk_universal_onboarding_view = 2131558775;
    }

    public static final class menu {
        /**
         * Menu resource for MenuInflater.inflate. Its item IDs, as with all menu items, come from
         * R$id.
         */
        public static final int vk_friends_picker = 2131689475;
    }

    public static final class plurals {
        /**
         * Read with getQuantityString(id, count, args). The count chooses the plural form and is not
         * itself a format argument. A text that shows the number therefore needs it twice, as in
         * getQuantityString(vk_days, 3, 3).
         */
        public static final int vk_apps_time_hours = 2131886092;
        public static final int vk_apps_time_minutes = 2131886093;
        public static final int vk_days = 2131886098;
        public static final int vk_games_level = 2131886099;
        public static final int vk_games_points = 2131886100;
        public static final int vk_htmlgame_leaderboard_you_got_points = 2131886101;
        public static final int vk_subscription_every_days = 2131886103;
        public static final int vk_subscription_free_days = 2131886104;
        public static final int vk_votes_plural = 2131886105;
    }

    /**
     * String IDs for getString or setText(int). The returned text follows the device locale, so
     * compare and keep the ID, never the displayed text. Resource IDs can change from one build to the
     * next, so persist your own keys rather than these ints.
     */
    public static final class string {
        /**
         * cancel (2132017236), vk_apps_cancel (2132017798) and vk_apps_cancel_request (2132017799) are
         * distinct resources. Choosing between them only changes the text shown.
         */
        public static final int cancel = 2132017236;
        public static final int copy_toast_msg = 2132017273;
        public static final int vk_accessibility_close = 2132017726;
        public static final int vk_add_mini_app_to_community = 2132017744;
        public static final int vk_add_to_profile = 2132017745;
        public static final int vk_ads_scope = 2132017746;
        public static final int vk_allow_badges = 2132017747;
        public static final int vk_apps_access_allow = 2132017750;
        public static final int vk_apps_access_disallow = 2132017751;
        public static final int vk_apps_add = 2132017753;
        public static final int vk_apps_add_app_to_home_screen_shortcut_subtitle = 2132017760;
        public static final int vk_apps_add_app_to_home_screen_shortcut_title = 2132017761;
        public static final int vk_apps_add_game_to_home_screen_shortcut_subtitle = 2132017765;
        public static final int vk_apps_add_game_to_home_screen_shortcut_title = 2132017766;
        public static final int vk_apps_add_to_favorite = 2132017769;
        public static final int vk_apps_add_to_home_success = 2132017772;
        public static final int vk_apps_add_to_recommendation = 2132017777;
        public static final int vk_apps_add_vkapp_to_favorite = 2132017778;
        public static final int vk_apps_add_vkapp_to_favorite_suggestion = 2132017779;
        public static final int vk_apps_all_games = 2132017781;
        public static final int vk_apps_all_services = 2132017782;
        public static final int vk_apps_allow_notifications = 2132017784;
        public static final int vk_apps_app_added_to_community = 2132017786;
        public static final int vk_apps_app_added_to_favorites = 2132017787;
        public static final int vk_apps_app_removed = 2132017788;
        public static final int vk_apps_app_removed_from_favorites = 2132017789;
        public static final int vk_apps_app_request_group_access_title = 2132017790;
        public static final int vk_apps_app_uninstall = 2132017791;
        public static final int vk_apps_app_uninstalled = 2132017792;
        public static final int vk_apps_cache_has_been_cleared = 2132017793;
        public static final int vk_apps_cancel = 2132017798;
        public static final int vk_apps_cancel_request = 2132017799;
        public static final int vk_apps_cant_add_app_to_community = 2132017800;
        public static final int vk_apps_clear_cache = 2132017801;
        public static final int vk_apps_common_network_error = 2132017804;
        public static final int vk_apps_copy_link = 2132017805;
        public static final int vk_apps_delete = 2132017806;
        public static final int vk_apps_disallow_notifications = 2132017808;
        public static final int vk_apps_download = 2132017809;
        public static final int vk_apps_download_cancel = 2132017810;
        public static final int vk_apps_download_message = 2132017811;
        public static final int vk_apps_download_ok = 2132017812;
        public static final int vk_apps_edit_scopes_title = 2132017813;
        public static final int vk_apps_empty_admin_communities = 2132017814;
        public static final int vk_apps_error_has_occured = 2132017815;
        /**
         * Adding and removing favorites each have separate prompt, success and error IDs. Reporting a
         * result means choosing the constant that matches both the action and its outcome.
         */
        public static final int vk_apps_fave_add = 2132017816;
        public static final int vk_apps_fave_add_error = 2132017817;
        public static final int vk_apps_fave_add_success = 2132017818;
        public static final int vk_apps_fave_remove = 2132017819;
        public static final int vk_apps_fave_remove_error = 2132017820;
        public static final int vk_apps_fave_remove_success = 2132017821;
        public static final int vk_apps_game_add_to_menu_subtitle = 2132017823;
        public static final int vk_apps_game_add_to_menu_title = 2132017824;
        public static final int vk_apps_game_menu_limit_reached = 2132017826;
        public static final int vk_apps_games_added_to_favorites = 2132017828;
        public static final int vk_apps_games_delete_game = 2132017829;
        public static final int vk_apps_games_delete_game_question = 2132017830;
        public static final int vk_apps_games_deleted_game = 2132017831;
        public static final int vk_apps_games_notifications_popup_text = 2132017832;
        public static final int vk_apps_games_notifications_settings = 2132017833;
        public static final int vk_apps_games_removed_from_favorites = 2132017834;
        public static final int vk_apps_get_group_info_subtitle = 2132017835;
        public static final int vk_apps_get_group_info_title = 2132017836;
        public static final int vk_apps_intent_confirmed_notification_subtitle = 2132017837;
        public static final int vk_apps_intent_confirmed_notification_title = 2132017838;
        public static final int vk_apps_intent_description = 2132017839;
        public static final int vk_apps_intent_in_app_events = 2132017840;
        public static final int vk_apps_intent_non_promo_newsletter_subtitle = 2132017841;
        public static final int vk_apps_intent_non_promo_newsletter_title = 2132017842;
        public static final int vk_apps_intent_promo_newsletter_subtitle = 2132017843;
        public static final int vk_apps_intent_promo_newsletter_title = 2132017844;
        public static final int vk_apps_join_page = 2132017847;
        public static final int vk_apps_leave_group = 2132017848;
        public static final int vk_apps_leave_group_subtitle = 2132017849;
        public static final int vk_apps_loading_error_simple = 2132017852;
        public static final int vk_apps_location_permission = 2132017853;
        public static final int vk_apps_mini_notifications_allowed = 2132017858;
        public static final int vk_apps_mini_notifications_denied = 2132017859;
        public static final int vk_apps_on_home_screen = 2132017860;
        public static final int vk_apps_permissions_allow_messages_from_group_subtitle = 2132017861;
        public static final int vk_apps_permissions_allow_messages_from_group_title = 2132017862;
        public static final int vk_apps_permissions_allow_notifications_subtitle = 2132017863;
        public static final int vk_apps_permissions_allow_notifications_title = 2132017864;
        public static final int vk_apps_permissions_email_subtitle = 2132017865;
        public static final int vk_apps_permissions_email_title = 2132017866;
        public static final int vk_apps_permissions_geo_subtitle = 2132017867;
        public static final int vk_apps_permissions_geo_title = 2132017868;
        public static final int vk_apps_permissions_phone_subtitle = 2132017871;
        public static final int vk_apps_permissions_phone_title = 2132017872;
        public static final int vk_apps_permissions_subscribe_to_group_subtitle = 2132017873;
        public static final int vk_apps_personal_discount_notification_popup_action = 2132017878;
        public static final int vk_apps_personal_discount_title = 2132017881;
        public static final int vk_apps_personal_discount_tooltip = 2132017882;
        public static final int vk_apps_pip_mode = 2132017885;
        public static final int vk_apps_pip_mode_error = 2132017886;
        public static final int vk_apps_recommendation_confirm_dialog_subtitle = 2132017890;
        public static final int vk_apps_recommendation_confirm_dialog_title = 2132017891;
        public static final int vk_apps_recommendation_dialog_subtitle = 2132017892;
        public static final int vk_apps_recommendation_dialog_title = 2132017893;
        public static final int vk_apps_remove_from_favorites = 2132017895;
        public static final int vk_apps_remove_from_recommendation = 2132017898;
        public static final int vk_apps_report_content = 2132017899;
        public static final int vk_apps_request_access_edit = 2132017900;
        public static final int vk_apps_request_access_main_info = 2132017901;
        public static final int vk_apps_request_access_subtitle = 2132017902;
        public static final int vk_apps_request_access_title = 2132017903;
        public static final int vk_apps_request_data_card_subtitle = 2132017904;
        public static final int vk_apps_service_notifications_popup_text = 2132017908;
        public static final int vk_apps_share = 2132017911;
        public static final int vk_apps_vk_connect_title = 2132017916;
        public static final int vk_audio_scope = 2132017917;
        /**
         * The auto-order title and description each come in a success form and an error form. Take the
         * title and the description from the same outcome, or the two texts will contradict each
         * other.
         */
        public static final int vk_auto_order_description_error = 2132018138;
        public static final int vk_auto_order_description_success = 2132018139;
        public static final int vk_auto_order_title_error = 2132018140;
        public static final int vk_auto_order_title_success = 2132018141;
        public static final int vk_cancel_subscription_in_game = 2132018145;
        public static final int vk_cancel_subscription_in_miniapp = 2132018146;
        public static final int vk_capture_photo_or_video = 2132018154;
        public static final int vk_choose_file = 2132018159;
        public static final int vk_choose_photo = 2132018160;
        public static final int vk_common_network_error = 2132018164;
        public static final int vk_common_retry = 2132018165;
        public static final int vk_confirm_payment_order_description = 2132018170;
        public static final int vk_confirm_payment_your_balance = 2132018171;
        public static final int vk_confirmation_dialog_something_went_wrong = 2132018172;
        public static final int vk_contacts = 2132018213;
        public static final int vk_create_subscription_confirm = 2132018215;
        public static final int vk_create_subscription_dismiss = 2132018216;
        public static final int vk_disallow_badges = 2132018230;
        public static final int vk_docs_scope = 2132018231;
        public static final int vk_effects_version = 2132018233;
        public static final int vk_email_placeholder = 2132018234;
        public static final int vk_email_scope = 2132018235;
        public static final int vk_error_no_browser = 2132018238;
        public static final int vk_friends_scope = 2132018243;
        public static final int vk_game_will_take_votes = 2132018244;
        public static final int vk_game_zero_level = 2132018245;
        public static final int vk_games_invitation_sent = 2132018246;
        public static final int vk_games_invite_friends = 2132018247;
        public static final int vk_games_to_compete_together = 2132018248;
        public static final int vk_groups_scope = 2132018250;
        public static final int vk_hide_banner_ad_error = 2132018251;
        public static final int vk_hide_debug_console = 2132018252;
        public static final int vk_htmlgame_leaderboard_continue_playing = 2132018254;
        public static final int vk_htmlgame_leaderboard_play_again = 2132018255;
        public static final int vk_htmlgame_leaderboard_you_reached_level_x = 2132018256;
        public static final int vk_htmlgame_somebody_will_receive_notification = 2132018257;
        /**
         * Address, email and phone each have their own add and remove strings. Code that handles
         * identity entries must pick the pair matching the entry type.
         */
        public static final int vk_identity_add_address = 2132018258;
        public static final int vk_identity_add_email = 2132018259;
        public static final int vk_identity_add_phone = 2132018260;
        public static final int vk_identity_address = 2132018261;
        public static final int vk_identity_city = 2132018263;
        public static final int vk_identity_country = 2132018264;
        public static final int vk_identity_desc = 2132018266;
        public static final int vk_identity_email = 2132018267;
        public static final int vk_identity_label = 2132018269;
        public static final int vk_identity_label_name = 2132018270;
        public static final int vk_identity_other = 2132018272;
        public static final int vk_identity_phone = 2132018273;
        public static final int vk_identity_post_index = 2132018275;
        public static final int vk_identity_remove_address = 2132018276;
        public static final int vk_identity_remove_email = 2132018277;
        public static final int vk_identity_remove_phone = 2132018278;
        public static final int vk_in_paiment_settings = 2132018283;
        public static final int vk_in_the_app = 2132018284;
        public static final int vk_in_the_game = 2132018285;
        public static final int vk_loading = 2132018286;
        public static final int vk_market_scope = 2132018321;
        public static final int vk_messages_scope = 2132018323;
        public static final int vk_miniapp_will_take_votes = 2132018327;
        public static final int vk_next_bill_will = 2132018374;
        public static final int vk_next_bill_will_payment_settings = 2132018375;
        public static final int vk_notes_scope = 2132018379;
        public static final int vk_notifications_scope = 2132018381;
        public static final int vk_offline_scope = 2132018384;
        public static final int vk_ok = 2132018385;
        public static final int vk_onboarding_sheet_next = 2132018386;
        public static final int vk_onboarding_sheet_okay = 2132018387;
        public static final int vk_onboarding_sheet_skip = 2132018388;
        public static final int vk_order_auto_buy_continue_play = 2132018389;
        public static final int vk_order_auto_buy_return_to_app = 2132018390;
        public static final int vk_pages_scope = 2132018428;
        /**
         * Only some permission rationales have a _settings partner, such as vk_permissions_camera_qr
         * (2132018450) with vk_permissions_camera_qr_settings (2132018452). vk_permissions_camera,
         * vk_permissions_camera_flashlight and vk_permissions_storage have none here, so a caller must
         * not assume one exists.
         */
        public static final int vk_permissions_camera = 2132018447;
        public static final int vk_permissions_camera_flashlight = 2132018449;
        public static final int vk_permissions_camera_qr = 2132018450;
        public static final int vk_permissions_camera_qr_settings = 2132018452;
        public static final int vk_permissions_camera_vmoji = 2132018453;
        public static final int vk_permissions_camera_vmoji_settings = 2132018454;
        public static final int vk_permissions_contacts_vkpay = 2132018462;
        public static final int vk_permissions_contacts_vkpay_settings = 2132018463;
        public static final int vk_permissions_intent_photo = 2132018484;
        public static final int vk_permissions_intent_photo_settings = 2132018485;
        public static final int vk_permissions_storage = 2132018497;
        public static final int vk_permissions_vkui_disk_camera = 2132018506;
        public static final int vk_permissions_vkui_disk_camera_settings = 2132018507;
        public static final int vk_photos_scope = 2132018517;
        public static final int vk_profile_button_delete_error = 2132018519;
        public static final int vk_profile_button_delete_sucess = 2132018520;
        public static final int vk_recommend = 2132018543;
        public static final int vk_recommend_toast_message = 2132018544;
        public static final int vk_remove_from_profile = 2132018545;
        public static final int vk_save = 2132018548;
        /**
         * Every scope has both an _app and a _game description ID. The caller chooses between them by
         * context, so each scope it can show needs both constants present.
         */
        public static final int vk_scope_ads_description_app = 2132018549;
        public static final int vk_scope_ads_description_game = 2132018550;
        public static final int vk_scope_audio_description_app = 2132018551;
        public static final int vk_scope_audio_description_game = 2132018552;
        public static final int vk_scope_docs_description_app = 2132018553;
        public static final int vk_scope_docs_description_game = 2132018554;
        public static final int vk_scope_email_description_app = 2132018555;
        public static final int vk_scope_email_description_game = 2132018556;
        public static final int vk_scope_friends_description_app = 2132018557;
        public static final int vk_scope_friends_description_game = 2132018558;
        public static final int vk_scope_groups_description_app = 2132018559;
        public static final int vk_scope_groups_description_game = 2132018560;
        public static final int vk_scope_market_description_app = 2132018561;
        public static final int vk_scope_market_description_game = 2132018562;
        public static final int vk_scope_messages_description_app = 2132018563;
        public static final int vk_scope_messages_description_game = 2132018564;
        public static final int vk_scope_notes_description_app = 2132018565;
        public static final int vk_scope_notes_description_game = 2132018566;
        public static final int vk_scope_notifications_description_app = 2132018567;
        public static final int vk_scope_notifications_description_game = 2132018568;
        public static final int vk_scope_offline_description_app = 2132018569;
        public static final int vk_scope_offline_description_game = 2132018570;
        public static final int vk_scope_pages_description_app = 2132018571;
        public static final int vk_scope_pages_description_game = 2132018572;
        public static final int vk_scope_photos_description_app = 2132018573;
        public static final int vk_scope_photos_description_game = 2132018574;
        public static final int vk_scope_stats_description_app = 2132018575;
        public static final int vk_scope_stats_description_game = 2132018576;
        public static final int vk_scope_status_description_app = 2132018577;
        public static final int vk_scope_status_description_game = 2132018578;
        public static final int vk_scope_stories_description_app = 2132018579;
        public static final int vk_scope_stories_description_game = 2132018580;
        public static final int vk_scope_video_description_app = 2132018581;
        public static final int vk_scope_video_description_game = 2132018582;
        public static final int vk_scope_wall_description_app = 2132018583;
        public static final int vk_scope_wall_description_game = 2132018584;
        public static final int vk_scopes_allow = 2132018585;
        public static final int vk_scopes_app_require = 2132018586;
        public static final int vk_scopes_forbid = 2132018587;
        public static final int vk_scopes_game_require = 2132018588;
        public static final int vk_search_friends = 2132018593;
        public static final int vk_select_friend = 2132018595;
        public static final int vk_select_friends = 2132018596;
        public static final int vk_selected_n = 2132018597;
        public static final int vk_send = 2132018598;
        /**
         * vk_send_notifications_scope (2132018599) is separate from vk_notifications_scope
         * (2132018381), and each has its own _app and _game description pair.
         */
        public static final int vk_send_notifications_scope = 2132018599;
        public static final int vk_send_notifications_scope_description_app = 2132018600;
        public static final int vk_send_notifications_scope_description_game = 2132018601;
        public static final int vk_show_banner_ad_error = 2132018624;
        public static final int vk_show_debug_console = 2132018625;
        public static final int vk_stats_scope = 2132018635;
        public static final int vk_stories_scope = 2132018636;
        public static final int vk_stutus_scope = 2132018637;
        public static final int vk_subscription_after = 2132018638;
        public static final int vk_subscription_condition = 2132018639;
        public static final int vk_subscription_in_game = 2132018640;
        public static final int vk_subscription_in_miniapp = 2132018641;
        public static final int vk_subscription_not_enough_votes = 2132018642;
        public static final int vk_subscription_try_free = 2132018643;
        public static final int vk_subscriptions_continue_playing = 2132018644;
        public static final int vk_subscriptions_try_again = 2132018645;
        public static final int vk_unrecommend_toast_message = 2132018652;
        public static final int vk_video_scope = 2132018653;
        public static final int vk_vkpay_touch_id_dialog_subtitle = 2132018654;
        public static final int vk_vkpay_touch_id_dialog_title = 2132018655;
        public static final int vk_wall_scope = 2132018656;
        public static final int vk_you_can_cancel_subscription_always = 2132018662;
    }

    public static final class style {
        /**
         * Style resource ID. When it is used as a theme, the R$attr entries resolve against the values
         * it defines.
         */
        public static final int VkBottomSheetTransparentThemeWithMargin = 2132083703;
    }
}
