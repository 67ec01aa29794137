/*
 * Binds the one-button payment screen: a main button with price, an avatar image, a backend
 * feedback view and a logo image under a ConstraintLayout root. bind looks up the four children in
 * order, stops at the first missing one and throws with its resource name. Otherwise it wraps them
 * in an immutable holder whose getRoot returns the root it was given.
 */
package com.yandex.pay.base.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.backendfeedback.BackendFeedbackInfoView;
import com.yandex.pay.base.presentation.views.buttons.MainButtonWithPrice;

public final class YpayFragmentOneButtonPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButtonWithPrice mainButton;

  @NonNull
  public final ImageView ypayAvatar;

  @NonNull
  public final BackendFeedbackInfoView ypayBackendFeedback;

  @NonNull
  public final ImageView ypayLogo;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private YpayFragmentOneButtonPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButtonWithPrice mainButton, @NonNull ImageView ypayAvatar,
      @NonNull BackendFeedbackInfoView ypayBackendFeedback, @NonNull ImageView ypayLogo) {
    this.rootView = rootView;
    this.mainButton = mainButton;
    this.ypayAvatar = ypayAvatar;
    this.ypayBackendFeedback = ypayBackendFeedback;
    this.ypayLogo = ypayLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentOneButtonPaymentBinding bind(@NonNull View rootView) {
    int id;
    // This block cannot end normally because its last statement returns, so the code after it runs
    // only on a break.
    missingId: {
      id = R.id.main_button;
      MainButtonWithPrice mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.ypay_avatar;
      ImageView ypayAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayAvatar == null) {
        break missingId;
      }

      id = R.id.ypay_backend_feedback;
      BackendFeedbackInfoView ypayBackendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackendFeedback == null) {
        break missingId;
      }

      id = R.id.ypay_logo;
      ImageView ypayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast throws ClassCastException.
      return new YpayFragmentOneButtonPaymentBinding((ConstraintLayout) rootView, mainButton,
          ypayAvatar, ypayBackendFeedback, ypayLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
