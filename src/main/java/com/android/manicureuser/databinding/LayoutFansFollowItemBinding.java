/*
 * Binds the layout_fans_follow_item view tree into final typed fields: an ImageFilterView ivPhoto
 * and five TextViews named for nickname, relationship and three follow states. Each inflate
 * overload creates the tree and hands it to bind. bind looks up the six children in a fixed order
 * and either builds the binding or throws with the name of the first missing ID. Callers then read
 * the public fields directly, and getRoot returns the ConstraintLayout that holds them.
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
 * 关注 粉丝列表item
 */
public final class LayoutFansFollowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivPhoto;

  @NonNull
  public final TextView tvAlreadyFollow;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGoFollow;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRelationship;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the tree.
   */
  private LayoutFansFollowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivPhoto, @NonNull TextView tvAlreadyFollow,
      @NonNull TextView tvFollow, @NonNull TextView tvGoFollow, @NonNull TextView tvNickname,
      @NonNull TextView tvRelationship) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvAlreadyFollow = tvAlreadyFollow;
    this.tvFollow = tvFollow;
    this.tvGoFollow = tvGoFollow;
    this.tvNickname = tvNickname;
    this.tvRelationship = tvRelationship;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent-derived layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFansFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to derive layout params. Attaching happens in the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fans_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFansFollowItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if both tv_follow and
    // tv_nickname are absent, id still holds R.id.tv_follow when the block is left, so only that
    // name is reported.
    missingId: {
      id = R.id.iv_photo;
      ImageFilterView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_already_follow;
      TextView tvAlreadyFollow = rootView.findViewById(id);
      if (tvAlreadyFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_go_follow;
      TextView tvGoFollow = rootView.findViewById(id);
      if (tvGoFollow == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      TextView tvRelationship = rootView.findViewById(id);
      if (tvRelationship == null) {
        break missingId;
      }

      // Every lookup succeeded to reach here. The cast throws ClassCastException if the inflated
      // root is not a ConstraintLayout.
      return new LayoutFansFollowItemBinding((ConstraintLayout) rootView, ivPhoto, tvAlreadyFollow,
          tvFollow, tvGoFollow, tvNickname, tvRelationship);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
