/*
 * Binds the search screen: an edit container with the search field, back, search and trash icons,
 * a wrapping history area, a refresh container with a results list, a recommended-keyword list and
 * two text labels. inflate creates the tree and optionally attaches it. bind then checks every id
 * once, in field order, and constructs the binding only if all twelve are found. The caller uses
 * getRoot() as the displayed view and reaches children through the public fields.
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
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEditContent;

  /**
   * Typed as the app's MyEditText, so bind's lookup of R.id.et_key needs that class or a subclass
   * in the layout.
   */
  @NonNull
  public final MyEditText etKey;

  @NonNull
  public final FlexboxLayout flHistory;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTrash;

  /**
   * SmartRefreshLayout from the refresh library; bind requires it under R.id.refreshLayout, the
   * only camel-case id in this layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final RecyclerView rlvRecommendKey;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvNoSearchresult;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEditContent, @NonNull MyEditText etKey,
      @NonNull FlexboxLayout flHistory, @NonNull Guideline guideline4, @NonNull ImageView ivBack,
      @NonNull ImageView ivSearch, @NonNull ImageView ivTrash,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvList,
      @NonNull RecyclerView rlvRecommendKey, @NonNull TextView tvHistory,
      @NonNull TextView tvNoSearchresult) {
    this.rootView = rootView;
    this.clEditContent = clEditContent;
    this.etKey = etKey;
    this.flHistory = flHistory;
    this.guideline4 = guideline4;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.ivTrash = ivTrash;
    this.refreshLayout = refreshLayout;
    this.rlvList = rlvList;
    this.rlvRecommendKey = rlvRecommendKey;
    this.tvHistory = tvHistory;
    this.tvNoSearchresult = tvNoSearchresult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies context for LayoutParams; attachment is the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, but the final cast needs rootView itself to be
   * a ConstraintLayout.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // id is set just before each lookup, so a break leaves it pointing at the first absent view;
    // if iv_trash and tv_history are both missing, only iv_trash is reported.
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

      id = R.id.fl_history;
      FlexboxLayout flHistory = rootView.findViewById(id);
      if (flHistory == null) {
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

      id = R.id.iv_trash;
      ImageView ivTrash = rootView.findViewById(id);
      if (ivTrash == null) {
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

      id = R.id.rlv_recommend_key;
      RecyclerView rlvRecommendKey = rootView.findViewById(id);
      if (rlvRecommendKey == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_no_searchresult;
      TextView tvNoSearchresult = rootView.findViewById(id);
      if (tvNoSearchresult == null) {
        break missingId;
      }

      return new ActivitySearchBinding((ConstraintLayout) rootView, clEditContent, etKey,
          flHistory, guideline4, ivBack, ivSearch, ivTrash, refreshLayout, rlvList, rlvRecommendKey,
          tvHistory, tvNoSearchresult);
    }
    // getResourceName gives text like com.android.manicureuser:id/iv_trash instead of the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing replaces a partly built binding; no instance exists unless all twelve lookups
    // succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
