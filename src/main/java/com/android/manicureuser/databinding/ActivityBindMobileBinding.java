/*
 * Maps the activity_bind_mobile layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds ten children by id in a fixed order, stops at the first absent one,
 * and otherwise hands all of them to the private constructor. The phone input is typed as
 * MyEditText, the line and mask as plain Views, and the title bar is stored as its own binding.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.android.manicureuser.ui.view.MyEditText;

public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etOtp;

  /**
   * Typed as MyEditText, so the view with id et_phone must be that class or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final MyEditText etPhone;

  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlRegister;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegister1;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  /**
   * viewLine1 and viewMask are held as plain View, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewMask;

  private ActivityBindMobileBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etOtp,
      @NonNull MyEditText etPhone, @NonNull LayoutTitleBarBinding layoutTitle,
      @NonNull RelativeLayout rlRegister, @NonNull TextView tvPhone, @NonNull TextView tvRegister1,
      @NonNull TextView tvSubmit, @NonNull TextView tvTime, @NonNull View viewLine1,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.etOtp = etOtp;
    this.etPhone = etPhone;
    this.layoutTitle = layoutTitle;
    this.rlRegister = rlRegister;
    this.tvPhone = tvPhone;
    this.tvRegister1 = tvRegister1;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.viewLine1 = viewLine1;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the layout params derived from it, yet
    // still returns the layout's own root.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    // A null parent with attachToParent true is not allowed here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the error below.
    int id;
    // Lookup order follows field order. For example, if et_otp is found but et_phone is not, the
    // error names et_phone and no later id is tried.
    missingId: {
      id = R.id.et_otp;
      EditText etOtp = rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // If et_phone exists but is a plain EditText, the implicit cast throws ClassCastException
      // instead of the missing-view error.
      MyEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title bar binding is built right after its null check, so a later field can still fail
      // after this binding exists.
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.rl_register;
      RelativeLayout rlRegister = rootView.findViewById(id);
      if (rlRegister == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_register1;
      TextView tvRegister1 = rootView.findViewById(id);
      if (tvRegister1 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      // All ten lookups passed; the root is cast to ConstraintLayout unchecked.
      return new ActivityBindMobileBinding((ConstraintLayout) rootView, etOtp, etPhone,
          binding_layoutTitle, rlRegister, tvPhone, tvRegister1, tvSubmit, tvTime, viewLine1,
          viewMask);
    }
    // The message ends with the full resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
