// Stand-in: view binding of ypay_item_cashback_info_content.xml, written as the view-binding generator writes it.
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
import com.yandex.pay.core.widgets.view.YandexPlusPointsProgressView;

public final class YpayItemCashbackInfoContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ypayAccruedPointsTitle;

  @NonNull
  public final TextView ypayCashbackSubtitleText;

  @NonNull
  public final YandexPlusPointsProgressView ypayCashbackPlusPointsProgressView;

  @NonNull
  public final TextView ypayCashbackPlusPointsPerMonthTextView;

  private YpayItemCashbackInfoContentBinding(@NonNull LinearLayout rootView, @NonNull TextView ypayAccruedPointsTitle, @NonNull TextView ypayCashbackSubtitleText, @NonNull YandexPlusPointsProgressView ypayCashbackPlusPointsProgressView, @NonNull TextView ypayCashbackPlusPointsPerMonthTextView) {
    this.rootView = rootView;
    this.ypayAccruedPointsTitle = ypayAccruedPointsTitle;
    this.ypayCashbackSubtitleText = ypayCashbackSubtitleText;
    this.ypayCashbackPlusPointsProgressView = ypayCashbackPlusPointsProgressView;
    this.ypayCashbackPlusPointsPerMonthTextView = ypayCashbackPlusPointsPerMonthTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayItemCashbackInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ypay_item_cashback_info_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YpayItemCashbackInfoContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ypay_accrued_points_title;
      TextView ypayAccruedPointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayAccruedPointsTitle == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_subtitle_text;
      TextView ypayCashbackSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackSubtitleText == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_plus_points_progress_view;
      YandexPlusPointsProgressView ypayCashbackPlusPointsProgressView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackPlusPointsProgressView == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_plus_points_per_month_text_view;
      TextView ypayCashbackPlusPointsPerMonthTextView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackPlusPointsPerMonthTextView == null) {
        break missingId;
      }

      return new YpayItemCashbackInfoContentBinding((LinearLayout) rootView, ypayAccruedPointsTitle, ypayCashbackSubtitleText, ypayCashbackPlusPointsProgressView, ypayCashbackPlusPointsPerMonthTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
