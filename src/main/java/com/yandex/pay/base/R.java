package com.yandex.pay.base;

/** Resource ids of this package, pinned to their entries in the resource table. */
public final class R {
    /**
     * Drawable resource id: 2131231753 is 0x7F080409, with type byte 0x08 and entry 0x0409.
     */
    public static final class drawable {
      public static final int ypay_ic_nfc_popup_hint = 2131231753;
    }

    /**
     * View ids of this package. Each value has the Android layout 0xPPTTEEEE: package byte, type byte,
     * then entry index. For example, 2131361902 is 0x7F0A006E: package 0x7F, type 0x0A, entry 110.
     * Every field is a static final int, so it is a compile-time constant and is copied into each
     * class that reads it. Changing a value here without recompiling those classes leaves them holding
     * the old number. A value must also match the resource table packaged with the app, or lookups by
     * it find nothing or the wrong view.
     */
    public static final class id {
      /**
       * This view id and the navigation resource ypay_add_card_graph have related names but different
       * types. Here the value is 0x7F0A006E; in the navigation class it is 0x7F110001. Passing one
       * where the other is expected compiles, because both are plain ints, but it resolves to a
       * different resource or to none.
       */
      public static final int add_card_graph = 2131361902;

      public static final int base_plus_card = 2131361973;

      public static final int card_binding_continuous_graph = 2131362051;

      public static final int card_binding_return = 2131362052;

      public static final int change_authorized_user_graph = 2131362069;

      /**
       * A short, shared name such as container, icon or title can be assigned to views in many
       * layouts. A lookup by this id returns the first match inside the hierarchy it searches, so the
       * parent view chosen decides which view comes back.
       */
      public static final int container = 2131362120;

      /**
       * Here email is 2131362230 and ypay_email is 2131363467. These are distinct ids, so a layout
       * that declares one is not found by a lookup with the other. The same holds for phone and
       * ypay_phone, and for plus_text and ypay_plus_text.
       */
      public static final int email = 2131362230;

      public static final int horizontal_guideline = 2131362375;

      public static final int icon = 2131362380;

      public static final int lockable_items = 2131362471;

      public static final int main_button = 2131362514;

      public static final int name = 2131362633;

      public static final int phone = 2131362792;

      public static final int plus_text = 2131362816;

      public static final int price = 2131362827;

      public static final int scroll_area = 2131362914;

      public static final int surname = 2131363035;

      public static final int textFlow = 2131363060;

      public static final int title = 2131363100;

      public static final int top_handle = 2131363120;

      public static final int ypay_accept_button = 2131363333;

      public static final int ypay_accessory_image = 2131363334;

      public static final int ypay_accessory_images_flow = 2131363335;

      public static final int ypay_accrued_points_title = 2131363336;

      public static final int ypay_action_global_ypay_addcardconfirm3dsfragment = 2131363337;

      public static final int ypay_action_global_ypay_addcardloadingfragment = 2131363338;

      public static final int ypay_action_global_ypay_backendfeedbackfragment = 2131363339;

      public static final int ypay_action_global_ypay_confirm3dsfragment2 = 2131363340;

      public static final int ypay_action_global_ypay_editcontactfragment = 2131363341;

      public static final int ypay_action_global_ypay_feedbackfragment = 2131363342;

      /**
       * Values rise in name order but are not consecutive. After 2131363342 the next one listed is
       * 2131363345. No code should derive one id from another by adding an offset.
       */
      public static final int ypay_action_global_ypay_returnvariantconfirm3dsfragment = 2131363345;

      public static final int ypay_action_global_ypay_returnvariantfeedbackfragment = 2131363346;

      public static final int ypay_action_global_ypay_returnvariantloadingfragment = 2131363347;

      public static final int ypay_add_icon = 2131363348;

      public static final int ypay_add_label = 2131363349;

      public static final int ypay_add_new_card = 2131363350;

      public static final int ypay_avatar = 2131363359;

      public static final int ypay_avatar_handler = 2131363360;

