/*
 * Wraps the shop-info edit dialog's view tree in typed fields. inflate builds the tree from
 * R.layout.dialog_edit_shop_info and passes the root to bind. bind looks up fifteen required
 * children in a fixed order and stops at the first one it can't find, throwing a
 * NullPointerException that names its ID. clMainContent is not looked up by ID: it is the root
 * view itself, so clMainContent and getRoot() return the same ConstraintLayout. Callers read and
 * fill the three EditTexts, give ivPic an adapter, and listen on btSure and ivClose through these
 * fields.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class DialogEditShopInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btSure;

  /**
   * Always the same instance as rootView, so changes made through clMainContent are changes to the
   * dialog's root layout.
   */
  @NonNull
  public final ConstraintLayout clMainContent;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as RecyclerView, so a view with this ID must be a RecyclerView, and callers set its
   * adapter and layout manager through this field.
   */
  @NonNull
  public final RecyclerView ivPic;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  private DialogEditShopInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btSure,
      @NonNull ConstraintLayout clMainContent, @NonNull EditText etAddress,
      @NonNull EditText etMobile, @NonNull EditText etName, @NonNull ImageView ivClose,
      @NonNull RecyclerView ivPic, @NonNull TextView tvAddress, @NonNull TextView tvMobile,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3, @NonNull View viewLine4,
      @NonNull View viewLine5) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.clMainContent = clMainContent;
    this.etAddress = etAddress;
    this.etMobile = etMobile;
    this.etName = etName;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.tvAddress = tvAddress;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are ignored and the returned tree
    // belongs to no parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that bind always gets the inflated root itself; attachment is
    // done by addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_edit_shop_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditShopInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bt_sure is checked before the root is cast for clMainContent, so a root of the wrong type
      // with bt_sure absent reports the missing view, and with bt_sure present fails with
      // ClassCastException at that cast.
      id = R.id.bt_sure;
      TextView btSure = rootView.findViewById(id);
      if (btSure == null) {
        break missingId;
      }

      // The root layout itself serves as the main content container.
      ConstraintLayout clMainContent = (ConstraintLayout) rootView;

      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // findViewById is generic, so if the view with R.id.iv_pic is not a RecyclerView, this
      // assignment throws ClassCastException rather than returning null.
      RecyclerView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Each of the five line views is required like the text views, and a missing one ends
      // binding with its own ID in the error.
      id = R.id.view_line1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = rootView.findViewById(id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = rootView.findViewById(id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line5;
      View viewLine5 = rootView.findViewById(id);
      if (viewLine5 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clMainContent, which is why the two
      // fields always refer to the same object.
      return new DialogEditShopInfoBinding((ConstraintLayout) rootView, btSure, clMainContent,
          etAddress, etMobile, etName, ivClose, ivPic, tvAddress, tvMobile, tvName, tvTitle,
          viewLine1, viewLine2, viewLine3, viewLine4, viewLine5);
    }
    // Only reachable by a break, when id still holds the failed lookup; e.g. a missing et_mobile
    // gives "Missing required view with ID: <package>:id/et_mobile".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
