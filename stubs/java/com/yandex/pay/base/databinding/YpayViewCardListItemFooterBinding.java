// Stand-in: view binding of ypay_view_card_list_item_footer.xml, written as the view-binding generator writes it.
package com.yandex.pay.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;

public final class YpayViewCardListItemFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ypayAddLabel;

  private YpayViewCardListItemFooterBinding(@NonNull View rootView, @NonNull TextView ypayAddLabel) {
    this.rootView = rootView;
    this.ypayAddLabel = ypayAddLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewCardListItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ypay_view_card_list_item_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static YpayViewCardListItemFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_add_label;
      TextView ypayAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayAddLabel == null) {
        break missingId;
      }

      return new YpayViewCardListItemFooterBinding(rootView, ypayAddLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
