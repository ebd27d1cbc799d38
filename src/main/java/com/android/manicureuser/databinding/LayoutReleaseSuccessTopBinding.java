/*
 * Gives typed access to the views of layout_release_success_top: a Guideline, four TextViews and a
 * plain View under a ConstraintLayout root. inflate builds the tree and defers to bind. bind looks
 * up every child in a fixed order and either returns an instance with all seven references set or
 * throws naming the first id it could not find. The instance only holds references and keeps no
 * state of its own.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class LayoutReleaseSuccessTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView tvCheckNotes;

  @NonNull
  public final TextView tvReleaseAgain;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvSuccessTips;

  /**
   * Typed as plain View, so any view class carrying view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private LayoutReleaseSuccessTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull TextView tvCheckNotes,
      @NonNull TextView tvReleaseAgain, @NonNull TextView tvSuccess,
      @NonNull TextView tvSuccessTips, @NonNull View viewLine) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.tvCheckNotes = tvCheckNotes;
    this.tvReleaseAgain = tvReleaseAgain;
    this.tvSuccess = tvSuccess;
    this.tvSuccessTips = tvSuccessTips;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReleaseSuccessTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReleaseSuccessTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own top view for bind; with attachToParent
    // true and a null parent, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_release_success_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReleaseSuccessTopBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // Example: if both tv_success and view_line are missing, the chain stops at tv_success, so
    // only that name appears in the message.
    missingId: {
      Guideline guideline3 = rootView.findViewById(R.id.guideline3);
      if (guideline3 == null) {
        id = R.id.guideline3;
        break missingId;
      }
      TextView tvCheckNotes = rootView.findViewById(R.id.tv_check_notes);
      if (tvCheckNotes == null) {
        id = R.id.tv_check_notes;
        break missingId;
      }
      TextView tvReleaseAgain = rootView.findViewById(R.id.tv_release_again);
      if (tvReleaseAgain == null) {
        id = R.id.tv_release_again;
        break missingId;
      }
      TextView tvSuccess = rootView.findViewById(R.id.tv_success);
      if (tvSuccess == null) {
        id = R.id.tv_success;
        break missingId;
      }
      TextView tvSuccessTips = rootView.findViewById(R.id.tv_success_tips);
      if (tvSuccessTips == null) {
        id = R.id.tv_success_tips;
        break missingId;
      }
      View viewLine = rootView.findViewById(R.id.view_line);
      if (viewLine == null) {
        id = R.id.view_line;
        break missingId;
      }
      return new LayoutReleaseSuccessTopBinding((ConstraintLayout) rootView, guideline3,
          tvCheckNotes, tvReleaseAgain, tvSuccess, tvSuccessTips, viewLine);
    }
    // Reached only through a break, so id is always assigned here; getResourceName gives the
    // package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
