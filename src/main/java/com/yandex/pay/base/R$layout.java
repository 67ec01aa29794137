package com.yandex.pay.base;

/**
 * Layout resource ids share the 0xPPTTEEEE layout with the other resource classes. For example,
 * ypay_activity is 2131558787, or 0x7F0D0183, with type byte 0x0D. These are compile-time
 * constants, so callers keep the value they were compiled with. A number here that no longer
 * matches the packaged resource table makes inflation fail or load another layout.
 */
public final class R$layout {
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
