/*
 * Holds the fragment_simple layout's root ConstraintLayout and its single TextView, built either
 * by inflating the layout or by binding an existing tree. Both inflate overloads funnel into bind,
 * which requires text_view_fragment to be present and otherwise throws.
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

public final class FragmentSimpleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewFragment;

  private FragmentSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewFragment) {
    this.rootView = rootView;
    this.textViewFragment = textViewFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params;
    // attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before the lookup so that the failure path below can report exactly
      // which view was not found.
      id = R.id.text_view_fragment;
      TextView textViewFragment = rootView.findViewById(id);
      if (textViewFragment == null) {
        break missingId;
      }

      return new FragmentSimpleBinding((ConstraintLayout) rootView, textViewFragment);
    }
    // Reached only on break, when id still holds text_view_fragment; the resource name turns the
    // integer into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
