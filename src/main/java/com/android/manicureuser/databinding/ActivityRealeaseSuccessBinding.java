/*
 * Gives typed access to the views of the activity_realease_success layout: a title bar held
 * through its own LayoutTitleBarBinding, a SmartRefreshLayout and a RecyclerView. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up the three required views
 * by id in a fixed order. It either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find, so a caller never gets a partly
 * filled binding.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRealeaseSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding of the included title bar rather than the bare view, so its child views are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvReleaseSuccessContent;

  private ActivityRealeaseSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBarBinding layoutTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlvReleaseSuccessContent) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.refreshLayout = refreshLayout;
    this.rlvReleaseSuccessContent = rlvReleaseSuccessContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealeaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealeaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot stays
    // false and attaching is done by hand below. When attachToParent is true, parent must not be
    // null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_realease_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealeaseSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_release_success_content;
      RecyclerView rlvReleaseSuccessContent = rootView.findViewById(id);
      if (rlvReleaseSuccessContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with a ClassCastException.
      return new ActivityRealeaseSuccessBinding((ConstraintLayout) rootView, binding_layoutTitle,
          refreshLayout, rlvReleaseSuccessContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
