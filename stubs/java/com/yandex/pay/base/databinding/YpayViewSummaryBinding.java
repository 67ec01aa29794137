// Stand-in: view binding of ypay_view_summary.xml, written as the view-binding generator writes it.
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;

public final class YpayViewSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout ypayContainerLabel;

  @NonNull
  public final TextView ypayTitleMerchant;

  @NonNull
  public final TextView ypayTitleDot;

  @NonNull
  public final TextView ypayTitleCountProducts;

  @NonNull
  public final TextView ypayTotal;

  @NonNull
  public final ImageView ypayCardItemAccessoryImage;

  private YpayViewSummaryBinding(@NonNull View rootView, @NonNull LinearLayout ypayContainerLabel, @NonNull TextView ypayTitleMerchant, @NonNull TextView ypayTitleDot, @NonNull TextView ypayTitleCountProducts, @NonNull TextView ypayTotal, @NonNull ImageView ypayCardItemAccessoryImage) {
    this.rootView = rootView;
    this.ypayContainerLabel = ypayContainerLabel;
    this.ypayTitleMerchant = ypayTitleMerchant;
    this.ypayTitleDot = ypayTitleDot;
    this.ypayTitleCountProducts = ypayTitleCountProducts;
    this.ypayTotal = ypayTotal;
    this.ypayCardItemAccessoryImage = ypayCardItemAccessoryImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ypay_view_summary, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_container_label;
      LinearLayout ypayContainerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayContainerLabel == null) {
        break missingId;
      }

      id = R.id.ypay_title_merchant;
      TextView ypayTitleMerchant = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleMerchant == null) {
        break missingId;
      }

      id = R.id.ypay_title_dot;
      TextView ypayTitleDot = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleDot == null) {
        break missingId;
      }

      id = R.id.ypay_title_count_products;
      TextView ypayTitleCountProducts = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitleCountProducts == null) {
        break missingId;
      }

      id = R.id.ypay_total;
      TextView ypayTotal = ViewBindings.findChildViewById(rootView, id);
      if (ypayTotal == null) {
        break missingId;
      }

      id = R.id.ypay_card_item_accessory_image;
      ImageView ypayCardItemAccessoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardItemAccessoryImage == null) {
        break missingId;
      }

      return new YpayViewSummaryBinding(rootView, ypayContainerLabel, ypayTitleMerchant, ypayTitleDot, ypayTitleCountProducts, ypayTotal, ypayCardItemAccessoryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
