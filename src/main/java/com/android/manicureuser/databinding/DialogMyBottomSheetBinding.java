/*
 * Wraps the bottom-sheet layout that holds a SlidingTabLayout and a ViewPager under a LinearLayout
 * root. inflate builds R.layout.dialog_my_bottom_sheet and passes its root to bind. bind requires
 * both children and otherwise throws a NullPointerException naming the missing one.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.manicureuser.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class DialogMyBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tl7;

  @NonNull
  public final ViewPager viewpager;

  private DialogMyBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tl7, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tl7 = tl7;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView handles attachToParent, and a null parent then
    // throws.
    View root = inflater.inflate(R.layout.dialog_my_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // tl_7 is searched first, so if both views are missing only tl_7 is named in the error.
    missingId: {
      id = R.id.tl_7;
      SlidingTabLayout tl7 = rootView.findViewById(id);
      if (tl7 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogMyBottomSheetBinding((LinearLayout) rootView, tl7, viewpager);
    }
    // id still holds the failed lookup, e.g. "<package>:id/viewpager" if only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
