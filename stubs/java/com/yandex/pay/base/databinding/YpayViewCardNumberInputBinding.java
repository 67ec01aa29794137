// Stand-in: view binding of ypay_view_card_number_input.xml, written as the view-binding generator writes it.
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

public final class YpayViewCardNumberInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayPanInputLabel;

  @NonNull
  public final EditText ypayPanInputText;

  @NonNull
  public final TextView ypayPanInputTextMasked;

  private YpayViewCardNumberInputBinding(@NonNull LinearLayout rootView, @NonNull TextView ypayPanInputLabel, @NonNull EditText ypayPanInputText, @NonNull TextView ypayPanInputTextMasked) {
    this.rootView = rootView;
    this.ypayPanInputLabel = ypayPanInputLabel;
    this.ypayPanInputText = ypayPanInputText;
    this.ypayPanInputTextMasked = ypayPanInputTextMasked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewCardNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_view_card_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewCardNumberInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_pan_input_label;
      TextView ypayPanInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayPanInputLabel == null) {
        break missingId;
      }

      id = R.id.ypay_pan_input_text;
      EditText ypayPanInputText = ViewBindings.findChildViewById(rootView, id);
      if (ypayPanInputText == null) {
        break missingId;
      }

      id = R.id.ypay_pan_input_text_masked;
      TextView ypayPanInputTextMasked = ViewBindings.findChildViewById(rootView, id);
      if (ypayPanInputTextMasked == null) {
        break missingId;
      }

      return new YpayViewCardNumberInputBinding((LinearLayout) rootView, ypayPanInputLabel, ypayPanInputText, ypayPanInputTextMasked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
