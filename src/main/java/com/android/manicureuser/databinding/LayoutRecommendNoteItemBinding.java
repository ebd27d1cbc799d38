/*
 * Binds layout_recommend_note_item into final typed fields: ImageFilterViews ivPhoto and
 * ivProductImg, and TextViews tvNickName, tvProductName and tvZanCount. Its ConstraintLayout root
 * serves as both rootView and content. bind casts the root before any lookup, resolves the five
 * children in a fixed order, and throws naming the first missing ID. Each inflate overload ends in
 * that same bind.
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
 * 优选笔记
 */
public final class LayoutRecommendNoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the cast root in bind rather than by ID, so it refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageFilterView ivPhoto;

  @NonNull
  public final ImageFilterView ivProductImg;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvZanCount;

  /**
   * Private, so instances come only from bind with all children found.
   */
  private LayoutRecommendNoteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageFilterView ivPhoto,
      @NonNull ImageFilterView ivProductImg, @NonNull TextView tvNickName,
      @NonNull TextView tvProductName, @NonNull TextView tvZanCount) {
    this.rootView = rootView;
    this.content = content;
    this.ivPhoto = ivPhoto;
    this.ivProductImg = ivProductImg;
    this.tvNickName = tvNickName;
    this.tvProductName = tvProductName;
    this.tvZanCount = tvZanCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The addView below attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recommend_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
   * before any child is checked.
   */
  @NonNull
  public static LayoutRecommendNoteItemBinding bind(@NonNull View rootView) {
      // The root view doubles as the "content" view
      ConstraintLayout content = (ConstraintLayout) rootView;
    int id;
    // The order is iv_photo, iv_product_img, tv_nick_name, tv_product_name, then tv_zan_count. For
    // example, with tv_nick_name missing, id equals R.id.tv_nick_name at the break, and the later
    // lookups never run.
    missingId: {
      id = R.id.iv_photo;
      ImageFilterView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_product_img;
      ImageFilterView ivProductImg = rootView.findViewById(id);
      if (ivProductImg == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_zan_count;
      TextView tvZanCount = rootView.findViewById(id);
      if (tvZanCount == null) {
        break missingId;
      }

      // The first argument casts the same rootView again, so rootView and content end up as one
      // reference.
      return new LayoutRecommendNoteItemBinding((ConstraintLayout) rootView, content,
          ivPhoto, ivProductImg, tvNickName, tvProductName, tvZanCount);
    }
    // getResourceName turns the ID that failed into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
