/*
 * Gives typed access to the password login layout. The inflate overloads inflate
 * R.layout.activity_psd_login and pass the root to bind. bind finds seventeen required children in
 * declaration order and hands them to the private constructor, which stores them in final fields
 * next to the ConstraintLayout root. Any missing id stops bind with a NullPointerException naming
 * the first absent view, so a partly filled binding is never returned.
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

public final class ActivityPsdLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so callers get only the TextView API here. bind accepts any view under
   * bt_login whose class is TextView or a subclass.
   */
  @NonNull
  public final TextView btLogin;

  /**
   * Typed as MyEditText, so the view under et_phone must be that class or a subclass. A plain
   * EditText there makes bind throw ClassCastException.
   */
  @NonNull
  public final MyEditText etPhone;

  @NonNull
  public final EditText etPsd;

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
  public final TextView tvForgetPsd;

  @NonNull
  public final TextView tvGotoOtpLogin;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPsd;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Held as a plain View, so any view class under view_line1 satisfies the lookup; only its
   * absence can fail.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * The eighteen parameters are positional, and nine of them are TextView. Two of those swapped in
   * bind's call would compile and bind the wrong views without any error.
   */
  private ActivityPsdLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btLogin,
      @NonNull MyEditText etPhone, @NonNull EditText etPsd, @NonNull Guideline guideline1,
      @NonNull ImageView ivEye, @NonNull ImageView ivRuleType, @NonNull LinearLayout llAgree,
      @NonNull TextView tvAgree, @NonNull TextView tvClose, @NonNull TextView tvForgetPsd,
      @NonNull TextView tvGotoOtpLogin, @NonNull TextView tvPhone, @NonNull TextView tvPsd,
      @NonNull TextView tvRegister, @NonNull TextView tvWelcome, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etPhone = etPhone;
    this.etPsd = etPsd;
    this.guideline1 = guideline1;
    this.ivEye = ivEye;
    this.ivRuleType = ivRuleType;
    this.llAgree = llAgree;
    this.tvAgree = tvAgree;
    this.tvClose = tvClose;
    this.tvForgetPsd = tvForgetPsd;
    this.tvGotoOtpLogin = tvGotoOtpLogin;
    this.tvPhone = tvPhone;
    this.tvPsd = tvPsd;
    this.tvRegister = tvRegister;
    this.tvWelcome = tvWelcome;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPsdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPsdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater; it is done on the next lines. This means
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_psd_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPsdLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break at any point leaves id naming exactly the
      // view that failed.
      id = R.id.bt_login;
      TextView btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_phone;
      MyEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_psd;
      // Typed as EditText, so a view under et_psd of another class throws ClassCastException here
      // rather than reaching the null check.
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
      // tv_agree and ll_agree are distinct ids. Each is required separately, and either one
      // missing stops the bind.
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_forget_psd;
      TextView tvForgetPsd = rootView.findViewById(id);
      if (tvForgetPsd == null) {
        break missingId;
      }

      id = R.id.tv_goto_otp_login;
      TextView tvGotoOtpLogin = rootView.findViewById(id);
      if (tvGotoOtpLogin == null) {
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

      // Requires a ConstraintLayout root; any other root class throws ClassCastException after all
      // seventeen lookups succeed.
      return new ActivityPsdLoginBinding((ConstraintLayout) rootView, btLogin, etPhone, etPsd,
          guideline1, ivEye, ivRuleType, llAgree, tvAgree, tvClose, tvForgetPsd, tvGotoOtpLogin,
          tvPhone, tvPsd, tvRegister, tvWelcome, viewLine1, viewLine2);
    }
    // Example: if every view through tv_welcome is found but view_line1 is not, id is
    // R.id.view_line1 and the message names it. view_line2 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
