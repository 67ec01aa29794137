/*
 * Holds typed references to the NFC scan screen's views: a back button, an enter-manually text
 * view, and two included sub-layouts that are each wrapped in their own binding. The static bind
 * looks up each required child under the given root in a fixed order and hands the two included
 * layouts to the sub-bindings' own bind. Only then does it build the instance, so a returned
 * object never has a null field.
 */
package com.yandex.pay.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.buttons.BackButtonView;

public final class YpayFragmentNfcScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayBackButton;

  /**
   * Wraps the included disabled-state layout. Its children are found by that binding's bind under
   * the included root, so their ids can repeat those of the enabled layout without clashing.
   */
  @NonNull
  public final YpayFragmentNfcScanDisabledBinding ypayDisabledLayout;

  @NonNull
  public final YpayFragmentNfcScanEnableBinding ypayEnabledLayout;

  @NonNull
  public final TextView ypayEnterManually;

  private YpayFragmentNfcScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackButtonView ypayBackButton,
      @NonNull YpayFragmentNfcScanDisabledBinding ypayDisabledLayout,
      @NonNull YpayFragmentNfcScanEnableBinding ypayEnabledLayout,
      @NonNull TextView ypayEnterManually) {
    this.rootView = rootView;
    this.ypayBackButton = ypayBackButton;
    this.ypayDisabledLayout = ypayDisabledLayout;
    this.ypayEnabledLayout = ypayEnabledLayout;
    this.ypayEnterManually = ypayEnterManually;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentNfcScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_back_button;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_disabled_layout;
      View ypayDisabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (ypayDisabledLayout == null) {
        break missingId;
      }
      // If a child inside the included layout is absent, the nested bind throws with that child's
      // id, not with the id of the included root.
      YpayFragmentNfcScanDisabledBinding binding_ypayDisabledLayout = YpayFragmentNfcScanDisabledBinding.bind(ypayDisabledLayout);

      id = R.id.ypay_enabled_layout;
      View ypayEnabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (ypayEnabledLayout == null) {
        break missingId;
      }
      YpayFragmentNfcScanEnableBinding binding_ypayEnabledLayout = YpayFragmentNfcScanEnableBinding.bind(ypayEnabledLayout);

      id = R.id.ypay_enter_manually;
      TextView ypayEnterManually = ViewBindings.findChildViewById(rootView, id);
      if (ypayEnterManually == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new YpayFragmentNfcScanBinding((ConstraintLayout) rootView, ypayBackButton,
          binding_ypayDisabledLayout, binding_ypayEnabledLayout, ypayEnterManually);
    }
    // Reached only through a break; getResourceName turns the recorded id into package:id/name
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
