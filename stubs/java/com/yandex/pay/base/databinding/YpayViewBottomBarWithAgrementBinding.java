// Stand-in: view binding of ypay_view_bottom_bar_with_agrement.xml, written as the view-binding generator writes it.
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
import com.yandex.pay.base.presentation.views.buttons.MainButton;
import com.yandex.pay.core.widgets.view.PlusView;

public final class YpayViewBottomBarWithAgrementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlusView ypayPlusView;

  @NonNull
  public final TextView ypayLicenseAgreementText;

  @NonNull
  public final MainButton ypayButton;

  private YpayViewBottomBarWithAgrementBinding(@NonNull LinearLayout rootView, @NonNull PlusView ypayPlusView, @NonNull TextView ypayLicenseAgreementText, @NonNull MainButton ypayButton) {
    this.rootView = rootView;
    this.ypayPlusView = ypayPlusView;
    this.ypayLicenseAgreementText = ypayLicenseAgreementText;
    this.ypayButton = ypayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewBottomBarWithAgrementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_view_bottom_bar_with_agrement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayViewBottomBarWithAgrementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_plus_view;
      PlusView ypayPlusView = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusView == null) {
        break missingId;
      }

      id = R.id.ypay_license_agreement_text;
      TextView ypayLicenseAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (ypayLicenseAgreementText == null) {
        break missingId;
      }

      id = R.id.ypay_button;
      MainButton ypayButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayButton == null) {
        break missingId;
      }

      return new YpayViewBottomBarWithAgrementBinding((LinearLayout) rootView, ypayPlusView, ypayLicenseAgreementText, ypayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
