/*
 * Binds the dialog_wait_progressbar layout, whose LinearLayout root holds a single
 * CircularProgressView found under pb_view. inflate builds the layout, and bind checks for that
 * view, throwing with its resource name if it is absent and otherwise wrapping the root and the
 * view.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.android.manicureuser.ui.view.CircularProgressView;

public final class DialogWaitProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressView pbView;

  private DialogWaitProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressView pbView) {
    this.rootView = rootView;
    this.pbView = pbView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the LinearLayout root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_wait_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitProgressbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_view;
      CircularProgressView pbView = rootView.findViewById(id);
      if (pbView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after the progress
      // view has already been found.
      return new DialogWaitProgressbarBinding((LinearLayout) rootView, pbView);
    }
    // pb_view is the only lookup, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
