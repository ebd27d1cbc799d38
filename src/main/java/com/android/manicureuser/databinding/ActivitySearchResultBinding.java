/*
 * Binds the search-result screen, which has the search layout's fields minus the history area,
 * trash icon and keyword list. bind finds the edit container, search field, back and search icons,
 * guideline, refresh container, results list and empty-result label in field order. It builds the
 * binding around the ConstraintLayout root only when all eight exist. inflate is the usual entry
 * point; bind serves a tree that is already inflated.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.android.manicureuser.ui.view.MyEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * No nested bindings here, so every field is a view taken directly from findViewById.
 */
public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEditContent;

  /**
   * Same MyEditText type and et_key id as the search screen binding; the layout must supply that
   * class.
   */
  @NonNull
  public final MyEditText etKey;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final TextView tvNoSearchresult;

  private ActivitySearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEditContent, @NonNull MyEditText etKey,
      @NonNull Guideline guideline4, @NonNull ImageView ivBack, @NonNull ImageView ivSearch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvList,
      @NonNull TextView tvNoSearchresult) {
    this.rootView = rootView;
    this.clEditContent = clEditContent;
    this.etKey = etKey;
    this.guideline4 = guideline4;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.refreshLayout = refreshLayout;
    this.rlvList = rlvList;
    this.tvNoSearchresult = tvNoSearchresult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment has a single explicit path; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of this layout, or the cast before
   * construction throws ClassCastException.
   */
  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // Each id assignment comes before its lookup, so the break leaves id on the first absent view;
    // if guideline4 and rlv_list are both missing, guideline4 is reported.
    missingId: {
      id = R.id.cl_edit_content;
      ConstraintLayout clEditContent = rootView.findViewById(id);
      if (clEditContent == null) {
        break missingId;
      }

      id = R.id.et_key;
      MyEditText etKey = rootView.findViewById(id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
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

      id = R.id.tv_no_searchresult;
      TextView tvNoSearchresult = rootView.findViewById(id);
      if (tvNoSearchresult == null) {
        break missingId;
      }

      return new ActivitySearchResultBinding((ConstraintLayout) rootView, clEditContent, etKey,
          guideline4, ivBack, ivSearch, refreshLayout, rlvList, tvNoSearchresult);
    }
    // The name comes out as package:type/entry, for example com.android.manicureuser:id/rlv_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the guarantee that every field of a returned binding is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
