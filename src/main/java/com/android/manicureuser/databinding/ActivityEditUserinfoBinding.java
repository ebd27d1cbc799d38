/*
 * Holds typed, non-null handles to the activity_edit_userinfo layout: rows for photo, nickname,
 * gender and signature, their labels and enter icons, plus the title bar wrapped in a nested
 * LayoutTitleBarBinding. The inflate overloads build the layout and delegate to bind. bind
 * resolves every required id in turn and stops at the first absent one with a NullPointerException
 * carrying its resource name. Only when all fourteen children are present does it create the
 * holder, whose getRoot returns the ConstraintLayout root.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class ActivityEditUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGenderEnter;

  @NonNull
  public final ImageView ivNicknameEnter;

  /**
   * ImageFilterView comes from the ConstraintLayout utilities; the element at iv_photo must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageFilterView ivPhoto;

  @NonNull
  public final ImageView ivPhotoEnter;

  @NonNull
  public final ImageView ivSignEnter;

  /**
   * Wraps the view found at layout_title, so title bar views are reached as layoutTitle's own
   * fields.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rlUserSign;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignText;

  /**
   * Callable only from bind, after each argument has passed its null check.
   */
  private ActivityEditUserinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGenderEnter, @NonNull ImageView ivNicknameEnter,
      @NonNull ImageFilterView ivPhoto, @NonNull ImageView ivPhotoEnter,
      @NonNull ImageView ivSignEnter, @NonNull LayoutTitleBarBinding layoutTitle,
      @NonNull RelativeLayout rlGender, @NonNull RelativeLayout rlNickname,
      @NonNull RelativeLayout rlPhoto, @NonNull RelativeLayout rlUserSign,
      @NonNull TextView tvGender, @NonNull TextView tvNickname, @NonNull TextView tvSign,
      @NonNull TextView tvSignText) {
    this.rootView = rootView;
    this.ivGenderEnter = ivGenderEnter;
    this.ivNicknameEnter = ivNicknameEnter;
    this.ivPhoto = ivPhoto;
    this.ivPhotoEnter = ivPhotoEnter;
    this.ivSignEnter = ivSignEnter;
    this.layoutTitle = layoutTitle;
    this.rlGender = rlGender;
    this.rlNickname = rlNickname;
    this.rlPhoto = rlPhoto;
    this.rlUserSign = rlUserSign;
    this.tvGender = tvGender;
    this.tvNickname = tvNickname;
    this.tvSign = tvSign;
    this.tvSignText = tvSignText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent, which also leaves the root without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. The parent only supplies layout params, and
    // addView below does the attach when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserinfoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Lookups run in this order and stop at the first null, so later views are never searched once
    // one is missing.
    missingId: {
      id = R.id.iv_gender_enter;
      ImageView ivGenderEnter = rootView.findViewById(id);
      if (ivGenderEnter == null) {
        break missingId;
      }

      id = R.id.iv_nickname_enter;
      ImageView ivNicknameEnter = rootView.findViewById(id);
      if (ivNicknameEnter == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageFilterView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_enter;
      ImageView ivPhotoEnter = rootView.findViewById(id);
      if (ivPhotoEnter == null) {
        break missingId;
      }

      id = R.id.iv_sign_enter;
      ImageView ivSignEnter = rootView.findViewById(id);
      if (ivSignEnter == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Built right after its view is found, so the nested bind runs before the remaining lookups
      // and any exception it throws leaves this method first.
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.rl_gender;
      RelativeLayout rlGender = rootView.findViewById(id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      RelativeLayout rlNickname = rootView.findViewById(id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.rl_photo;
      RelativeLayout rlPhoto = rootView.findViewById(id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.rl_user_sign;
      RelativeLayout rlUserSign = rootView.findViewById(id);
      if (rlUserSign == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_text;
      TextView tvSignText = rootView.findViewById(id);
      if (tvSignText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root class throws ClassCastException after
      // all lookups succeed.
      return new ActivityEditUserinfoBinding((ConstraintLayout) rootView, ivGenderEnter,
          ivNicknameEnter, ivPhoto, ivPhotoEnter, ivSignEnter, binding_layoutTitle, rlGender,
          rlNickname, rlPhoto, rlUserSign, tvGender, tvNickname, tvSign, tvSignText);
    }
    // getResourceName maps the int id to a readable name; for a missing tv_sign_text the exception
    // message ends with a name of the form package:id/tv_sign_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
