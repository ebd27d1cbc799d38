/*
 * Maps the activity_about layout to typed view fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by id and builds
 * the instance through the private constructor. Every field is final and set exactly once, so a
 * binding exists only when all of its views were found. Plain widgets are stored as they are; the
 * title bar and the three line views are stored as sub-bindings, each built by passing the found
 * view to that type's own bind.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clVersion;

  @NonNull
  public final ImageFilterView ivLogo;

  /**
   * Holds the title bar's binding, not the view with id layout_title; reach the title bar's
   * widgets through this object.
   */
  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final LayoutLineBinding lineA;

  @NonNull
  public final LayoutLineBinding lineB;

  @NonNull
  public final LayoutLineBinding lineC;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvPrivaty;

  @NonNull
  public final TextView tvServiceAgreement;

  @NonNull
  public final TextView tvVersionCode;

  @NonNull
  public final TextView tvVersionUpdate;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clVersion, @NonNull ImageFilterView ivLogo,
      @NonNull LayoutTitleBarBinding layoutTitle, @NonNull LayoutLineBinding lineA,
      @NonNull LayoutLineBinding lineB, @NonNull LayoutLineBinding lineC,
      @NonNull TextView tvAppVersion, @NonNull TextView tvPrivaty,
      @NonNull TextView tvServiceAgreement, @NonNull TextView tvVersionCode,
      @NonNull TextView tvVersionUpdate) {
    this.rootView = rootView;
    this.clVersion = clVersion;
    this.ivLogo = ivLogo;
    this.layoutTitle = layoutTitle;
    this.lineA = lineA;
    this.lineB = lineB;
    this.lineC = lineC;
    this.tvAppVersion = tvAppVersion;
    this.tvPrivaty = tvPrivaty;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvVersionCode = tvVersionCode;
    this.tvVersionUpdate = tvVersionUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is in no view tree until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout params from the
    // parent without attaching. Passing true would return the parent instead of the layout's own
    // root, which bind expects.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the error below.
    int id;
    // Checks run in field order, and the first id found missing is the one reported. For example,
    // if both iv_logo and tv_privaty are absent, the error names iv_logo.
    missingId: {
      id = R.id.cl_version;
      ConstraintLayout clVersion = rootView.findViewById(id);
      if (clVersion == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageFilterView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The view found under layout_title is wrapped here in the title bar's own binding; lines a
      // to c below are wrapped the same way as LayoutLineBinding.
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.line_a;
      View lineA = rootView.findViewById(id);
      if (lineA == null) {
        break missingId;
      }
      LayoutLineBinding binding_lineA = LayoutLineBinding.bind(lineA);

      id = R.id.line_b;
      View lineB = rootView.findViewById(id);
      if (lineB == null) {
        break missingId;
      }
      LayoutLineBinding binding_lineB = LayoutLineBinding.bind(lineB);

      id = R.id.line_c;
      View lineC = rootView.findViewById(id);
      if (lineC == null) {
        break missingId;
      }
      LayoutLineBinding binding_lineC = LayoutLineBinding.bind(lineC);

      id = R.id.tv_app_version;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_privaty;
      TextView tvPrivaty = rootView.findViewById(id);
      if (tvPrivaty == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView tvServiceAgreement = rootView.findViewById(id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView tvVersionCode = rootView.findViewById(id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.tv_version_update;
      TextView tvVersionUpdate = rootView.findViewById(id);
      if (tvVersionUpdate == null) {
        break missingId;
      }

      // rootView is cast rather than checked, so a root that is not a ConstraintLayout fails here
      // with ClassCastException after all lookups succeed.
      return new ActivityAboutBinding((ConstraintLayout) rootView, clVersion, ivLogo,
          binding_layoutTitle, binding_lineA, binding_lineB, binding_lineC, tvAppVersion, tvPrivaty,
          tvServiceAgreement, tvVersionCode, tvVersionUpdate);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
