/*
 * Binds layout_footer_item, whose FrameLayout root holds a ProgressBar and a TypefaceTextView
 * named retryButton, into final typed fields. inflate produces the tree and delegates to bind, so
 * both entry points share the same check that each child exists before a binding is built.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.android.manicureuser.ui.view.TypefaceTextView;

public final class LayoutFooterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TypefaceTextView retryButton;

  /**
   * Private, so each instance comes from bind with both children already found.
   */
  private LayoutFooterItemBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TypefaceTextView retryButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to addView, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterItemBinding bind(@NonNull View rootView) {
    int id;
    // If progressBar is found but retryButton is not, id holds R.id.retryButton at the break, and
    // that is the name used in the exception.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      TypefaceTextView retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new LayoutFooterItemBinding((FrameLayout) rootView, progressBar, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
