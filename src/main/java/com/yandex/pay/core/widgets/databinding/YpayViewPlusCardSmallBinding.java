/*
 * Gives typed access to the views of the small plus-card layout. inflate creates the layout and
 * passes its root to bind, or a caller hands bind an existing root. bind resolves eight children
 * by id in a fixed order and builds the binding only when all are present; the first absent one
 * ends the lookup with a NullPointerException carrying its resource name. One more field,
 * ypayPlusCardSmallData, is not looked up at all: bind takes it from the root itself, so it and
 * getRoot expose the same view.
 */
package com.yandex.pay.core.widgets.databinding;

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

import com.yandex.pay.core.widgets.CashbackBadgeView;
import com.yandex.pay.core.widgets.R;

public final class YpayViewPlusCardSmallBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to ConstraintLayout to fill this.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ypayLinearlayout;

  @NonNull
  public final View ypayPlusCardSmallBackground;

  @NonNull
  public final CashbackBadgeView ypayPlusCardSmallBadge;

  @NonNull
  public final LinearLayout ypayPlusCardSmallContainerSubtitle;

  /**
   * Same object as rootView, because bind fills both from a cast of the root. Changes made through
   * either field affect the one view.
   */
  @NonNull
  public final ConstraintLayout ypayPlusCardSmallData;

  @NonNull
  public final ImageView ypayPlusCardSmallLogo;

  @NonNull
  public final TextView ypayPlusCardSmallSubtitle;

  @NonNull
  public final ImageView ypayPlusCardSmallSubtitleIco;

  @NonNull
  public final TextView ypayPlusCardSmallTitle;

  /**
   * Private, so instances exist only after bind has found every looked-up view.
   */
  private YpayViewPlusCardSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ypayLinearlayout, @NonNull View ypayPlusCardSmallBackground,
      @NonNull CashbackBadgeView ypayPlusCardSmallBadge,
      @NonNull LinearLayout ypayPlusCardSmallContainerSubtitle,
      @NonNull ConstraintLayout ypayPlusCardSmallData, @NonNull ImageView ypayPlusCardSmallLogo,
      @NonNull TextView ypayPlusCardSmallSubtitle, @NonNull ImageView ypayPlusCardSmallSubtitleIco,
      @NonNull TextView ypayPlusCardSmallTitle) {
    this.rootView = rootView;
    this.ypayLinearlayout = ypayLinearlayout;
    this.ypayPlusCardSmallBackground = ypayPlusCardSmallBackground;
    this.ypayPlusCardSmallBadge = ypayPlusCardSmallBadge;
    this.ypayPlusCardSmallContainerSubtitle = ypayPlusCardSmallContainerSubtitle;
    this.ypayPlusCardSmallData = ypayPlusCardSmallData;
    this.ypayPlusCardSmallLogo = ypayPlusCardSmallLogo;
    this.ypayPlusCardSmallSubtitle = ypayPlusCardSmallSubtitle;
    this.ypayPlusCardSmallSubtitleIco = ypayPlusCardSmallSubtitleIco;
    this.ypayPlusCardSmallTitle = ypayPlusCardSmallTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewPlusCardSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With false, the parent supplies layout params but the view is not attached, so the explicit
    // addView below is the only add.
    View root = inflater.inflate(R.layout.ypay_view_plus_card_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any of the required ids.
    return bind(root);
  }

  @NonNull
  public static YpayViewPlusCardSmallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the id being searched, so a break from any step leaves the right value for
    // the message after the block.
    missingId: {
      id = R.id.ypay_linearlayout;
      LinearLayout ypayLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (ypayLinearlayout == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_small_background;
      View ypayPlusCardSmallBackground = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallBackground == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_small_badge;
      CashbackBadgeView ypayPlusCardSmallBadge = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallBadge == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_small_container_subtitle;
      LinearLayout ypayPlusCardSmallContainerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallContainerSubtitle == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, because findChildViewById searches only below the
      // root. It therefore has no missing-id check, and the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout ypayPlusCardSmallData = (ConstraintLayout) rootView;

      id = R.id.ypay_plus_card_small_logo;
      ImageView ypayPlusCardSmallLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallLogo == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_small_subtitle;
      TextView ypayPlusCardSmallSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_small_subtitle_ico;
      ImageView ypayPlusCardSmallSubtitleIco = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallSubtitleIco == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_small_title;
      TextView ypayPlusCardSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSmallTitle == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, and both casts yield the same object.
      return new YpayViewPlusCardSmallBinding((ConstraintLayout) rootView, ypayLinearlayout,
          ypayPlusCardSmallBackground, ypayPlusCardSmallBadge, ypayPlusCardSmallContainerSubtitle,
          ypayPlusCardSmallData, ypayPlusCardSmallLogo, ypayPlusCardSmallSubtitle,
          ypayPlusCardSmallSubtitleIco, ypayPlusCardSmallTitle);
    }
    // Converts the id that failed into its package:type/entry name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
