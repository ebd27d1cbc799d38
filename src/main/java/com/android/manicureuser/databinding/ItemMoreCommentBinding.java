/*
 * Binds the item_more_comment layout's ConstraintLayout root and its single TextView, either by
 * inflating the layout or by binding an existing tree. Both inflate overloads end in bind, which
 * throws a NullPointerException if show_more_comment is not found.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class ItemMoreCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView showMoreComment;

  private ItemMoreCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView showMoreComment) {
    this.rootView = rootView;
    this.showMoreComment = showMoreComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the root is attached by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_more_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before the lookup so the error path can name show_more_comment if it is
      // absent.
      id = R.id.show_more_comment;
      TextView showMoreComment = rootView.findViewById(id);
      if (showMoreComment == null) {
        break missingId;
      }

      return new ItemMoreCommentBinding((ConstraintLayout) rootView, showMoreComment);
    }
    // The resource name makes the exception readable, showing the child's id name instead of its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
