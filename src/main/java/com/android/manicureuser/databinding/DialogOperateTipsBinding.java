/*
 * Wraps the operation-tips dialog's view tree in typed fields. inflate builds
 * R.layout.dialog_operate_tips and passes its root to bind. bind resolves four required children:
 * the View with R.id.drive and the cancel, info and sure TextViews. It uses the same IDs as
 * DialogNormalBinding minus tv_title, and fails with a NullPointerException naming the first
 * missing ID.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class DialogOperateTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View drive;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSure;

  private DialogOperateTipsBinding(@NonNull ConstraintLayout rootView, @NonNull View drive,
      @NonNull TextView tvCancel, @NonNull TextView tvInfo, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.drive = drive;
    this.tvCancel = tvCancel;
    this.tvInfo = tvInfo;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOperateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored and the tree is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOperateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; addView is used when attachToParent is true, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_operate_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOperateTipsBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so the first null result breaks out with that ID and
    // skips the rest.
    missingId: {
      id = R.id.drive;
      View drive = rootView.findViewById(id);
      if (drive == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // The layout's root has to be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogOperateTipsBinding((ConstraintLayout) rootView, drive, tvCancel, tvInfo,
          tvSure);
    }
    // e.g. a missing tv_info is reported as "Missing required view with ID: <package>:id/tv_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
