package com.vk.superapp.browser;

/**
 * Layout IDs for LayoutInflater.inflate or setContentView. After inflating, views are found
 * through the R$id entries the layout itself declares. An ID missing from the layout gives null,
 * not an exception.
 */
public final class R$layout {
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
