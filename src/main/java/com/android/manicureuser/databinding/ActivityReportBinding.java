/*
 * Gives the report screen typed, non-null handles to its reason input, image and reason lists,
 * counters and embedded title bar, so callers skip repeated lookups. Both inflate overloads end in
 * bind. bind searches the inflated tree once, confirms that every expected id is present and only
 * then calls the private constructor, so an instance never holds a null field. Callers inflate
 * first and then hand getRoot() to whatever displays the screen.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

/**
 * Instances come only from inflate or bind because the constructor is private; every field is
 * final and set once.
 */
public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etWriteReason;

  /**
   * Holds a nested binding for the included title bar rather than a plain View; bind wraps the
   * view it finds under R.id.layout_title.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final RecyclerView rlvImg;

  @NonNull
  public final RecyclerView rlvReasonList;

  @NonNull
  public final TextView tvAllImgNum;

  @NonNull
  public final TextView tvAllNum;

  @NonNull
  public final TextView tvChoiceReasonText;

  @NonNull
  public final TextView tvCurrentImgNum;

  @NonNull
  public final TextView tvCurrentNum;

  @NonNull
  public final TextView tvPlsEditReason;

  @NonNull
  public final TextView tvUploadImg;

  @NonNull
  public final View viewLine;

  private ActivityReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etWriteReason, @NonNull LayoutTitleBarBinding layoutTitle,
      @NonNull RecyclerView rlvImg, @NonNull RecyclerView rlvReasonList,
      @NonNull TextView tvAllImgNum, @NonNull TextView tvAllNum,
      @NonNull TextView tvChoiceReasonText, @NonNull TextView tvCurrentImgNum,
      @NonNull TextView tvCurrentNum, @NonNull TextView tvPlsEditReason,
      @NonNull TextView tvUploadImg, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etWriteReason = etWriteReason;
    this.layoutTitle = layoutTitle;
    this.rlvImg = rlvImg;
    this.rlvReasonList = rlvReasonList;
    this.tvAllImgNum = tvAllImgNum;
    this.tvAllNum = tvAllNum;
    this.tvChoiceReasonText = tvChoiceReasonText;
    this.tvCurrentImgNum = tvCurrentImgNum;
    this.tvCurrentNum = tvCurrentNum;
    this.tvPlsEditReason = tvPlsEditReason;
    this.tvUploadImg = tvUploadImg;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams built for the root, and attaching happens through
    // the addView below, so passing attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be the layout's ConstraintLayout because the return casts it; any other root
   * type throws ClassCastException.
   */
  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Setting id before each findViewById means that after a break it still names the failing
    // lookup; if rlv_img and tv_all_num are both absent, the break fires at rlv_img and only that
    // id is reported.
    missingId: {
      id = R.id.et_write_reason;
      EditText etWriteReason = rootView.findViewById(id);
      if (etWriteReason == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before the remaining ids are
      // checked.
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.rlv_img;
      RecyclerView rlvImg = rootView.findViewById(id);
      if (rlvImg == null) {
        break missingId;
      }

      id = R.id.rlv_reason_list;
      RecyclerView rlvReasonList = rootView.findViewById(id);
      if (rlvReasonList == null) {
        break missingId;
      }

      id = R.id.tv_all_img_num;
      TextView tvAllImgNum = rootView.findViewById(id);
      if (tvAllImgNum == null) {
        break missingId;
      }

      id = R.id.tv_all_num;
      TextView tvAllNum = rootView.findViewById(id);
      if (tvAllNum == null) {
        break missingId;
      }

      id = R.id.tv_choice_reason_text;
      TextView tvChoiceReasonText = rootView.findViewById(id);
      if (tvChoiceReasonText == null) {
        break missingId;
      }

      id = R.id.tv_current_img_num;
      TextView tvCurrentImgNum = rootView.findViewById(id);
      if (tvCurrentImgNum == null) {
        break missingId;
      }

      id = R.id.tv_current_num;
      TextView tvCurrentNum = rootView.findViewById(id);
      if (tvCurrentNum == null) {
        break missingId;
      }

      id = R.id.tv_pls_edit_reason;
      TextView tvPlsEditReason = rootView.findViewById(id);
      if (tvPlsEditReason == null) {
        break missingId;
      }

      id = R.id.tv_upload_img;
      TextView tvUploadImg = rootView.findViewById(id);
      if (tvUploadImg == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityReportBinding((ConstraintLayout) rootView, etWriteReason,
          binding_layoutTitle, rlvImg, rlvReasonList, tvAllImgNum, tvAllNum, tvChoiceReasonText,
          tvCurrentImgNum, tvCurrentNum, tvPlsEditReason, tvUploadImg, viewLine);
    }
    // getResourceName turns the integer into a package:type/entry name such as
    // com.android.manicureuser:id/et_write_reason for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
