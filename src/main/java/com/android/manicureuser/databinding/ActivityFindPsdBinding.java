/*
 * Binds the activity_find_psd layout's two edit fields, several text views, a back image, two
 * plain views and a guideline to typed fields. The inflate overloads create the tree and call
 * bind. bind looks up each of the eleven children by id and throws a NullPointerException naming
 * the first one absent; otherwise it returns a holder whose getRoot is the ConstraintLayout root.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.android.manicureuser.ui.view.MyEditText;

public final class ActivityFindPsdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the element at bt_next can be any TextView subclass, Button included.
   */
  @NonNull
  public final TextView btNext;

  @NonNull
  public final EditText etOtp;

  /**
   * MyEditText here must match the layout's class at et_phone, or bind fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final MyEditText etPhone;

  /**
   * A Guideline draws nothing, yet its id must still be present or bind fails.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Held as plain View, so any widget class at view_line1 and view_line2 passes bind.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private ActivityFindPsdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btNext,
      @NonNull EditText etOtp, @NonNull MyEditText etPhone, @NonNull Guideline guideline1,
      @NonNull ImageView ivBack, @NonNull TextView tvPhone, @NonNull TextView tvRegister,
      @NonNull TextView tvTime, @NonNull TextView tvWelcome, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.etOtp = etOtp;
    this.etPhone = etPhone;
    this.guideline1 = guideline1;
    this.ivBack = ivBack;
    this.tvPhone = tvPhone;
    this.tvRegister = tvRegister;
    this.tvTime = tvTime;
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
  public static ActivityFindPsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching, if requested, is done by
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_find_psd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPsdBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Lookup order decides which id is reported when several are absent: only the first one found
    // missing.
    missingId: {
      id = R.id.bt_next;
      TextView btNext = rootView.findViewById(id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.et_otp;
      EditText etOtp = rootView.findViewById(id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.et_phone;
      MyEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      // Reached only after all eleven lookups succeed; the cast then requires the root to be a
      // ConstraintLayout, else ClassCastException.
      return new ActivityFindPsdBinding((ConstraintLayout) rootView, btNext, etOtp, etPhone,
          guideline1, ivBack, tvPhone, tvRegister, tvTime, tvWelcome, viewLine1, viewLine2);
    }
    // A missing view_line2, for instance, yields a message ending in a name of the form
    // package:id/view_line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
