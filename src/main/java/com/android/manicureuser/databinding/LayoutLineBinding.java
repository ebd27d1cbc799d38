/*
 * Holds the root view of layout_line and exposes no child fields, so the binding is a typed handle
 * on whatever view that layout inflates to.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

import java.util.Objects;

public final class LayoutLineBinding implements ViewBinding {
  /**
   * Typed as plain View because bind applies no subclass cast to the root.
   */
  @NonNull
  private final View rootView;

  private LayoutLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check. A null argument throws
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    return new LayoutLineBinding(rootView);
  }
}
