/*
 * Binds item_dynamic_view: a ConstraintLayout root with one image and eight TextViews for content,
 * date parts, counts and two status labels. inflate inflates the layout and delegates to bind.
 * bind looks up the nine ids in a fixed order and builds the instance only when each one is found.
 * The first absent id ends the lookups and is reported by resource name in a NullPointerException,
 * so every field of a returned binding is non-null.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class ItemDynamicViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageFilterView ifvImg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusFailed;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final TextView tvZanCount;

  private ItemDynamicViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageFilterView ifvImg, @NonNull TextView tvCount, @NonNull TextView tvDay,
      @NonNull TextView tvMonth, @NonNull TextView tvStatus, @NonNull TextView tvStatusFailed,
      @NonNull TextView tvYear, @NonNull TextView tvZanCount) {
    this.rootView = rootView;
    this.content = content;
    this.ifvImg = ifvImg;
    this.tvCount = tvCount;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvStatus = tvStatus;
    this.tvStatusFailed = tvStatusFailed;
    this.tvYear = tvYear;
    this.tvZanCount = tvZanCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's placement is left entirely to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false gives the root that parent's layout params without
    // adding it; a true attachToParent then relies on parent being non-null.
    View root = inflater.inflate(R.layout.item_dynamic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. For example, if tv_status_failed is absent, content
    // through tv_status pass, id holds tv_status_failed at break, tv_year and tv_zan_count are
    // never searched, and the exception names tv_status_failed.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ifv_img;
      ImageFilterView ifvImg = rootView.findViewById(id);
      if (ifvImg == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_failed;
      TextView tvStatusFailed = rootView.findViewById(id);
      if (tvStatusFailed == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.tv_zan_count;
      TextView tvZanCount = rootView.findViewById(id);
      if (tvZanCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemDynamicViewBinding((ConstraintLayout) rootView, content, ifvImg, tvCount,
          tvDay, tvMonth, tvStatus, tvStatusFailed, tvYear, tvZanCount);
    }
    // Only reached through a break, so id is always the id of a view that findViewById did not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
