package com.vk.auth.common;

/**
 * Drawable resource ids for this module. Each value is an int handle that Resources or
 * ContextCompat.getDrawable turns into a Drawable, not an image itself. It matches the right entry
 * only in the resource table it was built with.
 */
public final class R$drawable {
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
