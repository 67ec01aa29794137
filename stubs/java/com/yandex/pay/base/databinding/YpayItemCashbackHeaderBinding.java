// Stand-in: view binding of ypay_item_cashback_header.xml, written as the view-binding generator writes it.
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;

public final class YpayItemCashbackHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayTextHeader;

  private YpayItemCashbackHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView ypayTextHeader) {
    this.rootView = rootView;
    this.ypayTextHeader = ypayTextHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_cashback_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCashbackHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_text_header;
      TextView ypayTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextHeader == null) {
        break missingId;
      }

      return new YpayItemCashbackHeaderBinding((LinearLayout) rootView, ypayTextHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
