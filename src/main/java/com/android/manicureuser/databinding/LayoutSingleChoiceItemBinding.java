/*
 * Gives typed access to layout_single_choice_item: an ImageView iv_select_state and a TextView
 * tv_name under a ConstraintLayout root. inflate builds the tree and defers to bind, which finds
 * both children or throws, so a returned instance never holds a missing view.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class LayoutSingleChoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds only the view reference; nothing here stores which item is selected.
   */
  @NonNull
  public final ImageView ivSelectState;

  @NonNull
  public final TextView tvName;

  private LayoutSingleChoiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectState, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelectState = ivSelectState;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as the layout root for bind; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_single_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleChoiceItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // iv_select_state is checked first, so if both ids are absent the message names it.
    missingId: {
      ImageView ivSelectState = rootView.findViewById(R.id.iv_select_state);
      if (ivSelectState == null) {
        id = R.id.iv_select_state;
        break missingId;
      }
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }
      // Throws ClassCastException if the given view is not a ConstraintLayout.
      return new LayoutSingleChoiceItemBinding((ConstraintLayout) rootView, ivSelectState, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
