/*
 * Binds a dialog layout whose root is a LinearLayoutCompat holding one EditText, giving typed
 * access to both views. Callers either inflate the layout, which then binds the new root, or pass
 * an already inflated root to bind. bind looks up the text field by id and throws with that id's
 * resource name if it is absent, so a returned binding always has both views set.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class ManicureCommentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText commentContent;

  @NonNull
  public final LinearLayoutCompat llComment;

  private ManicureCommentDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText commentContent, @NonNull LinearLayoutCompat llComment) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.llComment = llComment;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ManicureCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManicureCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets the parent supply
    // layout params, while bind still receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.manicure_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManicureCommentDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.comment_content;
      EditText commentContent = rootView.findViewById(id);
      if (commentContent == null) {
        break missingId;
      }

      // llComment is the root itself, so it and getRoot return the same view. A root that is not a
      // LinearLayoutCompat fails here with a ClassCastException.
      LinearLayoutCompat llComment = (LinearLayoutCompat) rootView;

      return new ManicureCommentDialogBinding((LinearLayoutCompat) rootView, commentContent,
          llComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
