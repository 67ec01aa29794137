/*
 * Wraps a contact-editing form whose root is a ConstraintLayout: four ContactEditText fields, a
 * NestedScrollView, back and main buttons, a remove icon, a divider view and a title. The bind
 * method looks up the ten children in alphabetical order of their ids. It throws a
 * NullPointerException naming the first id that has no view. Only if all ten are found does it
 * cast the root and pass everything to the private constructor in that same order.
 */
package com.yandex.pay.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.pay.base.R;
import com.yandex.pay.base.presentation.views.buttons.BackButtonView;
import com.yandex.pay.base.presentation.views.buttons.MainButton;
import com.yandex.pay.base.presentation.views.contact.ContactEditText;

public final class YpayFragmentEditBillingContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactEditText email;

  @NonNull
  public final ContactEditText name;

  @NonNull
  public final ContactEditText phone;

  @NonNull
  public final NestedScrollView scrollArea;

  @NonNull
  public final ContactEditText surname;

  @NonNull
  public final BackButtonView ypayBackButton;

  @NonNull
  public final MainButton ypayMainButton;

  @NonNull
  public final ImageView ypayRemoveIcon;

  @NonNull
  public final View ypayShadowDivider;

  @NonNull
  public final TextView ypayTitle;

  private YpayFragmentEditBillingContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactEditText email, @NonNull ContactEditText name,
      @NonNull ContactEditText phone, @NonNull NestedScrollView scrollArea,
      @NonNull ContactEditText surname, @NonNull BackButtonView ypayBackButton,
      @NonNull MainButton ypayMainButton, @NonNull ImageView ypayRemoveIcon,
      @NonNull View ypayShadowDivider, @NonNull TextView ypayTitle) {
    this.rootView = rootView;
    this.email = email;
    this.name = name;
    this.phone = phone;
    this.scrollArea = scrollArea;
    this.surname = surname;
    this.ypayBackButton = ypayBackButton;
    this.ypayMainButton = ypayMainButton;
    this.ypayRemoveIcon = ypayRemoveIcon;
    this.ypayShadowDivider = ypayShadowDivider;
    this.ypayTitle = ypayTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YpayFragmentEditBillingContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the alphabetical order of the ids, which decides which id is reported when
    // more than one is absent.
    missingId: {
      id = R.id.email;
      ContactEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      ContactEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      ContactEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.scroll_area;
      NestedScrollView scrollArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
        break missingId;
      }

      // surname is checked after scroll_area, so a layout missing both reports scroll_area.
      id = R.id.surname;
      ContactEditText surname = ViewBindings.findChildViewById(rootView, id);
      if (surname == null) {
        break missingId;
      }

      id = R.id.ypay_back_button;
      BackButtonView ypayBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayBackButton == null) {
        break missingId;
      }

      id = R.id.ypay_main_button;
      MainButton ypayMainButton = ViewBindings.findChildViewById(rootView, id);
      if (ypayMainButton == null) {
        break missingId;
      }

      id = R.id.ypay_remove_icon;
      ImageView ypayRemoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ypayRemoveIcon == null) {
        break missingId;
      }

      id = R.id.ypay_shadow_divider;
      View ypayShadowDivider = ViewBindings.findChildViewById(rootView, id);
      if (ypayShadowDivider == null) {
        break missingId;
      }

      id = R.id.ypay_title;
      TextView ypayTitle = ViewBindings.findChildViewById(rootView, id);
      if (ypayTitle == null) {
        break missingId;
      }

      // Eleven arguments, four of them of one type; reordering them here still compiles but wires
      // the wrong field.
      return new YpayFragmentEditBillingContactBinding((ConstraintLayout) rootView, email, name,
          phone, scrollArea, surname, ypayBackButton, ypayMainButton, ypayRemoveIcon,
          ypayShadowDivider, ypayTitle);
    }
    // Reached only through a break, with id left at the failed lookup; for example, a missing
    // remove icon gives a message ending in ypay_remove_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
