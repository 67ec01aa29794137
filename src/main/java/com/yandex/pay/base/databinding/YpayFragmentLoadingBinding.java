/*
 * Wraps a loading screen whose root is a ConstraintLayout and exposes two images, a BoxLoaderView
 * progress view, and title and subtitle text. The bind method looks up the five children in a
 * fixed order and throws on the first one missing, naming its resource. On success it casts the
 * root and calls the private constructor.
 */
package com.yandex.pay.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.core.widgets.view.BoxLoaderView;

public final class YpayFragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ypayAvatar;

  @NonNull
  public final BoxLoaderView ypayLoadingProgress;

  @NonNull
  public final TextView ypayLoadingSubtitle;

  @NonNull
  public final TextView ypayLoadingTitle;

  @NonNull
  public final ImageView ypayLogo2;

  private YpayFragmentLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ypayAvatar, @NonNull BoxLoaderView ypayLoadingProgress,
      @NonNull TextView ypayLoadingSubtitle, @NonNull TextView ypayLoadingTitle,
      @NonNull ImageView ypayLogo2) {
    this.rootView = rootView;
    this.ypayAvatar = ypayAvatar;
    this.ypayLoadingProgress = ypayLoadingProgress;
    this.ypayLoadingSubtitle = ypayLoadingSubtitle;
    this.ypayLoadingTitle = ypayLoadingTitle;
    this.ypayLogo2 = ypayLogo2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Order: avatar, progress, subtitle, title, logo; the first lookup that returns null decides
    // the reported id.
    missingId: {
      id = R.id.ypay_avatar;
      ImageView ypayAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ypayAvatar == null) {
        break missingId;
      }

      id = R.id.ypay_loading_progress;
      BoxLoaderView ypayLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingProgress == null) {
        break missingId;
      }

      id = R.id.ypay_loading_subtitle;
      TextView ypayLoadingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingSubtitle == null) {
        break missingId;
      }

      id = R.id.ypay_loading_title;
      TextView ypayLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayLoadingTitle == null) {
        break missingId;
      }

      id = R.id.ypay_logo2;
      ImageView ypayLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ypayLogo2 == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found, so a wrong root type surfaces
      // as ClassCastException, never as a missing id.
      return new YpayFragmentLoadingBinding((ConstraintLayout) rootView, ypayAvatar,
          ypayLoadingProgress, ypayLoadingSubtitle, ypayLoadingTitle, ypayLogo2);
    }
    // Example: a layout lacking only ypay_logo2 passes four lookups and then reports ypay_logo2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
