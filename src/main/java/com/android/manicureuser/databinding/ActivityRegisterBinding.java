/*
 * Gives typed access to the views of the activity_register layout: three text inputs, two
 * ImageViews, a LinearLayout, eight TextViews, three plain Views and a Guideline. The view under
 * et_phone is looked up as the app's own MyEditText type rather than as a plain EditText. inflate
 * builds the tree and passes its root to bind, which resolves eighteen ids in a fixed order. bind
 * returns a binding only if every id is found; otherwise it throws a NullPointerException naming
 * the first missing id.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private, exposed only through getRoot, and set from a cast
   * of the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btRegister;

  @NonNull
  public final EditText etOtp;

  /**
   * The one field typed as the app's MyEditText rather than as a framework widget.
   */
  @NonNull
  public final MyEditText etPhone;

  @NonNull
  public final EditText etPsd;

  /**
   * A Guideline is a ConstraintLayout helper, but it is still a required view here, so removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivEye;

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
  public final TextView tvPsd;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Held as a plain View, so a view of any type under view_line1 satisfies the lookup.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btRegister,
      @NonNull EditText etOtp, @NonNull MyEditText etPhone, @NonNull EditText etPsd,
      @NonNull Guideline guideline1, @NonNull ImageView ivEye, @NonNull ImageView ivRuleType,
      @NonNull LinearLayout llAgree, @NonNull TextView tvAgree, @NonNull TextView tvClose,
      @NonNull TextView tvPhone, @NonNull TextView tvPsd, @NonNull TextView tvRegister,
      @NonNull TextView tvTime, @NonNull TextView tvWelcome, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.btRegister = btRegister;
    this.etOtp = etOtp;
    this.etPhone = etPhone;
    this.etPsd = etPsd;
    this.guideline1 = guideline1;
    this.ivEye = ivEye;
    this.ivRuleType = ivRuleType;
    this.llAgree = llAgree;
    this.tvAgree = tvAgree;
    this.tvClose = tvClose;
    this.tvPhone = tvPhone;
    this.tvPsd = tvPsd;
    this.tvRegister = tvRegister;
    this.tvTime = tvTime;
    this.tvWelcome = tvWelcome;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here and attaching is done by hand, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order listed, and the first null jumps out of this block to the error
    // path. If both et_psd and view_line3 are absent, bind stops at et_psd, the fourth lookup,
    // reports only that id and never checks view_line3.
    missingId: {
      id = R.id.bt_register;
      TextView btRegister = rootView.findViewById(id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.et_otp;
      EditText etOtp = rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // findViewById is generic, so the cast to MyEditText happens at this assignment. A view of
      // another class under et_phone throws ClassCastException here rather than breaking to the
      // error path.
      MyEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_psd;
      EditText etPsd = rootView.findViewById(id);
      if (etPsd == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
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

      id = R.id.tv_psd;
      TextView tvPsd = rootView.findViewById(id);
      if (tvPsd == null) {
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

      id = R.id.tv_welcome;
      TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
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

      id = R.id.view_line3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root is cast to ConstraintLayout, so
      // a different root type fails here.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btRegister, etOtp, etPhone,
          etPsd, guideline1, ivEye, ivRuleType, llAgree, tvAgree, tvClose, tvPhone, tvPsd,
          tvRegister, tvTime, tvWelcome, viewLine1, viewLine2, viewLine3);
    }
    // id still holds the failed lookup, and getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
