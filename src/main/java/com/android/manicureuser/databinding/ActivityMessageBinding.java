/*
 * Wraps the message screen layout in typed fields. Each inflate overload inflates
 * R.layout.activity_message and hands the root to bind. bind looks up each required child by id in
 * a fixed order and passes them to the private constructor. The root and six children are kept in
 * final fields, so each lookup runs once per binding. The title bar is kept as its own
 * LayoutTitleBarBinding rather than as a raw view. If any required id is absent, bind throws a
 * NullPointerException naming that id, and no binding is created.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final View line;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final TextView tvNoMsg;

  private ActivityMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull LayoutTitleBarBinding layoutTitle,
      @NonNull View line, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlvList, @NonNull TextView tvNoMsg) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.refreshLayout = refreshLayout;
    this.rlvList = rlvList;
    this.tvNoMsg = tvNoMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached, with no container to build its layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params that suit it.
    // Attaching is always left to the next step. With attachToParent true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideline2;
      // findViewById takes its result type from this local. A view with this id that is not a
      // Guideline throws ClassCastException here instead of returning null.
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View because the field keeps the nested binding built from it on the
      // next line, not the view itself.
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_list;
      RecyclerView rlvList = rootView.findViewById(id);
      if (rlvList == null) {
        break missingId;
      }

      id = R.id.tv_no_msg;
      TextView tvNoMsg = rootView.findViewById(id);
      if (tvNoMsg == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout. Any other root class throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityMessageBinding((ConstraintLayout) rootView, guideline2,
          binding_layoutTitle, line, refreshLayout, rlvList, tvNoMsg);
    }
    // Example: if guideline2 is found but layout_title is not, id still holds R.id.layout_title.
    // The message then names layout_title, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
