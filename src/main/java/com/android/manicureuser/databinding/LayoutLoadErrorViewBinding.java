/*
 * Binds layout_load_error_view: a RelativeLayout root and a TypefaceTextView named loadErrorText.
 * bind checks for the text view by ID but takes loadErrorkRootView from the root itself. That
 * makes the two RelativeLayout fields one object.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.android.manicureuser.ui.view.TypefaceTextView;

public final class LayoutLoadErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TypefaceTextView loadErrorText;

  /**
   * Same reference as rootView: bind fills it from the root rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout loadErrorkRootView;

  private LayoutLoadErrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TypefaceTextView loadErrorText, @NonNull RelativeLayout loadErrorkRootView) {
    this.rootView = rootView;
    this.loadErrorText = loadErrorText;
    this.loadErrorkRootView = loadErrorkRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_load_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadErrorViewBinding bind(@NonNull View rootView) {
      // With a single required child, a direct null check stands in for the labeled block, and the
      // exception message keeps the same format.
      TypefaceTextView loadErrorText = rootView.findViewById(R.id.loadErrorText);
      if (loadErrorText == null) {
          String missingId = rootView.getResources().getResourceName(R.id.loadErrorText);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      // The root is cast, not searched for, so no ID check applies. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout loadErrorkRootView = (RelativeLayout) rootView;
      return new LayoutLoadErrorViewBinding((RelativeLayout) rootView, loadErrorText, loadErrorkRootView);
  }
}
