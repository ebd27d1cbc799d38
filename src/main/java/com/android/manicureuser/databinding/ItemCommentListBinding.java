/*
 * Binds the item_comment_list layout: a ConstraintLayout root with a head image, name and position
 * labels, comment text, a follow label, a FlexboxLayout and a nested RecyclerView for replies.
 * inflate inflates the layout and hands the tree to bind. bind checks eight child ids in order and
 * builds the binding only when every one is found, otherwise it throws a NullPointerException
 * naming the first absent id. objComment is the root itself rather than a child, so it and
 * getRoot() refer to the same view.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemCommentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView childComments;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final FlexboxLayout flContent;

  @NonNull
  public final ImageFilterView headImg;

  /**
   * Refers to the same view as rootView, so a change made through either field is visible through
   * the other.
   */
  @NonNull
  public final ConstraintLayout objComment;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPosition;

  private ItemCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView childComments, @NonNull TextView commentContent,
      @NonNull TextView createTime, @NonNull FlexboxLayout flContent,
      @NonNull ImageFilterView headImg, @NonNull ConstraintLayout objComment,
      @NonNull TextView tvFollow, @NonNull TextView userName, @NonNull TextView userPosition) {
    this.rootView = rootView;
    this.childComments = childComments;
    this.commentContent = commentContent;
    this.createTime = createTime;
    this.flContent = flContent;
    this.headImg = headImg;
    this.objComment = objComment;
    this.tvFollow = tvFollow;
    this.userName = userName;
    this.userPosition = userPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens in the next
    // step and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentListBinding bind(@NonNull View rootView) {
    int id;
    // The label block lets any failed lookup jump straight to the error path with id still set.
    // For example, if fl_content is missing, the head_img, tv_follow, user_name and user_position
    // checks are skipped, and the message names fl_content.
    missingId: {
      id = R.id.child_comments;
      RecyclerView childComments = rootView.findViewById(id);
      if (childComments == null) {
        break missingId;
      }

      id = R.id.comment_content;
      TextView commentContent = rootView.findViewById(id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FlexboxLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.head_img;
      ImageFilterView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      // objComment is the root itself rather than a child found by id, so this step has no null
      // check; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout objComment = (ConstraintLayout) rootView;

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_position;
      TextView userPosition = rootView.findViewById(id);
      if (userPosition == null) {
        break missingId;
      }

      return new ItemCommentListBinding((ConstraintLayout) rootView, childComments, commentContent,
          createTime, flContent, headImg, objComment, tvFollow, userName, userPosition);
    }
    // getResourceName converts the integer id into its full resource name, so the exception
    // identifies the layout child rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
