// Stand-in: view binding of ypay_item_cart_total_amount.xml, written as the view-binding generator writes it.
package com.yandex.pay.base.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;

public final class YpayItemCartTotalAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayTextViewTotalAmount;

  @NonNull
  public final TextView ypayTextViewSum;

  private YpayItemCartTotalAmountBinding(@NonNull LinearLayout rootView, @NonNull TextView ypayTextViewTotalAmount, @NonNull TextView ypayTextViewSum) {
    this.rootView = rootView;
    this.ypayTextViewTotalAmount = ypayTextViewTotalAmount;
    this.ypayTextViewSum = ypayTextViewSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind is offered here, while a generated binding for a layout with a LinearLayout root
   * also has the inflate(inflater) and inflate(inflater, parent, attachToParent) methods.
   */
  @NonNull
  public static YpayItemCartTotalAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_textView_total_amount;
      TextView ypayTextViewTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextViewTotalAmount == null) {
        break missingId;
      }

      id = R.id.ypay_textView_sum;
      TextView ypayTextViewSum = ViewBindings.findChildViewById(rootView, id);
      if (ypayTextViewSum == null) {
        break missingId;
      }

      return new YpayItemCartTotalAmountBinding((LinearLayout) rootView, ypayTextViewTotalAmount, ypayTextViewSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
