/*
 * Binds the payment result screen: a back-to-shop button, a close image, a header avatar and
 * spacer, a logo and a results recycler, all under a ConstraintLayout root. bind checks the six
 * ids in that order and throws NullPointerException with the resource name of the first one it
 * cannot find. It builds the binding only when every view is present.
 */
package com.yandex.pay.base.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.buttons.MainButton;
import com.yandex.pay.core.widgets.AvatarView;

public final class YpayFragmentPaymentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainButton ypayBackToShopButton;

  @NonNull
  public final ImageView ypayClose;

  @NonNull
  public final AvatarView ypayHeaderAvatar;

  /**
   * A plain View with no narrower type, so only View methods are available on it.
   */
  @NonNull
  public final View ypayHeaderSpace;

  @NonNull
  public final ImageView ypayLogo;

  /**
   * Only the RecyclerView itself is bound; its item views are not part of this holder.
   */
  @NonNull
  public final RecyclerView ypayPaymentResultRecycler;

  private YpayFragmentPaymentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainButton ypayBackToShopButton, @NonNull ImageView ypayClose,
      @NonNull AvatarView ypayHeaderAvatar, @NonNull View ypayHeaderSpace,
      @NonNull ImageView ypayLogo, @NonNull RecyclerView ypayPaymentResultRecycler) {
    this.rootView = rootView;
    this.ypayBackToShopButton = ypayBackToShopButton;
    this.ypayClose = ypayClose;
    this.ypayHeaderAvatar = ypayHeaderAvatar;
    this.ypayHeaderSpace = ypayHeaderSpace;
    this.ypayLogo = ypayLogo;
    this.ypayPaymentResultRecycler = ypayPaymentResultRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentPaymentResultBinding bind(@NonNull View rootView) {
    int id;
    // For example, if the close image and the recycler are both absent, the button is found, id
    // becomes R.id.ypay_close, the block breaks, and only ypay_close appears in the message.
    missingId: {
      id = R.id.ypay_back_to_shop_button;
      MainButton ypayBackToShopButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackToShopButton == null) {
        break missingId;
      }

      id = R.id.ypay_close;
      ImageView ypayClose = ViewBindings.findChildViewById(rootView, id);
      if (ypayClose == null) {
        break missingId;
      }

      id = R.id.ypay_header_avatar;
      AvatarView ypayHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.ypay_header_space;
      View ypayHeaderSpace = ViewBindings.findChildViewById(rootView, id);
      if (ypayHeaderSpace == null) {
        break missingId;
      }

      id = R.id.ypay_logo;
      ImageView ypayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo == null) {
        break missingId;
      }

      id = R.id.ypay_payment_result_recycler;
      RecyclerView ypayPaymentResultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentResultRecycler == null) {
        break missingId;
      }

      // The root cast is the final step and throws ClassCastException for a root that is not a
      // ConstraintLayout.
      return new YpayFragmentPaymentResultBinding((ConstraintLayout) rootView, ypayBackToShopButton,
          ypayClose, ypayHeaderAvatar, ypayHeaderSpace, ypayLogo, ypayPaymentResultRecycler);
    }
    // getResourceName yields package:id/name text, which concat appends to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
