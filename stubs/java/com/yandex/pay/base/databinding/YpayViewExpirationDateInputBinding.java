// Stand-in: view binding of ypay_view_expiration_date_input.xml, written as the view-binding generator writes it.
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;

public final class YpayViewExpirationDateInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayExpirationDateInputLabel;

  @NonNull
  public final EditText ypayExpirationDateInputText;

  private YpayViewExpirationDateInputBinding(@NonNull LinearLayout rootView, @NonNull TextView ypayExpirationDateInputLabel, @NonNull EditText ypayExpirationDateInputText) {
    this.rootView = rootView;
    this.ypayExpirationDateInputLabel = ypayExpirationDateInputLabel;
    this.ypayExpirationDateInputText = ypayExpirationDateInputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewExpirationDateInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_view_expiration_date_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewExpirationDateInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_expiration_date_input_label;
      TextView ypayExpirationDateInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayExpirationDateInputLabel == null) {
        break missingId;
      }

      id = R.id.ypay_expiration_date_input_text;
      EditText ypayExpirationDateInputText = ViewBindings.findChildViewById(rootView, id);
      if (ypayExpirationDateInputText == null) {
        break missingId;
      }

      return new YpayViewExpirationDateInputBinding((LinearLayout) rootView, ypayExpirationDateInputLabel, ypayExpirationDateInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
