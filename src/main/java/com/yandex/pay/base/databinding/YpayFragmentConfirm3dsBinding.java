/*
 * Wraps a 3-D Secure confirmation screen whose root is a ConstraintLayout and exposes a close
 * button, title and subtitle text, a header view and a Space. The bind method finds the five
 * children in a fixed order and throws an exception naming the first id it cannot resolve. The
 * root is cast only after every child has been found.
 */
package com.yandex.pay.base.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.buttons.BackButtonView;

public final class YpayFragmentConfirm3dsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayClose;

  @NonNull
  public final TextView ypayConfirm3dsSubtitle;

  @NonNull
  public final TextView ypayConfirm3dsTitle;

  @NonNull
  public final View ypayViewHeader;

  @NonNull
  public final Space ypayWebviewStub;

  private YpayFragmentConfirm3dsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayClose, @NonNull TextView ypayConfirm3dsSubtitle,
      @NonNull TextView ypayConfirm3dsTitle, @NonNull View ypayViewHeader,
      @NonNull Space ypayWebviewStub) {
    this.rootView = rootView;
    this.ypayClose = ypayClose;
    this.ypayConfirm3dsSubtitle = ypayConfirm3dsSubtitle;
    this.ypayConfirm3dsTitle = ypayConfirm3dsTitle;
    this.ypayViewHeader = ypayViewHeader;
    this.ypayWebviewStub = ypayWebviewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentConfirm3dsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every missing view a single exit: break skips the constructor call
    // and lands on the throw.
    missingId: {
      id = R.id.ypay_close;
      BackButtonView ypayClose = ViewBindings.findChildViewById(rootView, id);
      if (ypayClose == null) {
        break missingId;
      }

      id = R.id.ypay_confirm_3ds_subtitle;
      TextView ypayConfirm3dsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayConfirm3dsSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_confirm_3ds_title;
      TextView ypayConfirm3dsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayConfirm3dsTitle == null) {
        break missingId;
      }

      id = R.id.ypay_view_header;
      View ypayViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (ypayViewHeader == null) {
        break missingId;
      }

      id = R.id.ypay_webview_stub;
      Space ypayWebviewStub = ViewBindings.findChildViewById(rootView, id);
      if (ypayWebviewStub == null) {
        break missingId;
      }

      // Title and subtitle are both TextView, so swapping them here would still compile; the
      // argument order must follow the constructor's parameters.
      return new YpayFragmentConfirm3dsBinding((ConstraintLayout) rootView, ypayClose,
          ypayConfirm3dsSubtitle, ypayConfirm3dsTitle, ypayViewHeader, ypayWebviewStub);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
