/*
 * Binds layout_view_stub_holder into a caller-supplied parent. inflate adds the layout's content
 * straight into parent and binds parent itself, so getRoot() returns that parent. The only child
 * held is the ViewStub with id loadErrorView.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class LayoutViewStubHolderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Refers to the stub itself; once the stub is inflated it is removed from its parent, and this
   * field still points at the detached stub.
   */
  @NonNull
  public final ViewStub loadErrorView;

  private LayoutViewStubHolderBinding(@NonNull View rootView, @NonNull ViewStub loadErrorView) {
    this.rootView = rootView;
    this.loadErrorView = loadErrorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewStubHolderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails with a named message before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_view_stub_holder, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutViewStubHolderBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      ViewStub loadErrorView = rootView.findViewById(R.id.loadErrorView);
      if (loadErrorView == null) {
        id = R.id.loadErrorView;
        break missingId;
      }

      return new LayoutViewStubHolderBinding(rootView, loadErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
