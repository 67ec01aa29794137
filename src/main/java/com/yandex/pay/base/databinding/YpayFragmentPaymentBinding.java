/*
 * Binds the main payment screen and gives typed access to ten required views, including a header
 * bar with a back button, an avatar and logo, a recycler, a summary view, a bottom bar, a
 * constraint Group and a web view stub. bind searches the root's descendants for each id in
 * declaration order. At the first miss, it converts the recorded id to its resource name and
 * throws NullPointerException. Only when all ten are found does it cast the root to
 * ConstraintLayout and construct the binding, so no field is ever null.
 */
package com.yandex.pay.base.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.buttons.BackButtonView;
import com.yandex.pay.base.presentation.views.buttons.ButtonBottomBarWithAgreementView;
import com.yandex.pay.base.presentation.views.payment.SummaryItemView;

public final class YpayFragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility and elevation to the views it
   * references, so changing it affects those views rather than a single widget.
   */
  @NonNull
  public final Group lockableItems;

  @NonNull
  public final ImageView ypayAvatar;

  /**
   * Typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View ypayAvatarHandler;

  @NonNull
  public final ButtonBottomBarWithAgreementView ypayBottomBar;

  @NonNull
  public final ImageView ypayLogo;

  @NonNull
  public final BackButtonView ypayPaymentBackButton;

  /**
   * This nested ConstraintLayout is bound separately from rootView. Any views inside it that are
   * also fields here are found by searching from the root, not from this bar.
   */
  @NonNull
  public final ConstraintLayout ypayPaymentHeaderBar;

  @NonNull
  public final RecyclerView ypayRecycler;

  @NonNull
  public final SummaryItemView ypaySummaryView;

  /**
   * An inflated ViewStub replaces itself in the hierarchy, so after inflation this reference stays
   * on the detached stub and does not reach the inflated view.
   */
  @NonNull
  public final ViewStub ypayWebviewStub;

  private YpayFragmentPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group lockableItems, @NonNull ImageView ypayAvatar, @NonNull View ypayAvatarHandler,
      @NonNull ButtonBottomBarWithAgreementView ypayBottomBar, @NonNull ImageView ypayLogo,
      @NonNull BackButtonView ypayPaymentBackButton,
      @NonNull ConstraintLayout ypayPaymentHeaderBar, @NonNull RecyclerView ypayRecycler,
      @NonNull SummaryItemView ypaySummaryView, @NonNull ViewStub ypayWebviewStub) {
    this.rootView = rootView;
    this.lockableItems = lockableItems;
    this.ypayAvatar = ypayAvatar;
    this.ypayAvatarHandler = ypayAvatarHandler;
    this.ypayBottomBar = ypayBottomBar;
    this.ypayLogo = ypayLogo;
    this.ypayPaymentBackButton = ypayPaymentBackButton;
    this.ypayPaymentHeaderBar = ypayPaymentHeaderBar;
    this.ypayRecycler = ypayRecycler;
    this.ypaySummaryView = ypaySummaryView;
    this.ypayWebviewStub = ypayWebviewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentPaymentBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only the recycler is absent, the first seven lookups succeed, id becomes
    // R.id.ypay_recycler, the break skips the rest, and the message names ypay_recycler.
    missingId: {
      id = R.id.lockable_items;
      Group lockableItems = ViewBindings.findChildViewById(rootView, id);
      if (lockableItems == null) {
        break missingId;
      }

      id = R.id.ypay_avatar;
      ImageView ypayAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayAvatar == null) {
        break missingId;
      }

      id = R.id.ypay_avatar_handler;
      View ypayAvatarHandler = ViewBindings.findChildViewById(rootView, id);
      if (ypayAvatarHandler == null) {
        break missingId;
      }

      id = R.id.ypay_bottom_bar;
      ButtonBottomBarWithAgreementView ypayBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (ypayBottomBar == null) {
        break missingId;
      }

      id = R.id.ypay_logo;
      ImageView ypayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo == null) {
        break missingId;
      }

      id = R.id.ypay_payment_back_button;
      BackButtonView ypayPaymentBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_payment_header_bar;
      ConstraintLayout ypayPaymentHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentHeaderBar == null) {
        break missingId;
      }

      id = R.id.ypay_recycler;
      RecyclerView ypayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ypayRecycler == null) {
        break missingId;
      }

      id = R.id.ypay_summary_view;
      SummaryItemView ypaySummaryView = ViewBindings.findChildViewById(rootView, id);
      if (ypaySummaryView == null) {
        break missingId;
      }

      id = R.id.ypay_webview_stub;
      ViewStub ypayWebviewStub = ViewBindings.findChildViewById(rootView, id);
      if (ypayWebviewStub == null) {
        break missingId;
      }

      // The cast happens last, so a missing view is reported before a wrong root type would be.
      return new YpayFragmentPaymentBinding((ConstraintLayout) rootView, lockableItems, ypayAvatar,
          ypayAvatarHandler, ypayBottomBar, ypayLogo, ypayPaymentBackButton, ypayPaymentHeaderBar,
          ypayRecycler, ypaySummaryView, ypayWebviewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
