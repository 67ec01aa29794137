/*
 * Wraps a screen whose root is itself a WebView; there are no children to look up, so bind only
 * checks for null and casts.
 */
package com.yandex.pay.base.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class YpayFragmentExternalLinkBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webView;

  private YpayFragmentExternalLinkBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentExternalLinkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // webView and the root are the same object; a root of another type fails here with
    // ClassCastException.
    WebView webView = (WebView) rootView;

    return new YpayFragmentExternalLinkBinding((WebView) rootView, webView);
  }
}
