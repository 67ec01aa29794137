// Stand-in: view binding of ypay_view_pay_button.xml, written as the view-binding generator writes it.
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.ypaybutton.plus.YandexPlusPointsView;

public final class YpayViewPayButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ypayLogo;

  @NonNull
  public final TextView ypayText;

  @NonNull
  public final TextView ypayCardNumber;

  @NonNull
  public final ImageView ypayAvatar;

  @NonNull
  public final ProgressBar ypayLoader;

  @NonNull
  public final TextView ypayErrorText;

  @NonNull
  public final YandexPlusPointsView ypayPlusText;

  private YpayViewPayButtonBinding(@NonNull View rootView, @NonNull ImageView ypayLogo, @NonNull TextView ypayText, @NonNull TextView ypayCardNumber, @NonNull ImageView ypayAvatar, @NonNull ProgressBar ypayLoader, @NonNull TextView ypayErrorText, @NonNull YandexPlusPointsView ypayPlusText) {
    this.rootView = rootView;
    this.ypayLogo = ypayLogo;
    this.ypayText = ypayText;
    this.ypayCardNumber = ypayCardNumber;
    this.ypayAvatar = ypayAvatar;
    this.ypayLoader = ypayLoader;
    this.ypayErrorText = ypayErrorText;
    this.ypayPlusText = ypayPlusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewPayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ypay_view_pay_button, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewPayButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_logo;
      ImageView ypayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo == null) {
        break missingId;
      }

      id = R.id.ypay_text;
      TextView ypayText = ViewBindings.findChildViewById(rootView, id);
      if (ypayText == null) {
        break missingId;
      }

      id = R.id.ypay_card_number;
      TextView ypayCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardNumber == null) {
        break missingId;
      }

      id = R.id.ypay_avatar;
      ImageView ypayAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayAvatar == null) {
        break missingId;
      }

      id = R.id.ypay_loader;
      ProgressBar ypayLoader = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoader == null) {
        break missingId;
      }

      id = R.id.ypay_error_text;
      TextView ypayErrorText = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorText == null) {
        break missingId;
      }

      id = R.id.ypay_plus_text;
      YandexPlusPointsView ypayPlusText = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusText == null) {
        break missingId;
      }

      return new YpayViewPayButtonBinding(rootView, ypayLogo, ypayText, ypayCardNumber, ypayAvatar, ypayLoader, ypayErrorText, ypayPlusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
