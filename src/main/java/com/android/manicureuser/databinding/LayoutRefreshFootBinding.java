/*
 * Binds layout_refresh_foot, a ConstraintLayout root with an ImageView ivLoading and a TextView
 * tvLoadingText, into final typed fields. Both inflate overloads delegate to bind. bind finds the
 * two children in order and throws on the first missing one, so a returned binding holds no null
 * view.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class LayoutRefreshFootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoadingText;

  /**
   * Private, so each instance comes from bind after both lookups succeed.
   */
  private LayoutRefreshFootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading, @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The addView below does the attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_refresh_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshFootBinding bind(@NonNull View rootView) {
    int id;
    // If iv_loading is found but tv_loading_text is not, id holds R.id.tv_loading_text at the
    // break, and that name goes into the exception.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = rootView.findViewById(id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutRefreshFootBinding((ConstraintLayout) rootView, ivLoading, tvLoadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
