/*
 * Maps the activity_cancellation layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind, which finds the title bar and five text views by id
 * and passes them to the private constructor. If any of the six ids is absent, bind throws instead
 * of returning, so a caller never gets a partly filled binding. The title bar is stored as its own
 * binding; the text views are stored as found.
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

public final class ActivityCancellationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding for the view with id layout_title, built by LayoutTitleBarBinding.bind.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final TextView tvAgreementTitle;

  @NonNull
  public final TextView tvAgreementTitle2;

  @NonNull
  public final TextView tvCancelAgreement1;

  @NonNull
  public final TextView tvCancelAgreement2;

  @NonNull
  public final TextView tvSubmit;

  private ActivityCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBarBinding layoutTitle, @NonNull TextView tvAgreementTitle,
      @NonNull TextView tvAgreementTitle2, @NonNull TextView tvCancelAgreement1,
      @NonNull TextView tvCancelAgreement2, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.tvAgreementTitle = tvAgreementTitle;
    this.tvAgreementTitle2 = tvAgreementTitle2;
    this.tvCancelAgreement1 = tvCancelAgreement1;
    this.tvCancelAgreement2 = tvCancelAgreement2;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the inflated root, not parent.
    View root = inflater.inflate(R.layout.activity_cancellation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the error below.
    int id;
    // The title bar is checked first and the submit text last. For example, a layout lacking only
    // tv_submit still runs every earlier lookup and builds the title bar binding before it fails.
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.tv_agreement_title;
      // Each text view must be a TextView or a subclass; a view of another type under this id
      // throws ClassCastException.
      TextView tvAgreementTitle = rootView.findViewById(id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      id = R.id.tv_agreement_title2;
      TextView tvAgreementTitle2 = rootView.findViewById(id);
      if (tvAgreementTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_agreement1;
      TextView tvCancelAgreement1 = rootView.findViewById(id);
      if (tvCancelAgreement1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_agreement2;
      TextView tvCancelAgreement2 = rootView.findViewById(id);
      if (tvCancelAgreement2 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // All six views were found; the root is cast to ConstraintLayout without a check.
      return new ActivityCancellationBinding((ConstraintLayout) rootView, binding_layoutTitle,
          tvAgreementTitle, tvAgreementTitle2, tvCancelAgreement1, tvCancelAgreement2, tvSubmit);
    }
    // getResourceName gives the full name of the failed id, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
