/*
 * Gives typed access to layout_title_bar: a RelativeLayout root with two ImageViews, two TextViews
 * and a plain View. inflate builds the tree and defers to bind, which finds each child by id in
 * order and throws on the first one absent. titleBar is not looked up; it is the root cast to
 * RelativeLayout, so it and getRoot() return the same object.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View type, so any view class with id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivNavigateBefore;

  @NonNull
  public final ImageView ivShare;

  /**
   * Same object as rootView, so changing its visibility or padding changes the whole bar.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView ivNavigateBefore, @NonNull ImageView ivShare,
      @NonNull RelativeLayout titleBar, @NonNull TextView tvRightText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivNavigateBefore = ivNavigateBefore;
    this.ivShare = ivShare;
    this.titleBar = titleBar;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps root as the inflated RelativeLayout, which bind casts; passing true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      ImageView ivNavigateBefore = rootView.findViewById(R.id.ivNavigateBefore);
      if (ivNavigateBefore == null) {
        id = R.id.ivNavigateBefore;
        break missingId;
      }
      ImageView ivShare = rootView.findViewById(R.id.ivShare);
      if (ivShare == null) {
        id = R.id.ivShare;
        break missingId;
      }
      // If the root is not a RelativeLayout, this throws ClassCastException after divider and both
      // ImageViews were already found.
      RelativeLayout titleBar = (RelativeLayout) rootView;
      TextView tvRightText = rootView.findViewById(R.id.tvRightText);
      if (tvRightText == null) {
        id = R.id.tvRightText;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }
      return new LayoutTitleBarBinding((RelativeLayout) rootView, divider, ivNavigateBefore, ivShare,
          titleBar, tvRightText, tvTitle);
    }
    // Example: a layout without ivShare stops the chain there and throws with a message ending in
    // id/ivShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
