/*
 * Binds the web-view screen. Its root is a FrameLayout rather than a ConstraintLayout, and it
 * holds a progress bar, a title RelativeLayout, an embedded title bar binding and the WebView.
 * inflate creates and optionally attaches the tree. bind then looks up the four children in field
 * order and constructs the binding only if all are present.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Nested binding that bind builds from the view under R.id.titleBar.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlTitle, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rlTitle = rlTitle;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  /**
   * Returns a FrameLayout here, so bind's cast needs the layout root to be a FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView, so true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If progressBar and webView are both missing, the break at progressBar leaves id there and only
   * that name is reported.
   */
  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((FrameLayout) rootView, progressBar, rlTitle,
          binding_titleBar, webView);
    }
    // Gives a name such as com.android.manicureuser:id/webView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
