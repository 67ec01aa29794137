package com.yandex.pay.base;

/**
 * Drawable resource id: 2131231753 is 0x7F080409, with type byte 0x08 and entry 0x0409.
 */
public final class R$drawable {
  public static final int ypay_ic_nfc_popup_hint = 2131231753;
}
