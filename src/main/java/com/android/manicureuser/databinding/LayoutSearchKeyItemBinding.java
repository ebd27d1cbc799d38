/*
 * Gives typed access to layout_search_key_item: two TextViews, tv_key and tv_num, under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind can also wrap a view
 * inflated elsewhere, as long as it contains both ids and its root is a ConstraintLayout.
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

public final class LayoutSearchKeyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvNum;

  private LayoutSearchKeyItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvKey,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchKeyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchKeyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_key_item, parent, false);
    // With attachToParent true the caller must supply a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchKeyItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // tv_key is checked before tv_num, so if both are absent the exception names tv_key.
    missingId: {
      TextView tvKey = rootView.findViewById(R.id.tv_key);
      if (tvKey == null) {
        id = R.id.tv_key;
        break missingId;
      }
      TextView tvNum = rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        id = R.id.tv_num;
        break missingId;
      }
      // rootView serves as both the cast root and the search scope; findViewById also matches
      // rootView itself if it carries one of the ids.
      return new LayoutSearchKeyItemBinding((ConstraintLayout) rootView, tvKey, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
