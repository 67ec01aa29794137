package com.vk.auth.common;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    /**
     * Theme attribute ids. They are resolved against the current theme, for example through
     * Theme.resolveAttribute, so the same id can yield a different colour or style under each theme
     * that sets it.
     */
    public static final class attr {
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

    public static final class bool {
        /**
         * This is only a resource id. Read the flag itself with Resources.getBoolean.
         */
        public static final int vk_account_manager_enabled = 2131034117;
    }

    public static final class color {
        /**
         * This is an id, not a colour. Resolve it through Resources before use.
         */
        public static final int vk_auth_text_landing_signup_btn_anon_toggle = 2131100620;
        public static final int vk_black_alpha8 = 2131100642;
    }

    public static final class dimen {
        /**
         * Ids only. Resources.getDimensionPixelSize turns the stored size into pixels.
         */
        public static final int vk_auth_logo_size = 2131166037;
        public static final int vk_auth_logo_size_mini = 2131166038;
    }

    /**
     * Drawable resource ids for this module. Each value is an int handle that Resources or
     * ContextCompat.getDrawable turns into a Drawable, not an image itself. It matches the right entry
     * only in the resource table it was built with.
     */
    public static final class drawable {
        /**
         * Every field is a static final int constant, so classes that use it keep their own copy of
         * the number. If a value shifts, any class not recompiled still loads the drawable at the old
         * number. Values here rise in step with the alphabetical order of the names.
         */
        public static final int vk_app_icon_mail_24 = 2131231163;
        public static final int vk_auth_bg_consent_app = 2131231169;
        public static final int vk_auth_bg_edittext = 2131231171;
        public static final int vk_auth_bg_edittext_bottom = 2131231172;
        public static final int vk_auth_bg_edittext_error = 2131231176;
        public static final int vk_auth_bg_edittext_focused = 2131231177;
        public static final int vk_auth_bg_edittext_stated = 2131231178;
        public static final int vk_auth_bg_error = 2131231186;
        public static final int vk_auth_bg_exchange_notifications_oval = 2131231188;
        public static final int vk_auth_bg_exchange_notifications_rect = 2131231189;
        public static final int vk_auth_bg_exchange_selected_user = 2131231192;
        public static final int vk_auth_bg_primary_btn = 2131231204;
        public static final int vk_auth_ic_edu_16 = 2131231214;
        public static final int vk_auth_password_toggle = 2131231216;
        public static final int vk_bg_external_service = 2131231230;
        public static final int vk_default_placeholder_10 = 2131231276;
        public static final int vk_default_placeholder_4 = 2131231280;
        public static final int vk_ic_logo_vkid_composite = 2131231306;
        public static final int vk_icon_advertising_outline_28 = 2131231318;
        public static final int vk_icon_arrow_right_door_outline_56 = 2131231322;
        public static final int vk_icon_article_outline_28 = 2131231324;
        public static final int vk_icon_camera_outline_28 = 2131231336;
        public static final int vk_icon_cancel_20 = 2131231338;
        public static final int vk_icon_cancel_24 = 2131231339;
        public static final int vk_icon_cancel_circle_outline_56 = 2131231341;
        public static final int vk_icon_cancel_outline_28 = 2131231343;
        public static final int vk_icon_check_circle_device_outline_56 = 2131231349;
        public static final int vk_icon_check_circle_on_24 = 2131231350;
        public static final int vk_icon_check_shield_outline_56 = 2131231353;
        public static final int vk_icon_compass_outline_28 = 2131231367;
        public static final int vk_icon_computer_outline_24 = 2131231368;
        public static final int vk_icon_document_outline_28 = 2131231380;
        public static final int vk_icon_done_16 = 2131231382;
        public static final int vk_icon_edit_outline_28 = 2131231390;
        public static final int vk_icon_error_circle_24 = 2131231392;
        public static final int vk_icon_error_outline_56 = 2131231394;
        public static final int vk_icon_globe_cross_outline_56 = 2131231413;
        public static final int vk_icon_info_circle_outline_28 = 2131231428;
        public static final int vk_icon_info_outline_56 = 2131231429;
        public static final int vk_icon_key_outline_28 = 2131231430;
        public static final int vk_icon_logo_google_filled_28 = 2131231442;
        public static final int vk_icon_logo_gosuslugi_color_28 = 2131231443;
        public static final int vk_icon_logo_mail_ru_color_28 = 2131231445;
        public static final int vk_icon_logo_ok_color_28 = 2131231450;
        public static final int vk_icon_logo_sber_x_color_28 = 2131231454;
        public static final int vk_icon_logo_tinkoff_id_color_28 = 2131231457;
        public static final int vk_icon_logo_vk_color_28 = 2131231462;
        public static final int vk_icon_logo_vk_outline_28 = 2131231467;
        public static final int vk_icon_logo_yandex_color_circle_28 = 2131231468;
        public static final int vk_icon_mail_outline_28 = 2131231472;
        public static final int vk_icon_market_outline_28 = 2131231474;
        public static final int vk_icon_messages_outline_28 = 2131231480;
        public static final int vk_icon_money_circle_outline_28 = 2131231483;
        public static final int vk_icon_money_transfer_outline_28 = 2131231485;
        public static final int vk_icon_more_horizontal_28 = 2131231488;
        public static final int vk_icon_music_outline_28 = 2131231490;
        public static final int vk_icon_name_tag_outline_28 = 2131231492;
        public static final int vk_icon_newsfeed_outline_28 = 2131231497;
        public static final int vk_icon_notifications_28 = 2131231502;
        public static final int vk_icon_phone_outline_28 = 2131231507;
        public static final int vk_icon_phone_outline_56 = 2131231508;
        public static final int vk_icon_picture_outline_28 = 2131231509;
        public static final int vk_icon_pincode_lock_outline_28 = 2131231510;
        public static final int vk_icon_place_outline_28 = 2131231511;
        public static final int vk_icon_profile_28 = 2131231518;
        public static final int vk_icon_report_outline_56 = 2131231524;
        public static final int vk_icon_services_outline_28 = 2131231532;
        public static final int vk_icon_settings_outline_28 = 2131231536;
        public static final int vk_icon_smartphone_outline_28 = 2131231540;
        public static final int vk_icon_statistics_outline_28 = 2131231548;
        public static final int vk_icon_target_outline_28 = 2131231552;
        public static final int vk_icon_touch_id_outline_28 = 2131231556;
        public static final int vk_icon_user_circle_outline_56 = 2131231562;
        public static final int vk_icon_users_3_outline_28 = 2131231566;
        public static final int vk_icon_users_outline_28 = 2131231568;
        public static final int vk_icon_video_outline_28 = 2131231578;
        public static final int vk_ripple_circle_highlight = 2131231612;
        public static final int vk_user_placeholder_icon_64 = 2131231628;
        /**
         * Because these are constants, they can serve as case labels when a switch picks behaviour by
         * drawable id.
         */
        public static final int vkui_bg_button_red = 2131231641;
    }

    public static final class id {
        public static final int continue_btn = 0x7f0a0814;
        public static final int logo = 0x7f0a0810;
        public static final int password_container = 0x7f0a0813;
        public static final int title = 0x7f0a051c;
        public static final int toolbar = 0x7f0a052b;
        public static final int vk_enter_email_suggest_item_text = 0x7f0a0802;
        public static final int vk_mail_modal_link = 0x7f0a0801;
        public static final int vk_mail_modal_title = 0x7f0a0800;
        public static final int use_another_account = 0x7f0a0830;
        public static final int register = 0x7f0a0831;
        public static final int settings = 0x7f0a0832;
        public static final int settings_done = 0x7f0a0833;
        public static final int disabled_settings_buttons = 0x7f0a0834;
        public static final int exchange_login_legal_notes = 0x7f0a0835;
        public static final int users_carousel = 0x7f0a0836;
        public static final int phone_validation_icon = 0x7f0a0837;
        public static final int phone_validation_title = 0x7f0a0838;
        public static final int phone_validation_subtitle = 0x7f0a0839;
        public static final int phone_validation_action_button = 0x7f0a083a;
    }

    public static final class layout {
        public static final int vk_enter_email_suggest_item = 0x7f0d0201;
        public static final int vk_mail_matching_modal_view = 0x7f0d0200;
        public static final int vk_auth_exchange_login_fragment = 0x7f0d0220;
        public static final int vk_auth_phone_validation_success_fragment = 0x7f0d0221;
    }

    /**
     * Holds the int handles of string resources, which callers pass to methods such as
     * Context.getString or Resources.getString to fetch the text for the current locale. The class has
     * no instance members, and every field is read statically.
     */
    public static final class string {
        /**
         * Every value must match an entry in the resource table packaged with the app. A number that
         * names no entry makes getString throw Resources.NotFoundException. A number that names a
         * different entry shows the wrong text with no error at all.
         */
        public static final int close = 2132017248;
        public static final int vk_account_linking_failed = 2132017735;
        public static final int vk_account_linking_friends = 2132017736;
        public static final int vk_account_manager_id = 2132017743;
        public static final int vk_apps_phone_verify_auto_call_permission_subtitle = 2132017883;
        public static final int vk_apps_phone_verify_auto_call_permission_title = 2132017884;
        public static final int vk_auth_account_continue = 2132017925;
        public static final int vk_auth_account_continue_as = 2132017926;
        public static final int vk_auth_call_reset_subtitle_phone = 2132017938;
        public static final int vk_auth_code_by_app = 2132017944;
        public static final int vk_auth_code_by_email = 2132017945;
        public static final int vk_auth_code_by_push = 2132017946;
        public static final int vk_auth_code_was_sent_by_app = 2132017948;
        public static final int vk_auth_code_was_sent_by_push_to_device = 2132017949;
        public static final int vk_auth_code_was_sent_by_push_to_unknown = 2132017950;
        public static final int vk_auth_confirm_again = 2132017952;
        public static final int vk_auth_confirm_another_way = 2132017953;
        public static final int vk_auth_confirm_email = 2132017954;
        public static final int vk_auth_confirm_enter = 2132017955;
        public static final int vk_auth_confirm_in = 2132017956;
        public static final int vk_auth_confirm_number = 2132017957;
        public static final int vk_auth_confirm_via_sms = 2132017958;
        public static final int vk_auth_email_was_sent = 2132017961;
        public static final int vk_auth_email_will_be_received_during = 2132017962;
        public static final int vk_auth_enter_email_error_email_busy = 2132017965;
        public static final int vk_auth_enter_login_email_empty_error = 2132017970;
        public static final int vk_auth_enter_login_email_error_subtitle = 2132017971;
        public static final int vk_auth_enter_login_email_error_title = 2132017972;
        public static final int vk_auth_enter_sms_code = 2132017975;
        public static final int vk_auth_error = 2132017976;
        public static final int vk_auth_error_code_suffix = 2132017977;
        public static final int vk_auth_esia_account_not_confirmed_modal_negative_button_text = 2132017980;
        public static final int vk_auth_esia_account_not_confirmed_modal_positive_button_text = 2132017981;
        public static final int vk_auth_esia_account_not_confirmed_modal_subtitle = 2132017982;
        public static final int vk_auth_esia_account_not_confirmed_modal_title = 2132017983;
        public static final int vk_auth_exchange_delete_dialog_cancel = 2132017984;
        public static final int vk_auth_exchange_delete_dialog_subtitle = 2132017985;
        public static final int vk_auth_exchange_delete_dialog_title = 2132017986;
        public static final int vk_auth_forgot_pass = 2132017996;
        public static final int vk_auth_fullscreen_password_subtitle = 2132017998;
        public static final int vk_auth_fullscreen_password_subtitle_suffix_email = 2132017999;
        public static final int vk_auth_fullscreen_password_subtitle_suffix_phone = 2132018000;
        public static final int vk_auth_hide_pass = 2132018003;
        public static final int vk_auth_id_already_bound_to_another_account_modal_subtitle = 2132018004;
        public static final int vk_auth_id_already_bound_to_another_account_modal_title = 2132018005;
        public static final int vk_auth_id_already_bound_to_another_account_negative_button_text = 2132018006;
        public static final int vk_auth_id_already_bound_to_another_account_positive_button_text = 2132018007;
        public static final int vk_auth_id_already_bound_to_another_base_modal_subtitle = 2132018008;
        public static final int vk_auth_id_already_bound_to_another_google_id_modal_title = 2132018009;
        public static final int vk_auth_id_already_bound_to_another_sber_id_modal_title = 2132018010;
        public static final int vk_auth_id_already_bound_to_another_tinkoff_id_modal_title = 2132018011;
        public static final int vk_auth_id_already_bound_to_another_yandex_id_modal_title = 2132018012;
        public static final int vk_auth_incorrect_login_message = 2132018016;
        public static final int vk_auth_incorrect_login_subtitle = 2132018017;
        public static final int vk_auth_incorrect_login_subtitle_reset = 2132018018;
        public static final int vk_auth_load_network_error = 2132018022;
        /**
         * Neighbouring fields need not have neighbouring numbers: this one skips a value after the
         * field above it. No code should derive one handle from another by adding an offset.
         */
        public static final int vk_auth_load_network_title_error = 2132018024;
        public static final int vk_auth_load_not_enough_parameters = 2132018025;
        public static final int vk_auth_load_user_has_neither_password_nor_phone = 2132018026;
        public static final int vk_auth_log_in_as = 2132018029;
        public static final int vk_auth_log_in_network_error = 2132018030;
        public static final int vk_auth_more_button_text = 2132018037;
        public static final int vk_auth_phone_bind_phone = 2132018049;
        public static final int vk_auth_phone_permissions_deny = 2132018050;
        public static final int vk_auth_phone_permissions_grant = 2132018051;
        public static final int vk_auth_phone_verify_sms_action = 2132018052;
        public static final int vk_auth_remove_accept = 2132018054;
        public static final int vk_auth_remove_cancel = 2132018055;
        public static final int vk_auth_remove_user_message = 2132018056;
        public static final int vk_auth_remove_user_title = 2132018057;
        public static final int vk_auth_robot_will_call = 2132018058;
        public static final int vk_auth_robot_will_call_last_digits = 2132018059;
        public static final int vk_auth_show_pass = 2132018061;
        public static final int vk_auth_sign_up_account_apply_new_number = 2132018062;
        public static final int vk_auth_sign_up_account_unavailable_go_to_support = 2132018063;
        public static final int vk_auth_sign_up_account_unavailable_message = 2132018064;
        public static final int vk_auth_sign_up_account_unavailable_title = 2132018066;
        public static final int vk_auth_sign_up_account_unavailable_try_another_phone = 2132018067;
        public static final int vk_auth_sign_up_btn_restore = 2132018068;
        public static final int vk_auth_sign_up_enter_birthday_hint = 2132018070;
        public static final int vk_auth_sign_up_enter_birthday_incorrect = 2132018071;
        public static final int vk_auth_sign_up_enter_birthday_on_focus_hint = 2132018072;
        public static final int vk_auth_sign_up_enter_birthday_too_old = 2132018073;
        public static final int vk_auth_sign_up_enter_birthday_too_young = 2132018074;
        public static final int vk_auth_sign_up_enter_password_complexity_error_bold = 2132018082;
        public static final int vk_auth_sign_up_enter_password_complexity_invalid_bold = 2132018083;
        public static final int vk_auth_sign_up_enter_password_complexity_normal_bold = 2132018084;
        public static final int vk_auth_sign_up_enter_password_complexity_not_ok = 2132018085;
        public static final int vk_auth_sign_up_enter_password_complexity_ok = 2132018086;
        public static final int vk_auth_sign_up_enter_password_complexity_ok_bold = 2132018087;
        public static final int vk_auth_sign_up_enter_password_contents = 2132018088;
        public static final int vk_auth_sign_up_enter_password_error_equality = 2132018090;
        public static final int vk_auth_sign_up_enter_password_error_to_short = 2132018091;
        public static final int vk_auth_sign_up_gender_female = 2132018099;
        public static final int vk_auth_sign_up_gender_male = 2132018100;
        public static final int vk_auth_sign_up_incorrect_phone = 2132018102;
        public static final int vk_auth_sign_up_invalid_session = 2132018106;
        public static final int vk_auth_sign_up_optional = 2132018109;
        public static final int vk_auth_sign_up_phone_already_used = 2132018110;
        public static final int vk_auth_sign_up_profile_exists_no = 2132018112;
        public static final int vk_auth_sign_up_profile_exists_question = 2132018113;
        public static final int vk_auth_sign_up_profile_exists_yes = 2132018114;
        public static final int vk_auth_sign_up_terms_new = 2132018117;
        public static final int vk_auth_sign_up_terms_new_custom = 2132018118;
        public static final int vk_auth_sign_up_terms_new_custom_single = 2132018119;
        public static final int vk_auth_silent_token_exchange_error_dialog_description = 2132018121;
        public static final int vk_auth_silent_token_exchange_error_dialog_title = 2132018122;
        public static final int vk_auth_sms_code = 2132018123;
        public static final int vk_auth_sms_was_sent = 2132018124;
        public static final int vk_auth_sms_was_sent_no_phone = 2132018125;
        public static final int vk_auth_sms_will_be_received_during = 2132018126;
        public static final int vk_auth_too_much_tries = 2132018127;
        public static final int vk_auth_unknown_api_error = 2132018129;
        public static final int vk_auth_unknown_error = 2132018130;
        public static final int vk_auth_use_smart_lock_data = 2132018133;
        public static final int vk_auth_use_smart_lock_data_negative = 2132018134;
        public static final int vk_auth_use_smart_lock_data_positive = 2132018135;
        public static final int vk_auth_wrong_code = 2132018137;
        public static final int vk_captcha_code = 2132018147;
        public static final int vk_clear_input = 2132018161;
        public static final int vk_common_error = 2132018163;
        public static final int vk_common_retry = 2132018165;
        public static final int vk_connect_ask_password_wrong_pass = 2132018177;
        public static final int vk_connect_consent_description = 2132018179;
        public static final int vk_connect_esia_login = 2132018181;
        public static final int vk_connect_esia_service_name = 2132018182;
        public static final int vk_connect_exteranl_login = 2132018183;
        public static final int vk_connect_exteranl_login_header = 2132018184;
        public static final int vk_connect_fake_vk = 2132018187;
        public static final int vk_connect_google = 2132018188;
        public static final int vk_connect_mailru = 2132018191;
        public static final int vk_connect_mailru_service_name = 2132018192;
        public static final int vk_connect_odnoklassniki = 2132018197;
        public static final int vk_connect_profile_exists_no = 2132018198;
        public static final int vk_connect_profile_exists_question_vkid = 2132018199;
        public static final int vk_connect_profile_exists_yes = 2132018200;
        public static final int vk_connect_sberid = 2132018201;
        public static final int vk_connect_sberid_service_name = 2132018202;
        public static final int vk_connect_service_terms_agreement = 2132018203;
        public static final int vk_connect_service_terms_privacy = 2132018204;
        public static final int vk_connect_terms_more = 2132018208;
        public static final int vk_connect_tinkoff = 2132018209;
        /**
         * The number alone does not show whether the text behind it takes format arguments. Callers of
         * getString that pass arguments depend on the resource text, not on anything in this class.
         */
        public static final int vk_connect_vkc_terms_vkid = 2132018210;
        public static final int vk_connect_yandex_id = 2132018211;
        public static final int vk_connect_yandex_id_service_name = 2132018212;
        public static final int vk_login_confirmation_allow_error_subtitle = 2132018292;
        public static final int vk_login_confirmation_allow_title = 2132018293;
        public static final int vk_login_confirmation_already_allowed_subtitle = 2132018294;
        public static final int vk_login_confirmation_already_allowed_title = 2132018295;
        public static final int vk_login_confirmation_already_confirmed_subtitle = 2132018296;
        public static final int vk_login_confirmation_already_confirmed_title = 2132018297;
        public static final int vk_login_confirmation_already_denied_subtitle = 2132018298;
        public static final int vk_login_confirmation_already_denied_title = 2132018299;
        public static final int vk_login_confirmation_close = 2132018300;
        public static final int vk_login_confirmation_continue = 2132018301;
        public static final int vk_login_confirmation_deny_error_subtitle = 2132018303;
        public static final int vk_login_confirmation_deny_subtitle = 2132018304;
        public static final int vk_login_confirmation_deny_title = 2132018305;
        public static final int vk_login_confirmation_device = 2132018306;
        public static final int vk_login_confirmation_error_title = 2132018307;
        public static final int vk_login_confirmation_place = 2132018308;
        public static final int vk_login_confirmation_time = 2132018311;
        public static final int vk_login_confirmation_user_data_error = 2132018313;
        public static final int vk_mail_matching_title = 2132018320;
        public static final int vk_modal_auth_attention_text = 2132018328;
        public static final int vk_modal_auth_error_retry = 2132018329;
        public static final int vk_modal_auth_not_valid_description = 2132018330;
        public static final int vk_mvk_auth_success_message = 2132018369;
        public static final int vk_mvk_auth_success_title = 2132018370;
        public static final int vk_mvk_auth_title = 2132018371;
        public static final int vk_mvk_security_error_header = 2132018372;
        public static final int vk_mvk_security_error_message = 2132018373;
        public static final int vk_ok = 2132018385;
        public static final int vk_otp_method_selection_code_entering_call_reset_subtitle = 2132018392;
        public static final int vk_otp_method_selection_code_entering_call_reset_title = 2132018393;
        public static final int vk_otp_method_selection_code_entering_code_gen_subtitle = 2132018394;
        public static final int vk_otp_method_selection_code_entering_code_gen_title = 2132018395;
        public static final int vk_otp_method_selection_code_entering_email_subtitle = 2132018398;
        public static final int vk_otp_method_selection_code_entering_email_title = 2132018399;
        public static final int vk_otp_method_selection_code_entering_no_available_methods_restore_button_title = 2132018401;
        public static final int vk_otp_method_selection_code_entering_no_available_methods_subtitle = 2132018402;
        public static final int vk_otp_method_selection_code_entering_no_available_methods_title = 2132018403;
        public static final int vk_otp_method_selection_code_entering_push_subtitle = 2132018404;
        public static final int vk_otp_method_selection_code_entering_push_title = 2132018405;
        public static final int vk_otp_method_selection_code_entering_reserve_codes_hint = 2132018406;
        public static final int vk_otp_method_selection_code_entering_reserve_codes_subtitle = 2132018407;
        public static final int vk_otp_method_selection_code_entering_reserve_codes_title = 2132018408;
        public static final int vk_otp_method_selection_code_entering_sms_subtitle = 2132018409;
        public static final int vk_otp_method_selection_code_entering_sms_title = 2132018410;
        public static final int vk_otp_method_selection_verification_methods_code_gen_subtitle = 2132018411;
        public static final int vk_otp_method_selection_verification_methods_code_gen_title = 2132018412;
        public static final int vk_otp_method_selection_verification_methods_email_subtitle = 2132018413;
        public static final int vk_otp_method_selection_verification_methods_email_title = 2132018414;
        public static final int vk_otp_method_selection_verification_methods_one_pass_subtitle = 2132018415;
        public static final int vk_otp_method_selection_verification_methods_one_pass_title = 2132018416;
        public static final int vk_otp_method_selection_verification_methods_password_subtitle = 2132018417;
        public static final int vk_otp_method_selection_verification_methods_password_title = 2132018418;
        public static final int vk_otp_method_selection_verification_methods_push_subtitle = 2132018419;
        public static final int vk_otp_method_selection_verification_methods_push_title = 2132018420;
        public static final int vk_otp_method_selection_verification_methods_reserve_codes_subtitle = 2132018421;
        public static final int vk_otp_method_selection_verification_methods_reserve_codes_title = 2132018422;
        public static final int vk_otp_method_selection_verification_methods_restore_access_title = 2132018423;
        public static final int vk_otp_method_selection_verification_methods_sms_subtitle = 2132018424;
        public static final int vk_otp_method_selection_verification_methods_sms_title = 2132018425;
        public static final int vk_otp_method_selection_verification_methods_timer = 2132018426;
        public static final int vk_passkey_auth_by_passkey = 2132018429;
        public static final int vk_passkey_auth_by_passkey_hint = 2132018430;
        public static final int vk_passkey_ayth_by_alternative_way = 2132018431;
        public static final int vk_passkey_failed_auth = 2132018432;
        public static final int vk_passkey_failed_passkey_only_auth_description = 2132018433;
        public static final int vk_passkey_failed_passkey_otp_auth_description = 2132018434;
        public static final int vk_passkey_not_supported_on_device = 2132018435;
        public static final int vk_passkey_restore_account = 2132018436;
        public static final int vk_passkey_try_again = 2132018437;
        public static final int vk_passkey_try_another_device_or_restore = 2132018438;
        public static final int vk_permissions_call_log = 2132018446;
        public static final int vk_qr_auth_and_other = 2132018532;
        public static final int vk_qr_auth_ip_address = 2132018534;
        public static final int vk_qr_auth_location = 2132018535;
        public static final int vk_qr_auth_no_internet = 2132018536;
        public static final int vk_qr_auth_service = 2132018539;
        public static final int vk_qr_auth_title = 2132018540;
        public static final int vk_qr_auth_to_many_request = 2132018541;
        public static final int vk_service_phone_confirmation_message = 2132018602;
        public static final int vk_service_phone_confirmation_title = 2132018603;
        public static final int vk_service_validation_confirmation_approve_excellent = 2132018604;
        public static final int vk_service_validation_confirmation_approve_good = 2132018605;
        public static final int vk_service_validation_confirmation_cancel = 2132018606;
        public static final int vk_service_validation_confirmation_change_number = 2132018607;
        public static final int vk_service_validation_confirmation_confirm = 2132018608;
        public static final int vk_service_validation_confirmation_confirm_explanation = 2132018609;
        public static final int vk_service_validation_confirmation_confirm_result = 2132018610;
        public static final int vk_service_validation_confirmation_ok = 2132018613;
        public static final int vk_service_validation_confirmation_subtitle = 2132018615;
        public static final int vk_service_validation_confirmation_title = 2132018616;
        public static final int vk_service_validation_confirmation_unlink_action = 2132018618;
        public static final int vk_service_validation_confirmation_unlink_explanation = 2132018619;
        public static final int vk_service_validation_confirmation_unlink_result = 2132018620;
        public static final int vk_service_validation_confirmation_unlink_warning = 2132018621;
        public static final int vk_service_validation_confirmation_unlink_warning_title = 2132018622;
        public static final int vk_sign_up_agreement_fragment_create_subtitle = 2132018627;
        public static final int vk_sign_up_agreement_fragment_create_title = 2132018628;
        public static final int vk_sign_up_agreement_fragment_sign_in_subtitle = 2132018629;
        public static final int vk_sign_up_agreement_fragment_sign_in_title = 2132018630;
    }
}
