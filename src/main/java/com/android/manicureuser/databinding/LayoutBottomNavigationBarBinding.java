/*
 * Binds layout_bottom_navigation_bar, a ConstraintLayout root with two plain View buttons, three
 * images and two labels. inflate builds the tree and passes it to bind. bind looks up the seven
 * ids in a fixed order and builds the binding only when all of them resolve, otherwise it throws a
 * NullPointerException naming the first missing id. Because every field is final and set once in
 * the constructor, a binding always reflects the views found at bind time.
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

public final class LayoutBottomNavigationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnHomePage and btnMine are typed as plain View, so callers need a cast for anything beyond
   * View methods.
   */
  @NonNull
  public final View btnHomePage;

  @NonNull
  public final View btnMine;

  @NonNull
  public final ImageView ivCommunity;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivRelease;

  @NonNull
  public final TextView tvCommunity;

  @NonNull
  public final TextView tvMine;

  private LayoutBottomNavigationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnHomePage, @NonNull View btnMine, @NonNull ImageView ivCommunity,
      @NonNull ImageView ivMine, @NonNull ImageView ivRelease, @NonNull TextView tvCommunity,
      @NonNull TextView tvMine) {
    this.rootView = rootView;
    this.btnHomePage = btnHomePage;
    this.btnMine = btnMine;
    this.ivCommunity = ivCommunity;
    this.ivMine = ivMine;
    this.ivRelease = ivRelease;
    this.tvCommunity = tvCommunity;
    this.tvMine = tvMine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching lets the root pick up the parent's layout
    // params; attaching is then optional and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottom_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomNavigationBarBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup. For example, if ivRelease is missing, btnHomePage
    // through ivMine pass, tvCommunity and tvMine are skipped, and the exception names ivRelease.
    missingId: {
      id = R.id.btnHomePage;
      View btnHomePage = rootView.findViewById(id);
      if (btnHomePage == null) {
        break missingId;
      }

      id = R.id.btnMine;
      View btnMine = rootView.findViewById(id);
      if (btnMine == null) {
        break missingId;
      }

      id = R.id.ivCommunity;
      ImageView ivCommunity = rootView.findViewById(id);
      if (ivCommunity == null) {
        break missingId;
      }

      id = R.id.ivMine;
      ImageView ivMine = rootView.findViewById(id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.ivRelease;
      ImageView ivRelease = rootView.findViewById(id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.tvCommunity;
      TextView tvCommunity = rootView.findViewById(id);
      if (tvCommunity == null) {
        break missingId;
      }

      id = R.id.tvMine;
      TextView tvMine = rootView.findViewById(id);
      if (tvMine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new LayoutBottomNavigationBarBinding((ConstraintLayout) rootView, btnHomePage, btnMine,
          ivCommunity, ivMine, ivRelease, tvCommunity, tvMine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
