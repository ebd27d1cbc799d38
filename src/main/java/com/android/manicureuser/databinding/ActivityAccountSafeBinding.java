/*
 * Maps the activity_account_safe layout to typed fields through two static entry points, inflate
 * and bind. inflate builds the tree and defers to bind, which checks nine child ids and, only if
 * all are found, calls the private constructor. The title bar is kept as its own binding and the
 * other children as the widgets found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class ActivityAccountSafeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivEnterChange;

  /**
   * Holds a LayoutTitleBarBinding built from the view with id layout_title, not that view itself.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final RelativeLayout rlCancelAccount;

  @NonNull
  public final RelativeLayout rlChangePhone;

  @NonNull
  public final RelativeLayout rlChangePsd;

  @NonNull
  public final RelativeLayout rlRenz;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvState;

  private ActivityAccountSafeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEnter,
      @NonNull ImageView ivEnterChange, @NonNull LayoutTitleBarBinding layoutTitle,
      @NonNull RelativeLayout rlCancelAccount, @NonNull RelativeLayout rlChangePhone,
      @NonNull RelativeLayout rlChangePsd, @NonNull RelativeLayout rlRenz,
      @NonNull TextView tvPhone, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivEnter = ivEnter;
    this.ivEnterChange = ivEnterChange;
    this.layoutTitle = layoutTitle;
    this.rlCancelAccount = rlCancelAccount;
    this.rlChangePhone = rlChangePhone;
    this.rlChangePsd = rlChangePsd;
    this.rlRenz = rlRenz;
    this.tvPhone = tvPhone;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root is not yet in
    // any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root, which bind needs;
    // attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the error below.
    int id;
    // Ids are tried in alphabetical field order, from iv_enter to tv_state. Whichever is found
    // missing first is reported, even if later ones are missing too.
    missingId: {
      id = R.id.iv_enter;
      // findViewById casts to the declared type, so a view with this id that is not an ImageView
      // throws ClassCastException rather than breaking out.
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_enter_change;
      ImageView ivEnterChange = rootView.findViewById(id);
      if (ivEnterChange == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.rl_cancel_account;
      RelativeLayout rlCancelAccount = rootView.findViewById(id);
      if (rlCancelAccount == null) {
        break missingId;
      }

      id = R.id.rl_change_phone;
      RelativeLayout rlChangePhone = rootView.findViewById(id);
      if (rlChangePhone == null) {
        break missingId;
      }

      id = R.id.rl_change_psd;
      RelativeLayout rlChangePsd = rootView.findViewById(id);
      if (rlChangePsd == null) {
        break missingId;
      }

      id = R.id.rl_renz;
      RelativeLayout rlRenz = rootView.findViewById(id);
      if (rlRenz == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root itself is cast without a
      // check.
      return new ActivityAccountSafeBinding((ConstraintLayout) rootView, ivEnter, ivEnterChange,
          binding_layoutTitle, rlCancelAccount, rlChangePhone, rlChangePsd, rlRenz, tvPhone,
          tvState);
    }
    // Converts the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
