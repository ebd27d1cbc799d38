/*
 * Binds the activity_main_new layout to typed fields: a FrameLayout, a close image, a
 * RelativeLayout, a text view, and an included navigation bar that gets its own nested
 * LayoutBottomNavigationBarBinding. Both inflate overloads end in bind. bind resolves the five
 * children by id, throwing a NullPointerException that names the first missing one, and otherwise
 * builds the holder whose getRoot is the ConstraintLayout root.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class ActivityMainNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout homeActivityFragContainer;

  @NonNull
  public final ImageView ivClose;

  /**
   * Nested binding, so navigation bar views are reached through its fields rather than through
   * this class.
   */
  @NonNull
  public final LayoutBottomNavigationBarBinding navigationBar;

  @NonNull
  public final RelativeLayout rlLoginView;

  @NonNull
  public final TextView tvLogin;

  private ActivityMainNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout homeActivityFragContainer, @NonNull ImageView ivClose,
      @NonNull LayoutBottomNavigationBarBinding navigationBar,
      @NonNull RelativeLayout rlLoginView, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.homeActivityFragContainer = homeActivityFragContainer;
    this.ivClose = ivClose;
    this.navigationBar = navigationBar;
    this.rlLoginView = rlLoginView;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is attached below just when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Lookups stop at the first null; later ids are not searched.
    missingId: {
      id = R.id.homeActivityFragContainer;
      FrameLayout homeActivityFragContainer = rootView.findViewById(id);
      if (homeActivityFragContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      View navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }
      // Bound before rl_login_view and tv_login are checked, so an exception from the nested bind
      // surfaces ahead of any missing-view error for those two.
      LayoutBottomNavigationBarBinding binding_navigationBar = LayoutBottomNavigationBarBinding.bind(navigationBar);

      id = R.id.rl_login_view;
      RelativeLayout rlLoginView = rootView.findViewById(id);
      if (rlLoginView == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      return new ActivityMainNewBinding((ConstraintLayout) rootView, homeActivityFragContainer,
          ivClose, binding_navigationBar, rlLoginView, tvLogin);
    }
    // For a missing tv_login the message ends with a name of the form package:id/tv_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
