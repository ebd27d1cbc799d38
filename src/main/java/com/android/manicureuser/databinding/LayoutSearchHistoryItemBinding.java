/*
 * Gives typed access to layout_search_history_item, a ConstraintLayout root holding one TextView
 * with id tv_history_key. inflate creates the tree and passes it to bind, which finds that
 * TextView or throws, so a returned instance always has both references set.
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

public final class LayoutSearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHistoryKey;

  private LayoutSearchHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHistoryKey) {
    this.rootView = rootView;
    this.tvHistoryKey = tvHistoryKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the view is attached separately below, so root
    // stays the inflated view rather than parent.
    View root = inflater.inflate(R.layout.layout_search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      TextView tvHistoryKey = rootView.findViewById(R.id.tv_history_key);
      if (tvHistoryKey == null) {
        id = R.id.tv_history_key;
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout; bind on another root
      // type throws ClassCastException.
      return new LayoutSearchHistoryItemBinding((ConstraintLayout) rootView, tvHistoryKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
