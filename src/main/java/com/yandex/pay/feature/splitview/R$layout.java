package com.yandex.pay.feature.splitview;

/**
 * Layout ids that the split bindings pass to LayoutInflater.inflate.
 */
public final class R$layout {
  public static final int ypay_view_split = 2131558879;

  public static final int ypay_view_split_item = 2131558880;

  public static final int ypay_view_split_result = 2131558882;
}
