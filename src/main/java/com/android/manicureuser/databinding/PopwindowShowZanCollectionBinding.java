/*
 * Binds a popup layout rooted in a ConstraintLayout holding six TextViews and one plain View, and
 * exposes them as final fields. inflate builds the view tree and delegates to bind. bind resolves
 * all seven child ids in a fixed order before it constructs the holder. The first id that
 * findViewById cannot resolve stays in id and becomes the resource name in the
 * NullPointerException message, so one missing view stops the whole bind.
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

public final class PopwindowShowZanCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView popTitle;

  @NonNull
  public final TextView tvCollectionNum;

  @NonNull
  public final TextView tvCollectionText;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvZanNum;

  @NonNull
  public final TextView tvZanText;

  /**
   * viewLine is typed as a plain View, so a widget of any type with that id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private PopwindowShowZanCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView popTitle, @NonNull TextView tvCollectionNum,
      @NonNull TextView tvCollectionText, @NonNull TextView tvOk, @NonNull TextView tvZanNum,
      @NonNull TextView tvZanText, @NonNull View viewLine) {
    this.rootView = rootView;
    this.popTitle = popTitle;
    this.tvCollectionNum = tvCollectionNum;
    this.tvCollectionText = tvCollectionText;
    this.tvOk = tvOk;
    this.tvZanNum = tvZanNum;
    this.tvZanText = tvZanText;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowShowZanCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowShowZanCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when asked, so bind always gets the
    // layout's root and never the parent.
    View root = inflater.inflate(R.layout.popwindow_show_zan_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowShowZanCollectionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labelled block is left by break on the first failed lookup, and reaching its end means
    // every view was found. Example: if tv_ok is absent, id equals R.id.tv_ok when the block is
    // left, and the exception message names tv_ok.
    missingId: {
      id = R.id.pop_title;
      TextView popTitle = rootView.findViewById(id);
      if (popTitle == null) {
        break missingId;
      }

      id = R.id.tv_collection_num;
      TextView tvCollectionNum = rootView.findViewById(id);
      if (tvCollectionNum == null) {
        break missingId;
      }

      id = R.id.tv_collection_text;
      TextView tvCollectionText = rootView.findViewById(id);
      if (tvCollectionText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_zan_num;
      TextView tvZanNum = rootView.findViewById(id);
      if (tvZanNum == null) {
        break missingId;
      }

      id = R.id.tv_zan_text;
      TextView tvZanText = rootView.findViewById(id);
      if (tvZanText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. The children were found
      // by searching beneath it.
      return new PopwindowShowZanCollectionBinding((ConstraintLayout) rootView, popTitle,
          tvCollectionNum, tvCollectionText, tvOk, tvZanNum, tvZanText, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
