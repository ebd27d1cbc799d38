/*
 * Gives typed access to the views of the activity_release layout: a nested ConstraintLayout, an
 * ImageView, two EditTexts, a RecyclerView, a RelativeLayout, six TextViews, three plain Views and
 * a title bar held through LayoutTitleBarBinding. Both inflate overloads build the tree and pass
 * its root to bind, which resolves sixteen ids in a fixed order. bind returns a binding only when
 * all of them exist. Otherwise it throws a NullPointerException naming the first missing one.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class ActivityReleaseBinding implements ViewBinding {
  /**
   * The layout root; clShopContent below is a separate, nested ConstraintLayout, not this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btRelease;

  @NonNull
  public final ConstraintLayout clShopContent;

  @NonNull
  public final EditText etWriteSign;

  @NonNull
  public final ImageView ivShopPhoto;

  /**
   * Binding of the included title bar, not the bare view; its children are reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlGoInput;

  @NonNull
  public final RecyclerView rlvImg;

  @NonNull
  public final TextView tvGoInput;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopText;

  @NonNull
  public final TextView tvShopTitle;

  @NonNull
  public final TextView tvTips;

  /**
   * Typed as EditText, the same type bind uses when it looks up tv_title.
   */
  @NonNull
  public final EditText tvTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  private ActivityReleaseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btRelease,
      @NonNull ConstraintLayout clShopContent, @NonNull EditText etWriteSign,
      @NonNull ImageView ivShopPhoto, @NonNull LayoutTitleBarBinding layoutTitle,
      @NonNull RelativeLayout rlGoInput, @NonNull RecyclerView rlvImg, @NonNull TextView tvGoInput,
      @NonNull TextView tvShopAddress, @NonNull TextView tvShopText, @NonNull TextView tvShopTitle,
      @NonNull TextView tvTips, @NonNull EditText tvTitle, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.btRelease = btRelease;
    this.clShopContent = clShopContent;
    this.etWriteSign = etWriteSign;
    this.ivShopPhoto = ivShopPhoto;
    this.layoutTitle = layoutTitle;
    this.rlGoInput = rlGoInput;
    this.rlvImg = rlvImg;
    this.tvGoInput = tvGoInput;
    this.tvShopAddress = tvShopAddress;
    this.tvShopText = tvShopText;
    this.tvShopTitle = tvShopTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is held false and attaching is done by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block with id still set to it. For example, if
    // rlv_img and tv_tips are both missing, six lookups succeed, the seventh fails at rlv_img, and
    // tv_tips is never checked.
    missingId: {
      id = R.id.bt_release;
      TextView btRelease = rootView.findViewById(id);
      if (btRelease == null) {
        break missingId;
      }

      id = R.id.cl_shop_content;
      ConstraintLayout clShopContent = rootView.findViewById(id);
      if (clShopContent == null) {
        break missingId;
      }

      id = R.id.et_write_sign;
      EditText etWriteSign = rootView.findViewById(id);
      if (etWriteSign == null) {
        break missingId;
      }

      id = R.id.iv_shop_photo;
      ImageView ivShopPhoto = rootView.findViewById(id);
      if (ivShopPhoto == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Wrapped only after the null check, so LayoutTitleBarBinding.bind is never called with null
      // from here.
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.rl_go_input;
      RelativeLayout rlGoInput = rootView.findViewById(id);
      if (rlGoInput == null) {
        break missingId;
      }

      id = R.id.rlv_img;
      RecyclerView rlvImg = rootView.findViewById(id);
      if (rlvImg == null) {
        break missingId;
      }

      id = R.id.tv_go_input;
      TextView tvGoInput = rootView.findViewById(id);
      if (tvGoInput == null) {
        break missingId;
      }

      id = R.id.tv_shop_address;
      TextView tvShopAddress = rootView.findViewById(id);
      if (tvShopAddress == null) {
        break missingId;
      }

      id = R.id.tv_shop_text;
      TextView tvShopText = rootView.findViewById(id);
      if (tvShopText == null) {
        break missingId;
      }

      id = R.id.tv_shop_title;
      TextView tvShopTitle = rootView.findViewById(id);
      if (tvShopTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The generic lookup casts at this assignment, so a view under tv_title that is not an
      // EditText throws ClassCastException rather than reaching the error path.
      EditText tvTitle = rootView.findViewById(id);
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

      // Reached only after all sixteen lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityReleaseBinding((ConstraintLayout) rootView, btRelease, clShopContent,
          etWriteSign, ivShopPhoto, binding_layoutTitle, rlGoInput, rlvImg, tvGoInput,
          tvShopAddress, tvShopText, tvShopTitle, tvTips, tvTitle, viewLine1, viewLine2,
          viewLine3);
    }
    // getResourceName gives the failing id's package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
