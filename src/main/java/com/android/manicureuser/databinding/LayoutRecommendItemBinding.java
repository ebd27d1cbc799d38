/*
 * Binds layout_recommend_item into final typed fields: two ImageFilterViews, headImage and
 * ivProductImg, and TextViews tvLike, tvName and tvProductName. The root ConstraintLayout fills
 * both rootView and content. Each inflate overload ends in bind. bind casts the root first, then
 * resolves the five children in a fixed order, and either returns a complete binding or throws
 * naming the first missing ID.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

/**
 * 优选
 */
public final class LayoutRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same reference as rootView, because bind passes the cast root for both, so it is not found by
   * an ID lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageFilterView headImage;

  @NonNull
  public final ImageFilterView ivProductImg;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProductName;

  /**
   * Private, so instances come only from bind, which has checked every child.
   */
  private LayoutRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageFilterView headImage,
      @NonNull ImageFilterView ivProductImg, @NonNull TextView tvLike, @NonNull TextView tvName,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.content = content;
    this.headImage = headImage;
    this.ivProductImg = ivProductImg;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The addView below attaches the root and fails if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
   * ClassCastException even when every child exists.
   */
  @NonNull
  public static LayoutRecommendItemBinding bind(@NonNull View rootView) {
      // The root view doubles as the "content" view
      ConstraintLayout content = (ConstraintLayout) rootView;
      int id;
      // The order is head_image, iv_product_img, tv_like, tv_name, then tv_product_name. For
      // example, if tv_like is missing, id holds R.id.tv_like at the break, and the last two
      // lookups are skipped.
      missingId: {
          id = R.id.head_image;
          ImageFilterView headImage = rootView.findViewById(id);
          if (headImage == null) {
              break missingId;
          }

          id = R.id.iv_product_img;
          ImageFilterView ivProductImg = rootView.findViewById(id);
          if (ivProductImg == null) {
              break missingId;
          }

          id = R.id.tv_like;
          TextView tvLike = rootView.findViewById(id);
          if (tvLike == null) {
              break missingId;
          }

          id = R.id.tv_name;
          TextView tvName = rootView.findViewById(id);
          if (tvName == null) {
              break missingId;
          }

          id = R.id.tv_product_name;
          TextView tvProductName = rootView.findViewById(id);
          if (tvProductName == null) {
              break missingId;
          }

          // Passing content twice makes rootView and content one object, so getRoot and content
          // return the same view.
          return new LayoutRecommendItemBinding(content, content, headImage, ivProductImg, tvLike, tvName, tvProductName);
      }
      // Reached only by a break. id still holds the ID that failed, and getResourceName turns it
      // into a readable name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
