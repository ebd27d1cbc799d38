/*
 * Maps the activity_login layout's views onto typed fields: a MaterialButton, a guideline, an
 * image, a LinearLayout and five text views. Inflating goes through bind, which resolves the nine
 * children by id in a fixed order. It throws a NullPointerException with the resource name of the
 * first one not found; a full set produces the holder, whose getRoot returns the ConstraintLayout
 * root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * MaterialButton comes from the Material Components library; the element at bt_other_phone_login
   * must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btOtherPhoneLogin;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivRuleType;

  /**
   * Declared as LinearLayout, so a layout that changes ll_agree to another container type breaks
   * bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvOneClickLogin;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private; bind is its sole caller and passes only views already checked for null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btOtherPhoneLogin, @NonNull Guideline guideline1,
      @NonNull ImageView ivRuleType, @NonNull LinearLayout llAgree, @NonNull TextView tvAgree,
      @NonNull TextView tvClose, @NonNull TextView tvOneClickLogin, @NonNull TextView tvPhoneNum,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btOtherPhoneLogin = btOtherPhoneLogin;
    this.guideline1 = guideline1;
    this.ivRuleType = ivRuleType;
    this.llAgree = llAgree;
    this.tvAgree = tvAgree;
    this.tvClose = tvClose;
    this.tvOneClickLogin = tvOneClickLogin;
    this.tvPhoneNum = tvPhoneNum;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches. The addView below attaches
    // only on request, and a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Success returns from inside this block, so falling past its end only ever follows a break.
    missingId: {
      id = R.id.bt_other_phone_login;
      MaterialButton btOtherPhoneLogin = rootView.findViewById(id);
      if (btOtherPhoneLogin == null) {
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

      id = R.id.tv_one_click_login;
      TextView tvOneClickLogin = rootView.findViewById(id);
      if (tvOneClickLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast still throws ClassCastException if the layout's top
      // element is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btOtherPhoneLogin, guideline1,
          ivRuleType, llAgree, tvAgree, tvClose, tvOneClickLogin, tvPhoneNum, tvWelcome);
    }
    // If ll_agree is absent while earlier ids exist, the message reads Missing required view with
    // ID: plus a name of the form package:id/ll_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
