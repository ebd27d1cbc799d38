/*
 * Binds the password-reset layout, holding the save button, password field, eye toggle, close
 * icon, phone and title texts, a guideline and a divider. A single pass of bind finds them all and
 * hands them to the private constructor. inflate either leaves the new tree detached or adds it to
 * the given parent before binding, and getRoot() returns the ConstraintLayout the caller displays.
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

public final class ActivityResetPsdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so bind's lookup of R.id.bt_save_new_psd needs a TextView or subclass at
   * that id in the layout.
   */
  @NonNull
  public final TextView btSaveNewPsd;

  @NonNull
  public final EditText etPsd;

  /**
   * The Guideline is looked up and required like any other child, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivEye;

  /**
   * tvClose is an ImageView despite its prefix, matching the ImageView lookup in bind.
   */
  @NonNull
  public final ImageView tvClose;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSetPsdText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  private ActivityResetPsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btSaveNewPsd, @NonNull EditText etPsd, @NonNull Guideline guideline1,
      @NonNull ImageView ivEye, @NonNull ImageView tvClose, @NonNull TextView tvPhone,
      @NonNull TextView tvSetPsdText, @NonNull TextView tvTitle, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.btSaveNewPsd = btSaveNewPsd;
    this.etPsd = etPsd;
    this.guideline1 = guideline1;
    this.ivEye = ivEye;
    this.tvClose = tvClose;
    this.tvPhone = tvPhone;
    this.tvSetPsdText = tvSetPsdText;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView separately gives one attach path; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_reset_psd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to ConstraintLayout at the end, so it must be the layout root itself, not a
   * child.
   */
  @NonNull
  public static ActivityResetPsdBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Lookups follow field order, and id is reassigned before each one; if et_psd and tv_title are
    // both missing, the break at et_psd leaves id on et_psd.
    missingId: {
      id = R.id.bt_save_new_psd;
      TextView btSaveNewPsd = rootView.findViewById(id);
      if (btSaveNewPsd == null) {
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

      id = R.id.tv_close;
      ImageView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_set_psd_text;
      TextView tvSetPsdText = rootView.findViewById(id);
      if (tvSetPsdText == null) {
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

      return new ActivityResetPsdBinding((ConstraintLayout) rootView, btSaveNewPsd, etPsd,
          guideline1, ivEye, tvClose, tvPhone, tvSetPsdText, tvTitle, viewLine1);
    }
    // Converts the held id into its resource name, for example com.android.manicureuser:id/iv_eye,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
