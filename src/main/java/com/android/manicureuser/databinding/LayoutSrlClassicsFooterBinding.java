/*
 * Binds layout_srl_classics_footer into a caller-supplied parent. inflate adds the layout's views
 * straight into parent and then binds parent itself, so the binding's root is that parent, not a
 * view of its own. There is no parent-less inflate, and the root stays typed as a plain View.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class LayoutSrlClassicsFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView srlClassicsTitle;

  private LayoutSrlClassicsFooterBinding(@NonNull View rootView,
      @NonNull TextView srlClassicsTitle) {
    this.rootView = rootView;
    this.srlClassicsTitle = srlClassicsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSrlClassicsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because the annotation alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root with no attach flag attaches the inflated views to parent.
    inflater.inflate(R.layout.layout_srl_classics_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSrlClassicsFooterBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      TextView srlClassicsTitle = rootView.findViewById(R.id.srl_classics_title);
      if (srlClassicsTitle == null) {
        id = R.id.srl_classics_title;
        break missingId;
      }
      // No cast is needed, so any View containing srl_classics_title can serve as the root.
      return new LayoutSrlClassicsFooterBinding(rootView, srlClassicsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
