package com.yandex.pay.base;

/**
 * Navigation graph ids use type byte 0x11. ypay_add_card_graph is 2131820545, or 0x7F110001, which
 * is entry 1. Entries 10 and 12 through 18 are not listed here.
 */
public final class R$navigation {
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
