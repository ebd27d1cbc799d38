/*
 * Binds the settings screen: a clear-cache RelativeLayout, six text views and an embedded title
 * bar held as its own binding. bind looks these up in field order and stops at the first absent
 * id, so a returned instance always has all eight children set. inflate builds the tree,
 * optionally attaches it, and delegates to bind.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlClearCache;

  /**
   * Not a View but a LayoutTitleBarBinding; bind finds the view with R.id.title and wraps it
   * through LayoutTitleBarBinding.bind.
   */
  @NonNull
  public final LayoutTitleBarBinding title;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvBlackList;

  @NonNull
  public final TextView tvCacheNum;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvRecomFriends;

  @NonNull
  public final TextView tvSafe;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlClearCache, @NonNull LayoutTitleBarBinding title,
      @NonNull TextView tvAboutUs, @NonNull TextView tvBlackList, @NonNull TextView tvCacheNum,
      @NonNull TextView tvLogOut, @NonNull TextView tvRecomFriends, @NonNull TextView tvSafe) {
    this.rootView = rootView;
    this.rlClearCache = rlClearCache;
    this.title = title;
    this.tvAboutUs = tvAboutUs;
    this.tvBlackList = tvBlackList;
    this.tvCacheNum = tvCacheNum;
    this.tvLogOut = tvLogOut;
    this.tvRecomFriends = tvRecomFriends;
    this.tvSafe = tvSafe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView, not by the inflater, so a null parent with true fails
    // there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be the layout's ConstraintLayout; the constructor call casts it.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // id is updated before every lookup, so after a break it names the first missing view; if
    // tv_about_us and tv_safe are both absent, tv_about_us is the one reported.
    missingId: {
      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = rootView.findViewById(id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Built right after its view is found, so later lookups run only once this nested binding
      // exists.
      LayoutTitleBarBinding binding_title = LayoutTitleBarBinding.bind(title);

      id = R.id.tv_about_us;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_black_list;
      TextView tvBlackList = rootView.findViewById(id);
      if (tvBlackList == null) {
        break missingId;
      }

      id = R.id.tv_cache_num;
      TextView tvCacheNum = rootView.findViewById(id);
      if (tvCacheNum == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = rootView.findViewById(id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_recom_friends;
      TextView tvRecomFriends = rootView.findViewById(id);
      if (tvRecomFriends == null) {
        break missingId;
      }

      id = R.id.tv_safe;
      TextView tvSafe = rootView.findViewById(id);
      if (tvSafe == null) {
        break missingId;
      }

      return new ActivitySettingBinding((ConstraintLayout) rootView, rlClearCache, binding_title,
          tvAboutUs, tvBlackList, tvCacheNum, tvLogOut, tvRecomFriends, tvSafe);
    }
    // Produces a name like com.android.manicureuser:id/tv_safe for the message rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes; the caller gets either all fields or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
