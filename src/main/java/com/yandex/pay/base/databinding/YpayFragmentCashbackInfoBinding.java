/*
 * Wraps a cashback info screen whose root is a ConstraintLayout and exposes its back button, main
 * button and list. The bind method casts the root first, then finds the three children in order,
 * throwing with the resource name of the first one missing. The root is stored twice: privately
 * for getRoot and publicly as the field rootView.
 */
package com.yandex.pay.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.buttons.BackButtonView;
import com.yandex.pay.base.presentation.views.buttons.MainButton;

public final class YpayFragmentCashbackInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BackButtonView ypayCashbackBackButton;

  @NonNull
  public final MainButton ypayCashbackMainButton;

  @NonNull
  public final RecyclerView ypayCashbackRecyclerView;

  private YpayFragmentCashbackInfoBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView, @NonNull BackButtonView ypayCashbackBackButton,
      @NonNull MainButton ypayCashbackMainButton,
      @NonNull RecyclerView ypayCashbackRecyclerView) {
    this.root = root;
    this.rootView = rootView;
    this.ypayCashbackBackButton = ypayCashbackBackButton;
    this.ypayCashbackMainButton = ypayCashbackMainButton;
    this.ypayCashbackRecyclerView = ypayCashbackRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static YpayFragmentCashbackInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException even if every child is present.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.ypay_cashback_back_button;
      BackButtonView ypayCashbackBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_main_button;
      MainButton ypayCashbackMainButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackMainButton == null) {
        break missingId;
      }

      id = R.id.ypay_cashback_recycler_view;
      RecyclerView ypayCashbackRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ypayCashbackRecyclerView == null) {
        break missingId;
      }

      // The private root and the public rootView both receive the same ConstraintLayout, once
      // through a fresh cast and once as rootView_.
      return new YpayFragmentCashbackInfoBinding((ConstraintLayout) rootView, rootView_,
          ypayCashbackBackButton, ypayCashbackMainButton, ypayCashbackRecyclerView);
    }
    // id still holds the last value assigned, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
