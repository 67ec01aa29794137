// Stand-in: view binding of ypay_fragment_addcard.xml, written as the view-binding generator writes it.
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.buttons.BackButtonView;
import com.yandex.pay.base.presentation.views.buttons.MainButton;
import com.yandex.pay.base.presentation.views.cardbinding.CardInputView;
import com.yandex.pay.base.presentation.views.popup.InterceptTouchConstraintLayout;
import com.yandex.pay.base.presentation.views.popup.PopupNfcHint;

public final class YpayFragmentAddcardBinding implements ViewBinding {
  @NonNull
  private final InterceptTouchConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayBackButton;

  @NonNull
  public final CardInputView ypayCardInputView;

  @NonNull
  public final TextView ypayCardInputErrorLabel;

  @NonNull
  public final TextView ypayCardInputStateTextView;

  @NonNull
  public final PopupNfcHint ypayNfcPopupHint;

  @NonNull
  public final MainButton ypayBottomButton;

  private YpayFragmentAddcardBinding(@NonNull InterceptTouchConstraintLayout rootView, @NonNull BackButtonView ypayBackButton, @NonNull CardInputView ypayCardInputView, @NonNull TextView ypayCardInputErrorLabel, @NonNull TextView ypayCardInputStateTextView, @NonNull PopupNfcHint ypayNfcPopupHint, @NonNull MainButton ypayBottomButton) {
    this.rootView = rootView;
    this.ypayBackButton = ypayBackButton;
    this.ypayCardInputView = ypayCardInputView;
    this.ypayCardInputErrorLabel = ypayCardInputErrorLabel;
    this.ypayCardInputStateTextView = ypayCardInputStateTextView;
    this.ypayNfcPopupHint = ypayNfcPopupHint;
    this.ypayBottomButton = ypayBottomButton;
  }

  @Override
  @NonNull
  public InterceptTouchConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentAddcardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_fragment_addcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayFragmentAddcardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_back_button;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_card_input_view;
      CardInputView ypayCardInputView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInputView == null) {
        break missingId;
      }

      id = R.id.ypay_card_input_error_label;
      TextView ypayCardInputErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInputErrorLabel == null) {
        break missingId;
      }

      id = R.id.ypay_card_input_state_text_view;
      TextView ypayCardInputStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInputStateTextView == null) {
        break missingId;
      }

      id = R.id.ypay_nfc_popup_hint;
      PopupNfcHint ypayNfcPopupHint = ViewBindings.findChildViewById(rootView, id);
      if (ypayNfcPopupHint == null) {
        break missingId;
      }

      id = R.id.ypay_bottom_button;
      MainButton ypayBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBottomButton == null) {
        break missingId;
      }

      return new YpayFragmentAddcardBinding((InterceptTouchConstraintLayout) rootView, ypayBackButton, ypayCardInputView, ypayCardInputErrorLabel, ypayCardInputStateTextView, ypayNfcPopupHint, ypayBottomButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
