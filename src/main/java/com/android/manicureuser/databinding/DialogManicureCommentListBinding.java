/*
 * Wraps the comment-list dialog's view tree in typed fields. inflate builds the tree from
 * R.layout.dialog_manicure_comment_list and passes the root to bind. bind resolves six required
 * children under a LinearLayout root: the title bar, close icon, comment text, comment container
 * and list, and the title text. A missing child stops binding with a NullPointerException naming
 * its ID. The fields are final, so every caller sees the same views for as long as it keeps the
 * binding.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.android.manicureuser.ui.view.NestedRecycleView;

public final class DialogManicureCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The capital first letter follows the layout ID Rl_title, which bind looks up by that exact
   * name.
   */
  @NonNull
  public final RelativeLayout RlTitle;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final LinearLayoutCompat llComment;

  @NonNull
  public final NestedRecycleView rvComments;

  @NonNull
  public final TextView titleDialog;

  private DialogManicureCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RlTitle, @NonNull ImageView closeDialog,
      @NonNull TextView commentContent, @NonNull LinearLayoutCompat llComment,
      @NonNull NestedRecycleView rvComments, @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.RlTitle = RlTitle;
    this.closeDialog = closeDialog;
    this.commentContent = commentContent;
    this.llComment = llComment;
    this.rvComments = rvComments;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManicureCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent drops the root's layout_ attributes and leaves the view unattached, so the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManicureCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, addView attaches the view, and a
    // null parent then throws.
    View root = inflater.inflate(R.layout.dialog_manicure_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManicureCommentListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so when a lookup returns null the break leaves it
    // naming that view; later lookups don't run.
    missingId: {
      id = R.id.Rl_title;
      RelativeLayout RlTitle = rootView.findViewById(id);
      if (RlTitle == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageView closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.comment_content;
      TextView commentContent = rootView.findViewById(id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayoutCompat llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      // Because findViewById is generic, a view with this ID that is not a NestedRecycleView
      // throws ClassCastException here instead of hitting the null check.
      NestedRecycleView rvComments = rootView.findViewById(id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.title_dialog;
      TextView titleDialog = rootView.findViewById(id);
      if (titleDialog == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, or this cast throws ClassCastException.
      return new DialogManicureCommentListBinding((LinearLayout) rootView, RlTitle, closeDialog,
          commentContent, llComment, rvComments, titleDialog);
    }
    // getResourceName gives the full "package:id/name", e.g. a missing close_dialog is reported as
    // "Missing required view with ID: <package>:id/close_dialog".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
