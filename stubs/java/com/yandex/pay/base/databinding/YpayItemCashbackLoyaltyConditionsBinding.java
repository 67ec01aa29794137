// Stand-in: view binding of ypay_item_cashback_loyalty_conditions.xml, written as the view-binding generator writes it.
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

public final class YpayItemCashbackLoyaltyConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayTextLoyaltyConditions;

  private YpayItemCashbackLoyaltyConditionsBinding(@NonNull LinearLayout rootView, @NonNull TextView ypayTextLoyaltyConditions) {
    this.rootView = rootView;
    this.ypayTextLoyaltyConditions = ypayTextLoyaltyConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackLoyaltyConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_cashback_loyalty_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCashbackLoyaltyConditionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_text_loyalty_conditions;
      TextView ypayTextLoyaltyConditions = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextLoyaltyConditions == null) {
        break missingId;
      }

      return new YpayItemCashbackLoyaltyConditionsBinding((LinearLayout) rootView, ypayTextLoyaltyConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
