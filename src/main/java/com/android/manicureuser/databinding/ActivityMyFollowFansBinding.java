/*
 * Gives typed access to the follow and fans screen layout. The inflate overloads inflate
 * R.layout.activity_my_follow_fans and pass the root to bind. bind resolves six required children
 * in order and stores them, with the root, through the private constructor. The title bar is
 * exposed as a nested LayoutTitleBarBinding. A missing id stops bind with a NullPointerException
 * that carries the resource name of the first absent view.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyFollowFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final View lineView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final TextView tvNoFans;

  @NonNull
  public final TextView tvNoFollow;

  private ActivityMyFollowFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBarBinding layoutTitle, @NonNull View lineView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvList,
      @NonNull TextView tvNoFans, @NonNull TextView tvNoFollow) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.lineView = lineView;
    this.refreshLayout = refreshLayout;
    this.rlvList = rlvList;
    this.tvNoFans = tvNoFans;
    this.tvNoFollow = tvNoFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFollowFansBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no container and no
    // layout params taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFollowFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, never by the inflater. This keeps the root as the return
    // value in both cases. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_follow_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFollowFansBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_title;
      // Looked up as a generic View because only the LayoutTitleBarBinding wrapped around it is
      // stored.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.line_view;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_list;
      // The element type comes from the local, so a view under rlv_list that is not a RecyclerView
      // throws ClassCastException instead of failing the null check.
      RecyclerView rlvList = rootView.findViewById(id);
      if (rlvList == null) {
        break missingId;
      }

      id = R.id.tv_no_fans;
      TextView tvNoFans = rootView.findViewById(id);
      if (tvNoFans == null) {
        break missingId;
      }

      id = R.id.tv_no_follow;
      TextView tvNoFollow = rootView.findViewById(id);
      if (tvNoFollow == null) {
        break missingId;
      }

      // Arguments are matched by position. tvNoFans and tvNoFollow are both TextView, so swapping
      // them would still compile but fill the wrong fields. The root cast also requires a
      // ConstraintLayout root.
      return new ActivityMyFollowFansBinding((ConstraintLayout) rootView, binding_layoutTitle,
          lineView, refreshLayout, rlvList, tvNoFans, tvNoFollow);
    }
    // Turns the int id left by the failed step into its resource name, so the message names the
    // view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
