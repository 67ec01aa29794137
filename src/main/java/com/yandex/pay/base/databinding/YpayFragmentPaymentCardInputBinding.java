/*
 * Binds the card-input payment screen, whose root is an InterceptTouchConstraintLayout rather than
 * a plain ConstraintLayout. It holds a scroll area, a card input view with state and error labels,
 * an NFC hint popup, a summary view, a bottom bar, a back button, an avatar and a logo. bind finds
 * the eleven required children in a fixed order under the root and throws at the first one that is
 * absent. Only then does it cast the root and construct the immutable holder. getRoot returns the
 * narrower root type, so callers get the custom layout without a cast.
 */
package com.yandex.pay.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.buttons.BackButtonView;
import com.yandex.pay.base.presentation.views.buttons.ButtonBottomBarWithAgreementView;
import com.yandex.pay.base.presentation.views.cardbinding.CardInputView;
import com.yandex.pay.base.presentation.views.payment.SummaryItemView;
import com.yandex.pay.base.presentation.views.popup.InterceptTouchConstraintLayout;
import com.yandex.pay.base.presentation.views.popup.PopupNfcHint;

public final class YpayFragmentPaymentCardInputBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final InterceptTouchConstraintLayout rootView;

  /**
   * Views inside the scroll area that are also fields here are still found from the root, since
   * every lookup searches all of rootView's descendants.
   */
  @NonNull
  public final NestedScrollView scrollArea;

  @NonNull
  public final ImageView ypayAvatar;

  @NonNull
  public final View ypayAvatarHandler;

  @NonNull
  public final BackButtonView ypayBackButton;

  @NonNull
  public final ButtonBottomBarWithAgreementView ypayBottomBar;

  /**
   * The error label and the state text view are two distinct required TextViews looked up one
   * after the other, so a missing error label stops the search before the state view is checked.
   */
  @NonNull
  public final TextView ypayCardInputErrorLabel;

  @NonNull
  public final TextView ypayCardInputStateTextView;

  @NonNull
  public final CardInputView ypayCardInputView;

  @NonNull
  public final ImageView ypayLogo;

  @NonNull
  public final PopupNfcHint ypayPaymentPopupNfchint;

  @NonNull
  public final SummaryItemView ypaySummaryView;

  private YpayFragmentPaymentCardInputBinding(@NonNull InterceptTouchConstraintLayout rootView,
      @NonNull NestedScrollView scrollArea, @NonNull ImageView ypayAvatar,
      @NonNull View ypayAvatarHandler, @NonNull BackButtonView ypayBackButton,
      @NonNull ButtonBottomBarWithAgreementView ypayBottomBar,
      @NonNull TextView ypayCardInputErrorLabel, @NonNull TextView ypayCardInputStateTextView,
      @NonNull CardInputView ypayCardInputView, @NonNull ImageView ypayLogo,
      @NonNull PopupNfcHint ypayPaymentPopupNfchint, @NonNull SummaryItemView ypaySummaryView) {
    this.rootView = rootView;
    this.scrollArea = scrollArea;
    this.ypayAvatar = ypayAvatar;
    this.ypayAvatarHandler = ypayAvatarHandler;
    this.ypayBackButton = ypayBackButton;
    this.ypayBottomBar = ypayBottomBar;
    this.ypayCardInputErrorLabel = ypayCardInputErrorLabel;
    this.ypayCardInputStateTextView = ypayCardInputStateTextView;
    this.ypayCardInputView = ypayCardInputView;
    this.ypayLogo = ypayLogo;
    this.ypayPaymentPopupNfchint = ypayPaymentPopupNfchint;
    this.ypaySummaryView = ypaySummaryView;
  }

  /**
   * This covariant override returns InterceptTouchConstraintLayout and still satisfies
   * ViewBinding.getRoot, which promises a View.
   */
  @Override
  @NonNull
  public InterceptTouchConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentPaymentCardInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before searching, so a break leaves id on the first absent view.
    // With eleven checks, the reported view is the earliest missing one in this order, not
    // necessarily the only one.
    missingId: {
      id = R.id.scroll_area;
      NestedScrollView scrollArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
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

      id = R.id.ypay_back_button;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_bottom_bar;
      ButtonBottomBarWithAgreementView ypayBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (ypayBottomBar == null) {
        break missingId;
      }

      id = R.id.ypay_card_input_error_label;
      TextView ypayCardInputErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInputErrorLabel == null) {
        break missingId;
      }

      id = R.id.ypay_card_input_state_text_view;
      TextView ypayCardInputStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInputStateTextView == null) {
        break missingId;
      }

      id = R.id.ypay_card_input_view;
      CardInputView ypayCardInputView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCardInputView == null) {
        break missingId;
      }

      id = R.id.ypay_logo;
      ImageView ypayLogo = ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo == null) {
        break missingId;
      }

      // The popup hint must be a descendant of the root when bind runs; a view outside this
      // hierarchy is not found and causes the throw.
      id = R.id.ypay_payment_popup_nfchint;
      PopupNfcHint ypayPaymentPopupNfchint = ViewBindings.findChildViewById(rootView, id);
      if (ypayPaymentPopupNfchint == null) {
        break missingId;
      }

      id = R.id.ypay_summary_view;
      SummaryItemView ypaySummaryView = ViewBindings.findChildViewById(rootView, id);
      if (ypaySummaryView == null) {
        break missingId;
      }

      // If the view passed in is not an InterceptTouchConstraintLayout, this cast throws
      // ClassCastException even though all eleven children were found.
      return new YpayFragmentPaymentCardInputBinding((InterceptTouchConstraintLayout) rootView,
          scrollArea, ypayAvatar, ypayAvatarHandler, ypayBackButton, ypayBottomBar,
          ypayCardInputErrorLabel, ypayCardInputStateTextView, ypayCardInputView, ypayLogo,
          ypayPaymentPopupNfchint, ypaySummaryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
