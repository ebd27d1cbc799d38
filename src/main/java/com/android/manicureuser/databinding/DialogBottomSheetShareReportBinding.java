/*
 * Wraps the share-and-report bottom sheet's view tree in typed fields. inflate builds the tree
 * from R.layout.dialog_bottom_sheet_share_report and passes the root to bind. bind requires seven
 * children: four TextViews and three plain Views. If any is absent, it throws a
 * NullPointerException naming the first one not found. The fields are final, and getRoot() returns
 * the same ConstraintLayout that bind was given.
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

public final class DialogBottomSheetShareReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private DialogBottomSheetShareReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBlack, @NonNull TextView tvCancel, @NonNull TextView tvReport,
      @NonNull TextView tvShare, @NonNull View viewLine, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.tvBlack = tvBlack;
    this.tvCancel = tvCancel;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetShareReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes can't be turned into layout params and are
    // discarded, and the view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetShareReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, addView does it, and that
    // needs a non-null parent or it throws.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_share_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetShareReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so the first null lookup jumps past the
    // block with id still naming the missing view; the remaining lookups are skipped.
    missingId: {
      id = R.id.tv_black;
      TextView tvBlack = rootView.findViewById(id);
      if (tvBlack == null) {
        break missingId;
      }

      // R.id.tv_cancel is one app-wide ID shared with other dialog layouts, but findViewById only
      // searches rootView and its descendants, so it finds this layout's copy.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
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

      // The root must be a ConstraintLayout; a layout whose root has another type throws
      // ClassCastException at this cast.
      return new DialogBottomSheetShareReportBinding((ConstraintLayout) rootView, tvBlack, tvCancel,
          tvReport, tvShare, viewLine, viewLine1, viewLine2);
    }
    // getResourceName turns the int ID into "package:id/name", e.g. a missing view_line2 is
    // reported as "Missing required view with ID: <package>:id/view_line2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
