/*
 * Gives typed, non-null handles to the views of the activity_edit_info_child layout so callers
 * avoid repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find; if all are found, it builds one holder with final fields.
 * The included title bar is wrapped in its own LayoutTitleBarBinding instead of a bare view.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.android.manicureuser.ui.view.MyEditText;

public final class ActivityEditInfoChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MyEditText, so the element at et_nickname must be that class or a subclass; otherwise
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MyEditText etNickname;

  @NonNull
  public final EditText etSign;

  @NonNull
  public final ImageView ivSelectBoyState;

  @NonNull
  public final ImageView ivSelectGirlState;

  @NonNull
  public final ImageView ivSelectSecretState;

  /**
   * Nested binding for the included title bar; its inner views are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlBoy;

  @NonNull
  public final RelativeLayout rlGirl;

  @NonNull
  public final RelativeLayout rlInputNum;

  @NonNull
  public final RelativeLayout rlSecret;

  @NonNull
  public final TextView tvAllNum;

  @NonNull
  public final TextView tvCurrentNum;

  /**
   * Private, so the only way in is bind, which has already checked every argument for null.
   */
  private ActivityEditInfoChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyEditText etNickname, @NonNull EditText etSign,
      @NonNull ImageView ivSelectBoyState, @NonNull ImageView ivSelectGirlState,
      @NonNull ImageView ivSelectSecretState, @NonNull LayoutTitleBarBinding layoutTitle,
      @NonNull RelativeLayout rlBoy, @NonNull RelativeLayout rlGirl,
      @NonNull RelativeLayout rlInputNum, @NonNull RelativeLayout rlSecret,
      @NonNull TextView tvAllNum, @NonNull TextView tvCurrentNum) {
    this.rootView = rootView;
    this.etNickname = etNickname;
    this.etSign = etSign;
    this.ivSelectBoyState = ivSelectBoyState;
    this.ivSelectGirlState = ivSelectGirlState;
    this.ivSelectSecretState = ivSelectSecretState;
    this.layoutTitle = layoutTitle;
    this.rlBoy = rlBoy;
    this.rlGirl = rlGirl;
    this.rlInputNum = rlInputNum;
    this.rlSecret = rlSecret;
    this.tvAllNum = tvAllNum;
    this.tvCurrentNum = tvCurrentNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditInfoChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditInfoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets the inflater derive layout params from it without
    // adding the view; attaching happens just below. attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_info_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditInfoChildBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Returning inside the block is the success path, so the code after it runs only when a break
    // left the block.
    missingId: {
      id = R.id.et_nickname;
      MyEditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_sign;
      EditText etSign = rootView.findViewById(id);
      if (etSign == null) {
        break missingId;
      }

      id = R.id.iv_select_boy_state;
      ImageView ivSelectBoyState = rootView.findViewById(id);
      if (ivSelectBoyState == null) {
        break missingId;
      }

      id = R.id.iv_select_girl_state;
      ImageView ivSelectGirlState = rootView.findViewById(id);
      if (ivSelectGirlState == null) {
        break missingId;
      }

      id = R.id.iv_select_secret_state;
      ImageView ivSelectSecretState = rootView.findViewById(id);
      if (ivSelectSecretState == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Bound immediately after the null check so its own lookups search the included view; an
      // exception from it passes straight out of this method.
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.rl_boy;
      RelativeLayout rlBoy = rootView.findViewById(id);
      if (rlBoy == null) {
        break missingId;
      }

      id = R.id.rl_girl;
      RelativeLayout rlGirl = rootView.findViewById(id);
      if (rlGirl == null) {
        break missingId;
      }

      id = R.id.rl_input_num;
      RelativeLayout rlInputNum = rootView.findViewById(id);
      if (rlInputNum == null) {
        break missingId;
      }

      id = R.id.rl_secret;
      RelativeLayout rlSecret = rootView.findViewById(id);
      if (rlSecret == null) {
        break missingId;
      }

      id = R.id.tv_all_num;
      TextView tvAllNum = rootView.findViewById(id);
      if (tvAllNum == null) {
        break missingId;
      }

      id = R.id.tv_current_num;
      TextView tvCurrentNum = rootView.findViewById(id);
      if (tvCurrentNum == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityEditInfoChildBinding((ConstraintLayout) rootView, etNickname, etSign,
          ivSelectBoyState, ivSelectGirlState, ivSelectSecretState, binding_layoutTitle, rlBoy,
          rlGirl, rlInputNum, rlSecret, tvAllNum, tvCurrentNum);
    }
    // Only the first missing id in lookup order is reported. If et_sign is absent, id still holds
    // R.id.et_sign, its name comes back in the package:id/et_sign form, and the message reads
    // Missing required view with ID: followed by it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
