/*
 * Wraps the view tree of the fragment_recommend layout, exposing its root ConstraintLayout and
 * five child views as final fields. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing tree to bind, and both paths end in bind. bind looks up each child
 * by id and builds an instance only when all five are present. A missing child stops the lookups
 * and raises a NullPointerException naming that id, so a renamed or removed id in the layout fails
 * at bind time rather than at first use.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final TextView tvNoRecommend;

  @NonNull
  public final TextView tvNoSearchresult;

  private FragmentRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline4, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rlvList, @NonNull TextView tvNoRecommend,
      @NonNull TextView tvNoSearchresult) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.refreshLayout = refreshLayout;
    this.rlvList = rlvList;
    this.tvNoRecommend = tvNoRecommend;
    this.tvNoSearchresult = tvNoSearchresult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflater has no parent to build layout params from,
    // so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done separately below. This means attachToParent true needs a non-null parent, otherwise
    // addView is called on null.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so on break id holds the first missing view. For
    // example, if rlv_list is absent, guideline4 and refreshLayout pass, the two TextView lookups
    // are skipped, and the message names rlv_list.
    missingId: {
      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_list;
      RecyclerView rlvList = rootView.findViewById(id);
      if (rlvList == null) {
        break missingId;
      }

      id = R.id.tv_no_recommend;
      TextView tvNoRecommend = rootView.findViewById(id);
      if (tvNoRecommend == null) {
        break missingId;
      }

      id = R.id.tv_no_searchresult;
      TextView tvNoSearchresult = rootView.findViewById(id);
      if (tvNoSearchresult == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view message.
      return new FragmentRecommendBinding((ConstraintLayout) rootView, guideline4, refreshLayout,
          rlvList, tvNoRecommend, tvNoSearchresult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
