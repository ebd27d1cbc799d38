/*
 * Binds layout_guide_images_view into final fields for a NestedScrollableHost named
 * flViewpagerContent, a LinearLayout named llIndicator and a ViewPager2, all under a
 * ConstraintLayout root. The class only resolves and holds these references. bind finds the three
 * children once, in a fixed order, and throws on the first one missing. The inflate overloads both
 * funnel into bind, so any tree a caller gets back has passed the same check.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.android.manicureuser.R;
import com.android.manicureuser.ui.view.NestedScrollableHost;

public final class LayoutGuideImagesViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollableHost flViewpagerContent;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so a binding exists only after bind has found all three views.
   */
  private LayoutGuideImagesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollableHost flViewpagerContent, @NonNull LinearLayout llIndicator,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.flViewpagerContent = flViewpagerContent;
    this.llIndicator = llIndicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideImagesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root has no parent-derived layout params until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideImagesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. The addView below does the attaching, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_guide_images_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideImagesViewBinding bind(@NonNull View rootView) {
    int id;
    // The order is fl_viewpager_content, then ll_indicator, then viewpager. For example, if
    // ll_indicator is absent, the block exits with id set to R.id.ll_indicator, and the viewpager
    // lookup is never made.
    missingId: {
      id = R.id.fl_viewpager_content;
      NestedScrollableHost flViewpagerContent = rootView.findViewById(id);
      if (flViewpagerContent == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = rootView.findViewById(id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutGuideImagesViewBinding((ConstraintLayout) rootView, flViewpagerContent,
          llIndicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
