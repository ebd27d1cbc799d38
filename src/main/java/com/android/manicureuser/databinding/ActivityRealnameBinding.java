/*
 * Gives typed access to the views of the activity_realname layout: two EditTexts, two
 * RelativeLayouts, four TextViews and a title bar held through LayoutTitleBarBinding. inflate
 * builds the tree and hands its root to bind, which checks nine ids in a fixed order. bind returns
 * a binding only when every one of them resolves. Otherwise it throws naming the first missing id,
 * so every public field of a returned binding is non-null.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class ActivityRealnameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCertificatesNum;

  @NonNull
  public final EditText etRealname;

  @NonNull
  public final RelativeLayout rlCertificates;

  @NonNull
  public final RelativeLayout rlRealname;

  /**
   * Binding of the included title bar, found under the id title; its own views are reached through
   * this object.
   */
  @NonNull
  public final LayoutTitleBarBinding title;

  @NonNull
  public final TextView tvCertificatesText;

  @NonNull
  public final TextView tvRealnameText;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSubmit;

  private ActivityRealnameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCertificatesNum, @NonNull EditText etRealname,
      @NonNull RelativeLayout rlCertificates, @NonNull RelativeLayout rlRealname,
      @NonNull LayoutTitleBarBinding title, @NonNull TextView tvCertificatesText,
      @NonNull TextView tvRealnameText, @NonNull TextView tvRule, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etCertificatesNum = etCertificatesNum;
    this.etRealname = etRealname;
    this.rlCertificates = rlCertificates;
    this.rlRealname = rlRealname;
    this.title = title;
    this.tvCertificatesText = tvCertificatesText;
    this.tvRealnameText = tvRealnameText;
    this.tvRule = tvRule;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealnameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params from a container are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false and attaching is done by hand after inflation, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_realname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealnameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this block skips the constructor call and lands on the error path, with id
    // still set to the lookup that failed. For example, if both rl_realname and tv_rule are
    // absent, the block stops at rl_realname, the fourth lookup, and tv_rule is never checked.
    missingId: {
      id = R.id.et_certificates_num;
      EditText etCertificatesNum = rootView.findViewById(id);
      if (etCertificatesNum == null) {
        break missingId;
      }

      id = R.id.et_realname;
      EditText etRealname = rootView.findViewById(id);
      if (etRealname == null) {
        break missingId;
      }

      id = R.id.rl_certificates;
      RelativeLayout rlCertificates = rootView.findViewById(id);
      if (rlCertificates == null) {
        break missingId;
      }

      id = R.id.rl_realname;
      RelativeLayout rlRealname = rootView.findViewById(id);
      if (rlRealname == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The title view is wrapped only after it is known to exist, so LayoutTitleBarBinding.bind
      // never receives null from here.
      LayoutTitleBarBinding binding_title = LayoutTitleBarBinding.bind(title);

      id = R.id.tv_certificates_text;
      TextView tvCertificatesText = rootView.findViewById(id);
      if (tvCertificatesText == null) {
        break missingId;
      }

      id = R.id.tv_realname_text;
      TextView tvRealnameText = rootView.findViewById(id);
      if (tvRealnameText == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityRealnameBinding((ConstraintLayout) rootView, etCertificatesNum, etRealname,
          rlCertificates, rlRealname, binding_title, tvCertificatesText, tvRealnameText, tvRule,
          tvSubmit);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
