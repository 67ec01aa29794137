/*
 * Gives typed access to the views of the large plus-card layout. A caller either calls inflate,
 * which creates the layout and passes its root to bind, or passes an already inflated root
 * straight to bind. bind looks up eight child views by id in a fixed order. Only when all are
 * found does it build an instance whose public final fields hold them for direct reading. A
 * missing child stops the lookup with a NullPointerException naming that id, so a partly filled
 * binding is never returned.
 */
package com.yandex.pay.core.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.core.widgets.CashbackBadgeView;
import com.yandex.pay.core.widgets.R;

public final class YpayViewPlusCardBigBinding implements ViewBinding {
  /**
   * Root of the layout, set from the view handed to bind after casting it; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ypayCardPlusButtonText;

  @NonNull
  public final ImageView ypayCardPlusLogo;

  @NonNull
  public final TextView ypayCardPlusTitle;

  @NonNull
  public final CashbackBadgeView ypayCashbackBadge;

  @NonNull
  public final FrameLayout ypayPlusCardButton;

  @NonNull
  public final LinearLayout ypayPlusCardContainerText;

  @NonNull
  public final ImageView ypayPlusCardRadioAccessoryState;

  @NonNull
  public final TextView ypayPlusCardSublineText;

  /**
   * Private, so every instance comes from bind after each view has been checked for null.
   */
  private YpayViewPlusCardBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ypayCardPlusButtonText, @NonNull ImageView ypayCardPlusLogo,
      @NonNull TextView ypayCardPlusTitle, @NonNull CashbackBadgeView ypayCashbackBadge,
      @NonNull FrameLayout ypayPlusCardButton, @NonNull LinearLayout ypayPlusCardContainerText,
      @NonNull ImageView ypayPlusCardRadioAccessoryState,
      @NonNull TextView ypayPlusCardSublineText) {
    this.rootView = rootView;
    this.ypayCardPlusButtonText = ypayCardPlusButtonText;
    this.ypayCardPlusLogo = ypayCardPlusLogo;
    this.ypayCardPlusTitle = ypayCardPlusTitle;
    this.ypayCashbackBadge = ypayCashbackBadge;
    this.ypayPlusCardButton = ypayPlusCardButton;
    this.ypayPlusCardContainerText = ypayPlusCardContainerText;
    this.ypayPlusCardRadioAccessoryState = ypayPlusCardRadioAccessoryState;
    this.ypayPlusCardSublineText = ypayPlusCardSublineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewPlusCardBigBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the
    // parent's type without adding the view. The add below happens only when asked, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.ypay_view_plus_card_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, and throws if any required id is absent from
    // the inflated layout.
    return bind(root);
  }

  @NonNull
  public static YpayViewPlusCardBigBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id being
    // searched, and the error code after the block uses it. A full success returns from inside the
    // block, so the error code is reached only on a miss.
    missingId: {
      id = R.id.ypay_card_plus_button_text;
      TextView ypayCardPlusButtonText = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardPlusButtonText == null) {
        break missingId;
      }

      id = R.id.ypay_card_plus_logo;
      ImageView ypayCardPlusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardPlusLogo == null) {
        break missingId;
      }

      id = R.id.ypay_card_plus_title;
      TextView ypayCardPlusTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardPlusTitle == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_badge;
      CashbackBadgeView ypayCashbackBadge = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackBadge == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_button;
      FrameLayout ypayPlusCardButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardButton == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_container_text;
      LinearLayout ypayPlusCardContainerText = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardContainerText == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_radio_accessory_state;
      ImageView ypayPlusCardRadioAccessoryState = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardRadioAccessoryState == null) {
        break missingId;
      }

      id = R.id.ypay_plus_card_subline_text;
      TextView ypayPlusCardSublineText = ViewBindings.findChildViewById(rootView, id);
      if (ypayPlusCardSublineText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, a failure
      // separate from the missing-id path.
      return new YpayViewPlusCardBigBinding((ConstraintLayout) rootView, ypayCardPlusButtonText,
          ypayCardPlusLogo, ypayCardPlusTitle, ypayCashbackBadge, ypayPlusCardButton,
          ypayPlusCardContainerText, ypayPlusCardRadioAccessoryState, ypayPlusCardSublineText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
