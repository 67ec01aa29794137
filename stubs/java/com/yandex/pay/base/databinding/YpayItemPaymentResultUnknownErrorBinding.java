// Stand-in: view binding of ypay_item_payment_result_unknown_error.xml, written as the view-binding generator writes it.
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

public final class YpayItemPaymentResultUnknownErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayUnknownErrorTitle;

  @NonNull
  public final TextView ypayUnknownErrorTextviewSessionId;

  private YpayItemPaymentResultUnknownErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView ypayUnknownErrorTitle, @NonNull TextView ypayUnknownErrorTextviewSessionId) {
    this.rootView = rootView;
    this.ypayUnknownErrorTitle = ypayUnknownErrorTitle;
    this.ypayUnknownErrorTextviewSessionId = ypayUnknownErrorTextviewSessionId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemPaymentResultUnknownErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_payment_result_unknown_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemPaymentResultUnknownErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_unknown_error_title;
      TextView ypayUnknownErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayUnknownErrorTitle == null) {
        break missingId;
      }

      id = R.id.ypay_unknown_error_textview_session_id;
      TextView ypayUnknownErrorTextviewSessionId = ViewBindings.findChildViewById(rootView, id);
      if (ypayUnknownErrorTextviewSessionId == null) {
        break missingId;
      }

      return new YpayItemPaymentResultUnknownErrorBinding((LinearLayout) rootView, ypayUnknownErrorTitle, ypayUnknownErrorTextviewSessionId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
