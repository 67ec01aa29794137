package com.vk.superapp.browser;

/**
 * String IDs for getString or setText(int). The returned text follows the device locale, so
 * compare and keep the ID, never the displayed text. Resource IDs can change from one build to the
 * next, so persist your own keys rather than these ints.
 */
public final class R$string {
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
