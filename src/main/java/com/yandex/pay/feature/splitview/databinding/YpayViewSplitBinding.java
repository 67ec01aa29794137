/*
 * Gives typed access to the views of the split layout. inflate always attaches the layout to the
 * given parent and then binds parent itself, so the binding's root is the caller's container
 * rather than a view of its own. bind finds six children by id in a fixed order and builds the
 * binding only when all exist. The first missing one raises a NullPointerException naming it.
 */
package com.yandex.pay.feature.splitview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.core.widgets.SwitchToggle;
import com.yandex.pay.feature.splitview.R;
import com.yandex.pay.feature.splitview.parts.list.SplitPlansAnimatedList;

public final class YpayViewSplitBinding implements ViewBinding {
  /**
   * Either the parent passed to inflate or the view passed to bind. It is kept as a plain View
   * with no cast, so any container type works.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ypaySplitInfo;

  @NonNull
  public final ImageView ypaySplitLogo;

  @NonNull
  public final SplitPlansAnimatedList ypaySplitPlans;

  @NonNull
  public final SwitchToggle ypaySplitSwitch;

  @NonNull
  public final TextView ypaySplitTitle;

  @NonNull
  public final TextView ypaySplitTitleSubtitle;

  private YpayViewSplitBinding(@NonNull View rootView, @NonNull ImageView ypaySplitInfo,
      @NonNull ImageView ypaySplitLogo, @NonNull SplitPlansAnimatedList ypaySplitPlans,
      @NonNull SwitchToggle ypaySplitSwitch, @NonNull TextView ypaySplitTitle,
      @NonNull TextView ypaySplitTitleSubtitle) {
    this.rootView = rootView;
    this.ypaySplitInfo = ypaySplitInfo;
    this.ypaySplitLogo = ypaySplitLogo;
    this.ypaySplitPlans = ypaySplitPlans;
    this.ypaySplitSwitch = ypaySplitSwitch;
    this.ypaySplitTitle = ypaySplitTitle;
    this.ypaySplitTitleSubtitle = ypaySplitTitleSubtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewSplitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent. Unlike the card bindings, this
    // class offers no choice to leave it detached.
    inflater.inflate(R.layout.ypay_view_split, parent);
    // Binds parent rather than the inflate result, so lookups cover everything under parent,
    // including views that were there before.
    return bind(parent);
  }

  @NonNull
  public static YpayViewSplitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each miss breaks out with id naming the view that was being searched.
    missingId: {
      id = R.id.ypay_split_info;
      ImageView ypaySplitInfo = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitInfo == null) {
        break missingId;
      }

      id = R.id.ypay_split_logo;
      ImageView ypaySplitLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitLogo == null) {
        break missingId;
      }

      id = R.id.ypay_split_plans;
      SplitPlansAnimatedList ypaySplitPlans = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitPlans == null) {
        break missingId;
      }

      id = R.id.ypay_split_switch;
      SwitchToggle ypaySplitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitSwitch == null) {
        break missingId;
      }

      id = R.id.ypay_split_title;
      TextView ypaySplitTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitTitle == null) {
        break missingId;
      }

      id = R.id.ypay_split_title_subtitle;
      TextView ypaySplitTitleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitTitleSubtitle == null) {
        break missingId;
      }

      // rootView is stored exactly as given.
      return new YpayViewSplitBinding(rootView, ypaySplitInfo, ypaySplitLogo, ypaySplitPlans,
          ypaySplitSwitch, ypaySplitTitle, ypaySplitTitleSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
