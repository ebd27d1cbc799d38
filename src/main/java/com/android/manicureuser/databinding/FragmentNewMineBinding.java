/*
 * Binds the fragment_new_mine layout, whose NestedScrollView root holds 23 required views: a top
 * ConstraintLayout, an avatar, four images, five LinearLayouts, a SmartRefreshLayout, a
 * RecyclerView, a BadgeView and nine text views. inflate creates the tree and hands the root to
 * bind. bind looks up each view in field order and calls the private constructor only when all of
 * them are found. A layout edit that drops or renames any of these ids, or changes a view's type,
 * makes bind throw rather than return a partial binding.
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
import com.android.manicureuser.ui.view.reddot.BadgeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the mine fragment layout. Its root is a NestedScrollView, so getRoot and the cast
 * in bind use that type.
 */
public final class FragmentNewMineBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot returns that type, and callers get scroll methods such as
   * smoothScrollTo without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clTopContent;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivBt;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSet;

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
  public final TextView tvEditUserinfo;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowNum;

  /**
   * Declared as BadgeView rather than TextView, so the field exposes BadgeView's own API; bind
   * casts the view under tv_msg_count to this type.
   */
  @NonNull
  public final BadgeView tvMsgCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegisterTime;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvZanNum;

  /**
   * Parameter order must match the argument order in bind's return statement. Many parameters
   * share the TextView or LinearLayout type, so a swapped pair would still compile and bind the
   * wrong view without any error.
   */
  private FragmentNewMineBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clTopContent, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageView ivBt, @NonNull ImageView ivMsg, @NonNull ImageView ivSet,
      @NonNull ImageView ivTopBg, @NonNull LinearLayout llFansContent,
      @NonNull LinearLayout llFollowContent, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llLikeContent, @NonNull LinearLayout llZan,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvList,
      @NonNull TextView tvBeLikeNum, @NonNull TextView tvEditUserinfo, @NonNull TextView tvFansNum,
      @NonNull TextView tvFollowNum, @NonNull BadgeView tvMsgCount, @NonNull TextView tvName,
      @NonNull TextView tvRegisterTime, @NonNull TextView tvSign, @NonNull TextView tvToday,
      @NonNull TextView tvZanNum) {
    this.rootView = rootView;
    this.clTopContent = clTopContent;
    this.ivAvatar = ivAvatar;
    this.ivBt = ivBt;
    this.ivMsg = ivMsg;
    this.ivSet = ivSet;
    this.ivTopBg = ivTopBg;
    this.llFansContent = llFansContent;
    this.llFollowContent = llFollowContent;
    this.llInfo = llInfo;
    this.llLikeContent = llLikeContent;
    this.llZan = llZan;
    this.refreshLayout = refreshLayout;
    this.rlvList = rlvList;
    this.tvBeLikeNum = tvBeLikeNum;
    this.tvEditUserinfo = tvEditUserinfo;
    this.tvFansNum = tvFansNum;
    this.tvFollowNum = tvFollowNum;
    this.tvMsgCount = tvMsgCount;
    this.tvName = tvName;
    this.tvRegisterTime = tvRegisterTime;
    this.tvSign = tvSign;
    this.tvToday = tvToday;
    this.tvZanNum = tvZanNum;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params. attachToRoot is false, so the
    // returned view is the NestedScrollView root that bind casts.
    View root = inflater.inflate(R.layout.fragment_new_mine, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMineBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being sought, so breaking out leaves the first
    // missing id for the message below. Once one lookup fails, the views later in the order are
    // not checked.
    missingId: {
      id = R.id.cl_top_content;
      // The generic findViewById casts at the assignment, so an id that exists with a different
      // view type throws ClassCastException here instead of the missing-id exception.
      ConstraintLayout clTopContent = rootView.findViewById(id);
      if (clTopContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bt;
      ImageView ivBt = rootView.findViewById(id);
      if (ivBt == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_set;
      ImageView ivSet = rootView.findViewById(id);
      if (ivSet == null) {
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

      // These two ids match the ones in the follow fragment's binding, but each binding searches
      // only its own tree, so the shared names do not clash.
      id = R.id.refreshLayout;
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

      id = R.id.tv_edit_userinfo;
      TextView tvEditUserinfo = rootView.findViewById(id);
      if (tvEditUserinfo == null) {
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

      id = R.id.tv_msg_count;
      BadgeView tvMsgCount = rootView.findViewById(id);
      if (tvMsgCount == null) {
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

      id = R.id.tv_today;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = rootView.findViewById(id);
      if (tvZanNum == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after all 23 lookups, so a root of another
      // type throws ClassCastException at this point.
      return new FragmentNewMineBinding((NestedScrollView) rootView, clTopContent, ivAvatar, ivBt,
          ivMsg, ivSet, ivTopBg, llFansContent, llFollowContent, llInfo, llLikeContent, llZan,
          refreshLayout, rlvList, tvBeLikeNum, tvEditUserinfo, tvFansNum, tvFollowNum, tvMsgCount,
          tvName, tvRegisterTime, tvSign, tvToday, tvZanNum);
    }
    // For example, if iv_set is the only absent view, the first four lookups succeed and id holds
    // R.id.iv_set, so the message ends in id/iv_set. The views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