      public static final int ypay_back_button = 2131363361;

      public static final int ypay_back_to_shop_button = 2131363362;

      public static final int ypay_backend_feedback = 2131363363;

      public static final int ypay_base_payment_methods = 2131363369;

      public static final int ypay_bottom_bar = 2131363371;

      public static final int ypay_bottom_button = 2131363373;

      /**
       * ypay_button, ypay_main_button and ypay_bottom_button are three separate ids. A view can only
       * be reached by the exact one its layout declares.
       */
      public static final int ypay_button = 2131363381;

      public static final int ypay_cancel_button = 2131363382;

      public static final int ypay_card_cvv_input = 2131363385;

      public static final int ypay_card_error = 2131363386;

      public static final int ypay_card_expiration_date_input = 2131363387;

      public static final int ypay_card_input_error_label = 2131363389;

      public static final int ypay_card_input_state_text_view = 2131363390;

      public static final int ypay_card_input_view = 2131363391;

      public static final int ypay_card_item_accessory_image = 2131363392;

      public static final int ypay_card_item_image = 2131363393;

      public static final int ypay_card_item_radio = 2131363394;

      public static final int ypay_card_number = 2131363397;

      public static final int ypay_card_number_input = 2131363398;

      public static final int ypay_card_title = 2131363404;

      public static final int ypay_cardinputfragment = 2131363405;

      public static final int ypay_cardinputreturnvariantfragment = 2131363406;

      public static final int ypay_cards_list = 2131363408;

      public static final int ypay_carousel_items = 2131363412;

      public static final int ypay_cart_back_button = 2131363413;

      public static final int ypay_cart_header_constraint_layout = 2131363414;

      public static final int ypay_cart_main_button = 2131363415;

      public static final int ypay_cart_recycler_data = 2131363416;

      public static final int ypay_cart_scroll_view = 2131363417;

      public static final int ypay_cart_summary = 2131363418;

      public static final int ypay_cashback_back_button = 2131363420;

      public static final int ypay_cashback_exceptions_text_view = 2131363422;

      public static final int ypay_cashback_linear_layout_header = 2131363423;

      public static final int ypay_cashback_linear_layout_subtitle = 2131363424;

      public static final int ypay_cashback_main_button = 2131363425;

      public static final int ypay_cashback_plus_points_per_month_text_view = 2131363426;

      public static final int ypay_cashback_plus_points_progress_view = 2131363427;

      public static final int ypay_cashback_recycler_view = 2131363428;

      public static final int ypay_cashback_subtitle_text = 2131363429;

      public static final int ypay_clear_indicator = 2131363432;

      public static final int ypay_close = 2131363433;

      public static final int ypay_confirm_3ds_subtitle = 2131363435;

      public static final int ypay_confirm_3ds_title = 2131363436;

      public static final int ypay_contact_item_radio = 2131363438;

      public static final int ypay_contact_list = 2131363439;

      public static final int ypay_contact_name = 2131363440;

      public static final int ypay_container_label = 2131363442;

      public static final int ypay_container_mainbutton = 2131363443;

      public static final int ypay_cvn_input_label = 2131363447;

      public static final int ypay_cvn_input_text = 2131363448;

      public static final int ypay_cvn_input_text_hint = 2131363449;

      public static final int ypay_dialog_title = 2131363462;

      public static final int ypay_disabled_layout = 2131363463;

      public static final int ypay_edit_handler = 2131363464;

      public static final int ypay_edit_text_background = 2131363465;

      public static final int ypay_email = 2131363467;

      public static final int ypay_enable_button = 2131363468;

      public static final int ypay_enabled_layout = 2131363469;

      public static final int ypay_enter_manually = 2131363470;

      public static final int ypay_error_back = 2131363471;

      public static final int ypay_error_imageview = 2131363473;

      public static final int ypay_error_indicator_image = 2131363474;

      public static final int ypay_error_main_button = 2131363475;

      public static final int ypay_error_subtitle = 2131363476;

