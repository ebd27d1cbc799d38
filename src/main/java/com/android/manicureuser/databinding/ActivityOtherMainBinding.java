/*
 * Exposes the other-user profile layout as typed, final fields. The inflate overloads create the
 * view tree from R.layout.activity_other_main and pass its root to bind. bind resolves nineteen
 * required children one by one, in the same order as the fields. Once all are found, it builds the
 * binding with the root cast to NestedScrollView. No child is wrapped in a nested binding; every
 * field holds a view. The first absent id aborts bind with a NullPointerException carrying that
 * id's resource name.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOtherMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backFinish;

  @NonNull
  public final ConstraintLayout clTopContent;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout llFansContent;

  @NonNull
  public final LinearLayout llFollowContent;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLikeContent;

  @NonNull
  public final LinearLayout llZan;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final TextView tvBeLikeNum;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegisterTime;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserFollow;

  @NonNull
  public final TextView tvZanNum;

  /**
   * Takes twenty positional parameters, with five LinearLayouts and eight TextViews among them.
   * Reordering arguments of the same type compiles silently but puts views in the wrong fields, so
   * bind's call must keep this exact order.
   */
  private ActivityOtherMainBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backFinish, @NonNull ConstraintLayout clTopContent,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivTopBg,
      @NonNull LinearLayout llFansContent, @NonNull LinearLayout llFollowContent,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llLikeContent,
      @NonNull LinearLayout llZan, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlvList, @NonNull TextView tvBeLikeNum, @NonNull TextView tvFansNum,
      @NonNull TextView tvFollowNum, @NonNull TextView tvName, @NonNull TextView tvRegisterTime,
      @NonNull TextView tvSign, @NonNull TextView tvUserFollow, @NonNull TextView tvZanNum) {
    this.rootView = rootView;
    this.backFinish = backFinish;
    this.clTopContent = clTopContent;
    this.ivAvatar = ivAvatar;
    this.ivTopBg = ivTopBg;
    this.llFansContent = llFansContent;
    this.llFollowContent = llFollowContent;
    this.llInfo = llInfo;
    this.llLikeContent = llLikeContent;
    this.llZan = llZan;
    this.refreshLayout = refreshLayout;
    this.rlvList = rlvList;
    this.tvBeLikeNum = tvBeLikeNum;
    this.tvFansNum = tvFansNum;
    this.tvFollowNum = tvFollowNum;
    this.tvName = tvName;
    this.tvRegisterTime = tvRegisterTime;
    this.tvSign = tvSign;
    this.tvUserFollow = tvUserFollow;
    this.tvZanNum = tvZanNum;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned alone, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params. Attaching happens on the next lines, and a
    // true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_other_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherMainBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so when several ids are absent, only the first one in this
      // sequence appears in the error.
      id = R.id.back_finish;
      ImageView backFinish = rootView.findViewById(id);
      if (backFinish == null) {
        break missingId;
      }

      id = R.id.cl_top_content;
      // Any class mismatch between the layout and a local's type throws ClassCastException at the
      // assignment, because findViewById casts to the local's type.
      ConstraintLayout clTopContent = rootView.findViewById(id);
      if (clTopContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The view under iv_avatar must be an ImageFilterView or a subclass of it; a plain ImageView
      // there fails the cast in this step.
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ll_fans_content;
      LinearLayout llFansContent = rootView.findViewById(id);
      if (llFansContent == null) {
        break missingId;
      }

      id = R.id.ll_follow_content;
      LinearLayout llFollowContent = rootView.findViewById(id);
      if (llFollowContent == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_like_content;
      LinearLayout llLikeContent = rootView.findViewById(id);
      if (llLikeContent == null) {
        break missingId;
      }

      id = R.id.ll_zan;
      LinearLayout llZan = rootView.findViewById(id);
      if (llZan == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The view under refreshLayout must be the library's SmartRefreshLayout, or the assignment
      // throws ClassCastException.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_list;
      RecyclerView rlvList = rootView.findViewById(id);
      if (rlvList == null) {
        break missingId;
      }

      id = R.id.tv_be_like_num;
      TextView tvBeLikeNum = rootView.findViewById(id);
      if (tvBeLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = rootView.findViewById(id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_register_time;
      TextView tvRegisterTime = rootView.findViewById(id);
      if (tvRegisterTime == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_user_follow;
      TextView tvUserFollow = rootView.findViewById(id);
      if (tvUserFollow == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = rootView.findViewById(id);
      if (tvZanNum == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a NestedScrollView. Any other class throws
      // ClassCastException even though every child was found.
      return new ActivityOtherMainBinding((NestedScrollView) rootView, backFinish, clTopContent,
          ivAvatar, ivTopBg, llFansContent, llFollowContent, llInfo, llLikeContent, llZan,
          refreshLayout, rlvList, tvBeLikeNum, tvFansNum, tvFollowNum, tvName, tvRegisterTime,
          tvSign, tvUserFollow, tvZanNum);
    }
    // Example: if every view through tv_user_follow exists but tv_zan_num does not, id is
    // R.id.tv_zan_num and the message names tv_zan_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
