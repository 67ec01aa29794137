/*
 * Gives typed access to the two views of the split result layout. inflate attaches the layout to a
 * non-null parent and binds that parent. bind requires the progress view and then the title, and
 * throws a NullPointerException with the resource name of the first one missing.
 */
package com.yandex.pay.feature.splitview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.feature.splitview.R;
import com.yandex.pay.feature.splitview.parts.progress.SplitProgressView;

public final class YpayViewSplitResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SplitProgressView ypayProgressView;

  @NonNull
  public final TextView ypaySplitTitle;

  private YpayViewSplitResultBinding(@NonNull View rootView,
      @NonNull SplitProgressView ypayProgressView, @NonNull TextView ypaySplitTitle) {
    this.rootView = rootView;
    this.ypayProgressView = ypayProgressView;
    this.ypaySplitTitle = ypaySplitTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayViewSplitResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ypay_view_split_result, parent);
    // Binding parent means the result's root is the caller's container.
    return bind(parent);
  }

  @NonNull
  public static YpayViewSplitResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id keeps the id under search, so a miss on either view reports that view.
    missingId: {
      id = R.id.ypay_progress_view;
      SplitProgressView ypayProgressView = ViewBindings.findChildViewById(rootView, id);
      if (ypayProgressView == null) {
        break missingId;
      }

      id = R.id.ypay_split_title;
      TextView ypaySplitTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypaySplitTitle == null) {
        break missingId;
      }

      // Both views were found, so the binding is built around the uncast root.
      return new YpayViewSplitResultBinding(rootView, ypayProgressView, ypaySplitTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