      public static final int ypay_error_text = 2131363477;

      public static final int ypay_error_title = 2131363478;

      public static final int ypay_expiration_date_input_label = 2131363480;

      public static final int ypay_expiration_date_input_text = 2131363481;

      public static final int ypay_expiration_date_input_text_hint = 2131363482;

      public static final int ypay_first_subtitle = 2131363486;

      public static final int ypay_header_avatar = 2131363488;

      public static final int ypay_header_space = 2131363489;

      public static final int ypay_icon = 2131363490;

      public static final int ypay_input_error = 2131363495;

      public static final int ypay_input_hint = 2131363496;

      public static final int ypay_input_text = 2131363497;

      public static final int ypay_item_subtitle = 2131363499;

      public static final int ypay_item_third_title = 2131363500;

      public static final int ypay_item_title = 2131363501;

      public static final int ypay_label = 2131363503;

      public static final int ypay_license_agreement_text = 2131363504;

      public static final int ypay_linearlayout = 2131363505;

      public static final int ypay_loader = 2131363506;

      public static final int ypay_loading_progress = 2131363507;

      public static final int ypay_loading_subtitle = 2131363508;

      public static final int ypay_loading_title = 2131363509;

      public static final int ypay_logo = 2131363510;

      public static final int ypay_logo2 = 2131363511;

      public static final int ypay_main_button = 2131363513;

      public static final int ypay_nfc_icon = 2131363514;

      public static final int ypay_nfc_popup_hint = 2131363515;

      public static final int ypay_pan_input_label = 2131363518;

      public static final int ypay_pan_input_text = 2131363519;

      public static final int ypay_pan_input_text_hint = 2131363520;

      public static final int ypay_pan_input_text_masked = 2131363521;

      public static final int ypay_payment_back_button = 2131363522;

      public static final int ypay_payment_header_bar = 2131363523;

      public static final int ypay_payment_popup_nfchint = 2131363524;

      public static final int ypay_payment_result_recycler = 2131363527;

      public static final int ypay_phone = 2131363536;

      public static final int ypay_plus_text = 2131363553;

      public static final int ypay_plus_view = 2131363554;

      public static final int ypay_plus_view_container = 2131363555;

      public static final int ypay_progress_image = 2131363557;

      public static final int ypay_progress_subtitle = 2131363559;

      public static final int ypay_progress_title = 2131363560;

      public static final int ypay_protected_text = 2131363562;

      public static final int ypay_quantity = 2131363563;

      public static final int ypay_radio_state = 2131363565;

      public static final int ypay_recycler = 2131363566;

      public static final int ypay_remove_icon = 2131363567;

      public static final int ypay_scan_image = 2131363575;

      public static final int ypay_second_subtitle = 2131363576;

      public static final int ypay_settings_list = 2131363577;

      public static final int ypay_shadow_divider = 2131363578;

      public static final int ypay_shimmer = 2131363579;

      public static final int ypay_shimmer_add_card = 2131363580;

      public static final int ypay_shimmer_cards = 2131363581;

      public static final int ypay_shimmer_cart_info = 2131363582;

      public static final int ypay_shimmer_cart_sum = 2131363583;

      public static final int ypay_shimmer_icon = 2131363584;

      public static final int ypay_shimmer_label = 2131363585;

      public static final int ypay_shimmer_plus_card_view = 2131363586;

      public static final int ypay_shimmer_text = 2131363587;

      public static final int ypay_shimmerframelayout = 2131363588;

      public static final int ypay_spacer = 2131363590;

      /**
       * An id ending in _graph is still a view-id entry with type byte 0x0A. It is not the navigation
       * resource of the same name, which has type byte 0x11.
       */
      public static final int ypay_split_info_graph = 2131363592;

      public static final int ypay_split_info_watermelon = 2131363593;

      public static final int ypay_split_view = 2131363600;

      public static final int ypay_sum = 2131363603;

      public static final int ypay_summary_view = 2131363605;

