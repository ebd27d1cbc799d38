/*
 * Holds typed references to the views of the dialog_shop_info layout so callers can reach them
 * without repeated lookups. The one-argument inflate passes to the three-argument inflate, which
 * inflates the layout and hands its root to bind. bind looks up each required child, then either
 * builds the binding or throws naming the first id it could not find. Every field is final and set
 * once in the private constructor, so a binding keeps the same views for its whole life. bind can
 * also be called directly on a view tree inflated elsewhere.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class DialogShopInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root returned by getRoot, not a separate child, so changing its
   * padding or children changes the whole dialog.
   */
  @NonNull
  public final ConstraintLayout clMainContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageFilterView ivShopImg;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressText;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  private DialogShopInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainContent, @NonNull ImageView ivClose,
      @NonNull ImageFilterView ivShopImg, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressText, @NonNull TextView tvMobile, @NonNull TextView tvMobileText,
      @NonNull TextView tvName, @NonNull TextView tvNameText, @NonNull TextView tvTitle,
      @NonNull View viewLine1, @NonNull View viewLine2, @NonNull View viewLine3,
      @NonNull View viewLine4, @NonNull View viewLine5) {
    this.rootView = rootView;
    this.clMainContent = clMainContent;
    this.ivClose = ivClose;
    this.ivShopImg = ivShopImg;
    this.tvAddress = tvAddress;
    this.tvAddressText = tvAddressText;
    this.tvMobile = tvMobile;
    this.tvMobileText = tvMobileText;
    this.tvName = tvName;
    this.tvNameText = tvNameText;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true, because inflate would
    // otherwise return the parent instead of the layout's root. The parent only supplies layout
    // params here, and attaching is done by addView below, so bind always receives the
    // ConstraintLayout root.
    View root = inflater.inflate(R.layout.dialog_shop_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the view that was not found. The lookups run in a fixed order, and only the first
    // missing view is reported.
    missingId: {
      // The root layout is itself the main content container.
      ConstraintLayout clMainContent = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      // findViewById is generic, so the cast to ImageView happens at this assignment. A view of
      // another type under this id throws ClassCastException rather than reaching the missing-id
      // path.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_shop_img;
      ImageFilterView ivShopImg = rootView.findViewById(id);
      if (ivShopImg == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_text;
      TextView tvAddressText = rootView.findViewById(id);
      if (tvAddressText == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_text;
      TextView tvMobileText = rootView.findViewById(id);
      if (tvMobileText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_text;
      TextView tvNameText = rootView.findViewById(id);
      if (tvNameText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = rootView.findViewById(id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line5;
      View viewLine5 = rootView.findViewById(id);
      if (viewLine5 == null) {
        break missingId;
      }

      return new DialogShopInfoBinding((ConstraintLayout) rootView, clMainContent, ivClose,
          ivShopImg, tvAddress, tvAddressText, tvMobile, tvMobileText, tvName, tvNameText, tvTitle,
          viewLine1, viewLine2, viewLine3, viewLine4, viewLine5);
    }
    // For example, if tv_mobile is absent, the lookups up to tv_address_text succeed and id still
    // holds R.id.tv_mobile. getResourceName then yields a package:id/tv_mobile style name, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
