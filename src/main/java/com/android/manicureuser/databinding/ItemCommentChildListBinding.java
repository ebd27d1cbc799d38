/*
 * Binds the item_comment_child_list layout: a LinearLayout root holding a head image, a
 * name-and-time row, the comment text and three more labels. Both inflate overloads delegate to
 * bind, which resolves seven child ids in order. bind stops at the first absent id and throws a
 * NullPointerException with its resource name. objReply is not looked up by id but is the root
 * itself, so getRoot() and objReply return the same view, and a listener or state set through one
 * is seen through the other.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class ItemCommentChildListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final ImageFilterView headImg;

  @NonNull
  public final LinearLayout llNameTime;

  /**
   * Same object as rootView, assigned in bind from the root rather than found among the children.
   */
  @NonNull
  public final LinearLayout objReply;

  @NonNull
  public final TextView tvChildFollow;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPosition;

  private ItemCommentChildListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentContent, @NonNull TextView createTime,
      @NonNull ImageFilterView headImg, @NonNull LinearLayout llNameTime,
      @NonNull LinearLayout objReply, @NonNull TextView tvChildFollow, @NonNull TextView userName,
      @NonNull TextView userPosition) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.createTime = createTime;
    this.headImg = headImg;
    this.llNameTime = llNameTime;
    this.objReply = objReply;
    this.tvChildFollow = tvChildFollow;
    this.userName = userName;
    this.userPosition = userPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentChildListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take that parent's layout
    // params; the separate addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_child_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentChildListBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each lookup so the failure message always reports the view that
    // broke the chain. For example, a missing user_name skips only the user_position check, and
    // the message names user_name.
    missingId: {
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

      id = R.id.head_img;
      ImageFilterView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.ll_name_time;
      LinearLayout llNameTime = rootView.findViewById(id);
      if (llNameTime == null) {
        break missingId;
      }

      // There is no lookup and no id assignment here because the root view is reused; only the
      // cast can fail. If a later break occurs, id names that later missing child, not this one.
      LinearLayout objReply = (LinearLayout) rootView;

      id = R.id.tv_child_follow;
      TextView tvChildFollow = rootView.findViewById(id);
      if (tvChildFollow == null) {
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

      return new ItemCommentChildListBinding((LinearLayout) rootView, commentContent, createTime,
          headImg, llNameTime, objReply, tvChildFollow, userName, userPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