      public static final int ypay_text = 2131363606;

      public static final int ypay_textView_sum = 2131363607;

      public static final int ypay_textView_total_amount = 2131363608;

      public static final int ypay_text_header = 2131363610;

      public static final int ypay_text_loyalty_conditions = 2131363611;

      public static final int ypay_textview4 = 2131363613;

      public static final int ypay_textview_header = 2131363614;

      public static final int ypay_textview_link = 2131363615;

      public static final int ypay_textview_merchant_info = 2131363616;

      public static final int ypay_textview_title = 2131363617;

      public static final int ypay_title = 2131363618;

      public static final int ypay_title_count_products = 2131363619;

      public static final int ypay_title_dot = 2131363620;

      public static final int ypay_title_merchant = 2131363622;

      public static final int ypay_title_subtext = 2131363624;

      public static final int ypay_title_text = 2131363625;

      public static final int ypay_total = 2131363631;

      public static final int ypay_unavailable_split_image_watermelon = 2131363633;

      public static final int ypay_unavailable_split_text_subtitle = 2131363635;

      public static final int ypay_unavailable_split_text_title = 2131363636;

      public static final int ypay_unknown_error_code_for_support = 2131363637;

      public static final int ypay_unknown_error_imageview = 2131363638;

      public static final int ypay_unknown_error_info = 2131363639;

      public static final int ypay_unknown_error_subtitle = 2131363640;

      public static final int ypay_unknown_error_textview_session_id = 2131363641;

      public static final int ypay_unknown_error_title = 2131363642;

      public static final int ypay_view2 = 2131363646;

      public static final int ypay_view_header = 2131363647;

      /**
       * This is the highest id listed: 2131363649, or 0x7F0A0741, which is entry 1857 of type 0x0A.
       * All ids here fall between 0x7F0A006E and 0x7F0A0741.
       */
      public static final int ypay_webview_stub = 2131363649;
    }

    /**
     * Layout resource ids share the 0xPPTTEEEE layout with the other resource classes. For example,
     * ypay_activity is 2131558787, or 0x7F0D0183, with type byte 0x0D. These are compile-time
     * constants, so callers keep the value they were compiled with. A number here that no longer
     * matches the packaged resource table makes inflation fail or load another layout.
     */
    public static final class layout {
      public static final int ypay_activity = 2131558787;

      public static final int ypay_dialog_remove_contact = 2131558793;

      public static final int ypay_fragment_addcard = 2131558794;

      public static final int ypay_fragment_addcard_backend_feedback = 2131558795;

      public static final int ypay_fragment_billing_contact_list = 2131558796;

      public static final int ypay_fragment_bottom_sheet_nav = 2131558797;

      public static final int ypay_fragment_card_list = 2131558798;

      public static final int ypay_fragment_cart = 2131558799;

      public static final int ypay_fragment_cashback_info = 2131558800;

      public static final int ypay_fragment_checkout_auth = 2131558801;

      public static final int ypay_fragment_confirm_3ds = 2131558802;

      public static final int ypay_fragment_create_billing_contact = 2131558803;

      public static final int ypay_fragment_edit_billing_contact = 2131558804;

      public static final int ypay_fragment_error = 2131558805;

      public static final int ypay_fragment_external_link = 2131558806;

      public static final int ypay_fragment_loading = 2131558807;

      public static final int ypay_fragment_nfc_scan = 2131558808;

      public static final int ypay_fragment_one_button_payment = 2131558811;

      public static final int ypay_fragment_payment = 2131558812;

      public static final int ypay_fragment_payment_card_input = 2131558813;

      public static final int ypay_fragment_payment_result = 2131558814;

      public static final int ypay_fragment_splash = 2131558815;

      public static final int ypay_fragment_split_info = 2131558816;

      public static final int ypay_fragment_user_settings = 2131558817;

      /**
       * Item layouts are separate resources from the screens that show them. Each has its own id, and
       * a list adapter must inflate the item id, not the screen id.
       */
      public static final int ypay_item_cart_item = 2131558820;

