/*
 * Binds the layout R.layout.activity_my_zan_list to typed fields. inflate creates the view tree
 * and hands its root to bind. bind finds five required children by id, in field order, then builds
 * the immutable binding through the private constructor. The title bar child is wrapped in its own
 * LayoutTitleBarBinding. The first id that cannot be found makes bind throw a NullPointerException
 * naming it.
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

public final class ActivityMyZanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LayoutTitleBarBinding layoutTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rlvZanList;

  @NonNull
  public final TextView tvNoZan;

  private ActivityMyZanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull LayoutTitleBarBinding layoutTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rlvZanList,
      @NonNull TextView tvNoZan) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.layoutTitle = layoutTitle;
    this.refreshLayout = refreshLayout;
    this.rlvZanList = rlvZanList;
    this.tvNoZan = tvNoZan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyZanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: the root comes back detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyZanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params only. The real attach follows when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_zan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyZanListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guideline2;
      // The cast comes from this local's type. A view with this id of another class throws
      // ClassCastException rather than being treated as missing.
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Built from the found title view before the next lookup, so the nested binding exists
      // before refreshLayout is checked.
      LayoutTitleBarBinding binding_layoutTitle = LayoutTitleBarBinding.bind(layoutTitle);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_zan_list;
      // The id is rlv_zan_list while the field is rlvZanList. Renaming the id in the layout
      // requires changing both this lookup and the field.
      RecyclerView rlvZanList = rootView.findViewById(id);
      if (rlvZanList == null) {
        break missingId;
      }

      id = R.id.tv_no_zan;
      TextView tvNoZan = rootView.findViewById(id);
      if (tvNoZan == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; another root type throws ClassCastException after all
      // five lookups succeed.
      return new ActivityMyZanListBinding((ConstraintLayout) rootView, guideline2,
          binding_layoutTitle, refreshLayout, rlvZanList, tvNoZan);
    }
    // Example: with refreshLayout present but rlv_zan_list absent, id is R.id.rlv_zan_list here,
    // and tv_no_zan is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
