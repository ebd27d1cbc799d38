/*
 * Gives typed access to the views of the dialog_version_update layout: a cancel image, a confirm
 * text, a top image, a scroll view, and the title and content texts. inflate builds the layout and
 * passes its root to bind. bind resolves all six children by id and constructs the binding only
 * when each one is found. The root must be a ConstraintLayout, because both bind and getRoot use
 * that type.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class DialogVersionUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnUpdateCancel;

  @NonNull
  public final TextView btnUpdateSure;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateTitle;

  /**
   * Reached only from bind, after all six lookups have succeeded.
   */
  private DialogVersionUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnUpdateCancel, @NonNull TextView btnUpdateSure,
      @NonNull ImageView ivTopBg, @NonNull ScrollView scrollView2,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.btnUpdateCancel = btnUpdateCancel;
    this.btnUpdateSure = btnUpdateSure;
    this.ivTopBg = ivTopBg;
    this.scrollView2 = scrollView2;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root, not the parent;
    // any attaching is left to addView below.
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id of the first view not
    // found, and the error message names that view rather than a later one.
    missingId: {
      id = R.id.btn_update_cancel;
      ImageView btnUpdateCancel = rootView.findViewById(id);
      if (btnUpdateCancel == null) {
        break missingId;
      }

      id = R.id.btn_update_sure;
      TextView btnUpdateSure = rootView.findViewById(id);
      if (btnUpdateSure == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      // The lookups search the whole tree from the root, so tvUpdateContent is found whether or
      // not it sits inside this scroll view.
      id = R.id.scrollView2;
      ScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = rootView.findViewById(id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_title;
      TextView tvUpdateTitle = rootView.findViewById(id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every lookup, so a root of another type fails
      // with ClassCastException only when all six ids exist.
      return new DialogVersionUpdateBinding((ConstraintLayout) rootView, btnUpdateCancel,
          btnUpdateSure, ivTopBg, scrollView2, tvUpdateContent, tvUpdateTitle);
    }
    // getResourceName gives the full package:id/name form. For example, if btn_update_sure is
    // missing, the message ends in id/btn_update_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