      public static final int ypay_item_cart_shimmer = 2131558821;

      public static final int ypay_item_cashback_header = 2131558823;

      public static final int ypay_item_cashback_info_content = 2131558824;

      public static final int ypay_item_cashback_loyalty_conditions = 2131558825;

      public static final int ypay_item_contact_list_screen_add = 2131558826;

      public static final int ypay_item_contact_list_screen_add_loader = 2131558827;

      public static final int ypay_item_contact_list_screen_contact = 2131558828;

      public static final int ypay_item_contact_list_screen_header = 2131558829;

      public static final int ypay_item_contact_list_screen_loader = 2131558830;

      public static final int ypay_item_payment_default_add_method = 2131558833;

      public static final int ypay_item_payment_default_methods = 2131558834;

      public static final int ypay_item_payment_default_plus_card = 2131558835;

      public static final int ypay_item_payment_default_unavailable_split = 2131558836;

      public static final int ypay_item_payment_extra_loading_shimmer = 2131558837;

      public static final int ypay_item_payment_result_unknown_error = 2131558846;

      public static final int ypay_item_payment_split_items = 2131558851;

      public static final int ypay_item_payment_split_splitview = 2131558852;

      public static final int ypay_item_user_settings_list_item = 2131558853;

      public static final int ypay_view_backend_feedback = 2131558855;

      public static final int ypay_view_bottom_bar = 2131558857;

      public static final int ypay_view_bottom_bar_with_agrement = 2131558858;

      public static final int ypay_view_card_input = 2131558859;

      public static final int ypay_view_card_input_collapsed_card_number = 2131558860;

      public static final int ypay_view_card_list_item_card = 2131558861;

      public static final int ypay_view_card_list_item_footer = 2131558862;

      public static final int ypay_view_card_list_item_header = 2131558863;

      public static final int ypay_view_card_number_input = 2131558864;

      /**
       * The empty and not-empty contact field inputs are two layouts with ids 2131558865 and
       * 2131558866. Switching between states means inflating the other resource; one layout id does
       * not cover both.
       */
      public static final int ypay_view_contact_field_input_empty = 2131558865;

      public static final int ypay_view_contact_field_input_not_empty = 2131558866;

      public static final int ypay_view_contact_item = 2131558867;

      public static final int ypay_view_cvn_input = 2131558868;

      public static final int ypay_view_error_snackbar = 2131558869;

      public static final int ypay_view_expiration_date_input = 2131558870;

      public static final int ypay_view_main_button = 2131558871;

      public static final int ypay_view_main_button_with_price = 2131558872;

      public static final int ypay_view_pay_button = 2131558873;

      public static final int ypay_view_payment_snippet = 2131558874;

      public static final int ypay_view_plus_points = 2131558878;

      public static final int ypay_view_summary = 2131558883;
    }

    /**
     * Navigation graph ids use type byte 0x11. ypay_add_card_graph is 2131820545, or 0x7F110001, which
     * is entry 1. Entries 10 and 12 through 18 are not listed here.
     */
    public static final class navigation {
      public static final int ypay_add_card_graph = 2131820545;

      public static final int ypay_billing_contacts_grpah = 2131820546;

      public static final int ypay_bottom_sheet_container_graph = 2131820547;

      public static final int ypay_bottomsheet_nav_graph = 2131820548;

      public static final int ypay_card_binding_continuous_graph = 2131820549;

      public static final int ypay_card_binding_return_graph = 2131820550;

      public static final int ypay_card_list_graph = 2131820551;

      public static final int ypay_cart_graph = 2131820552;

      public static final int ypay_cashback_graph = 2131820553;

      public static final int ypay_change_authorized_user_graph = 2131820554;

      public static final int ypay_external_link_graph = 2131820556;

      public static final int ypay_nfc_scanner_graph = 2131820557;

      public static final int ypay_user_settings_graph = 2131820564;
    }
}
