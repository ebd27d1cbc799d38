/*
 * Wraps the share bottom sheet's view tree in typed fields. The one-argument inflate delegates to
 * the three-argument one, which builds the tree from R.layout.dialog_bottom_sheet_share and passes
 * the root to bind. bind resolves four required children once, and the resulting fields never
 * change afterwards. Callers use getRoot() as the sheet's content view and the public fields to
 * attach listeners.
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

public final class DialogBottomSheetShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSharePyq;

  @NonNull
  public final TextView tvShareWx;

  @NonNull
  public final View viewLine1;

  private DialogBottomSheetShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSharePyq, @NonNull TextView tvShareWx,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSharePyq = tvSharePyq;
    this.tvShareWx = tvShareWx;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives LayoutInflater no ViewGroup to build layout params from, so the root's
    // own layout_ attributes are dropped and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies layout params
    // here and the explicit addView below does the attaching; with attachToParent true, a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetShareBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a break can report which view was
    // absent; lookups run in the listed order and only the first missing one is reported.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_pyq;
      TextView tvSharePyq = rootView.findViewById(id);
      if (tvSharePyq == null) {
        break missingId;
      }

      id = R.id.tv_share_wx;
      TextView tvShareWx = rootView.findViewById(id);
      if (tvShareWx == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, not the missing-view error.
      return new DialogBottomSheetShareBinding((ConstraintLayout) rootView, tvCancel, tvSharePyq,
          tvShareWx, viewLine1);
    }
    // Reached only through a break; getResourceName gives the "package:id/name" form, so a missing
    // tv_share_wx produces "Missing required view with ID: <package>:id/tv_share_wx".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
