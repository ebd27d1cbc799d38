/*
 * Gives typed access to the views of the activity_register_login layout: a phone input typed as
 * the app's MyEditText, an EditText, an ImageView, a LinearLayout, seven TextViews, two plain
 * Views and a Guideline. Each inflate overload builds the tree and passes its root to bind, which
 * resolves fourteen ids in a fixed order. bind returns a binding only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing id, so no field of a
 * returned binding is null.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.android.manicureuser.ui.view.MyEditText;

public final class ActivityRegisterLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a TextView, so the view under bt_login may be any TextView subclass.
   */
  @NonNull
  public final TextView btLogin;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final MyEditText etPhone;

  /**
   * Guideline is a ConstraintLayout helper, yet it is still a required view, so bind throws if it
   * is absent.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivRuleType;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private ActivityRegisterLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btLogin, @NonNull EditText etOtp, @NonNull MyEditText etPhone,
      @NonNull Guideline guideline1, @NonNull ImageView ivRuleType, @NonNull LinearLayout llAgree,
      @NonNull TextView tvAgree, @NonNull TextView tvClose, @NonNull TextView tvPhone,
      @NonNull TextView tvRegister, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etOtp = etOtp;
    this.etPhone = etPhone;
    this.guideline1 = guideline1;
    this.ivRuleType = ivRuleType;
    this.llAgree = llAgree;
    this.tvAgree = tvAgree;
    this.tvClose = tvClose;
    this.tvPhone = tvPhone;
    this.tvRegister = tvRegister;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out of this block with id left at the failing lookup. For example,
    // if tv_close is missing, the first seven lookups succeed, the eighth breaks, and the message
    // names tv_close even if later views are also absent.
    missingId: {
      id = R.id.bt_login;
      TextView btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_otp;
      EditText etOtp = rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // The generic lookup casts at this assignment, so a view of another class under et_phone
      // throws ClassCastException instead of reaching the error path.
      MyEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_rule_type;
      ImageView ivRuleType = rootView.findViewById(id);
      if (ivRuleType == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = rootView.findViewById(id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityRegisterLoginBinding((ConstraintLayout) rootView, btLogin, etOtp, etPhone,
          guideline1, ivRuleType, llAgree, tvAgree, tvClose, tvPhone, tvRegister, tvTime, tvTitle,
          viewLine1, viewLine2);
    }
    // getResourceName maps the failing id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
