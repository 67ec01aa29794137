/*
 * Wraps an error screen whose root is a ConstraintLayout and exposes back and main buttons, an
 * image, a title, a subtitle and one view typed as plain View. The bind method resolves the six
 * children in a fixed order. If one is not found, id is left at that view and a
 * NullPointerException names it. Otherwise bind casts the root and builds the binding.
 */
package com.yandex.pay.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.buttons.BackButtonView;
import com.yandex.pay.base.presentation.views.buttons.MainButton;

public final class YpayFragmentErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayErrorBack;

  @NonNull
  public final ImageView ypayErrorImageview;

  @NonNull
  public final MainButton ypayErrorMainButton;

  @NonNull
  public final TextView ypayErrorSubtitle;

  @NonNull
  public final TextView ypayErrorTitle;

  @NonNull
  public final View ypayView2;

  private YpayFragmentErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayErrorBack, @NonNull ImageView ypayErrorImageview,
      @NonNull MainButton ypayErrorMainButton, @NonNull TextView ypayErrorSubtitle,
      @NonNull TextView ypayErrorTitle, @NonNull View ypayView2) {
    this.rootView = rootView;
    this.ypayErrorBack = ypayErrorBack;
    this.ypayErrorImageview = ypayErrorImageview;
    this.ypayErrorMainButton = ypayErrorMainButton;
    this.ypayErrorSubtitle = ypayErrorSubtitle;
    this.ypayErrorTitle = ypayErrorTitle;
    this.ypayView2 = ypayView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentErrorBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so the value left at a break always matches the lookup
    // that failed.
    missingId: {
      id = R.id.ypay_error_back;
      BackButtonView ypayErrorBack = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorBack == null) {
        break missingId;
      }

      id = R.id.ypay_error_imageview;
      ImageView ypayErrorImageview = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorImageview == null) {
        break missingId;
      }

      id = R.id.ypay_error_main_button;
      MainButton ypayErrorMainButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorMainButton == null) {
        break missingId;
      }

      // The subtitle is resolved before the title; when both are absent, the message names the
      // subtitle.
      id = R.id.ypay_error_subtitle;
      TextView ypayErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_error_title;
      TextView ypayErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayErrorTitle == null) {
        break missingId;
      }

      id = R.id.ypay_view2;
      View ypayView2 = ViewBindings.findChildViewById(rootView, id);
      if (ypayView2 == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the cast to ConstraintLayout is the one
      // check still left.
      return new YpayFragmentErrorBinding((ConstraintLayout) rootView, ypayErrorBack,
          ypayErrorImageview, ypayErrorMainButton, ypayErrorSubtitle, ypayErrorTitle, ypayView2);
    }
    // Example: a layout without ypay_error_imageview passes the back-button lookup, breaks at the
    // image, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
