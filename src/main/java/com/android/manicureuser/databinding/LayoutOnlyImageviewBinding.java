/*
 * Binds layout_only_imageview, a ConstraintLayout root with one ImageFilterView, ivImg, into final
 * typed fields. Both inflate overloads delegate to bind, which throws if ivImg is absent, so a
 * returned binding always holds it.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class LayoutOnlyImageviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null for any returned binding, since bind throws before construction when the lookup
   * fails.
   */
  @NonNull
  public final ImageFilterView ivImg;

  private LayoutOnlyImageviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnlyImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnlyImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_only_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnlyImageviewBinding bind(@NonNull View rootView) {
      // With one required child, a plain null check stands in for the labeled block, and the
      // exception text keeps the same format.
      ImageFilterView ivImg = rootView.findViewById(R.id.iv_img);
    if (ivImg == null) {
        String missingId = rootView.getResources().getResourceName(R.id.iv_img);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new LayoutOnlyImageviewBinding((ConstraintLayout) rootView,
          ivImg);
  }
}
