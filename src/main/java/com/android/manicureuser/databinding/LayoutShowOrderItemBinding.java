/*
 * Gives typed access to the views of layout_show_order_item: a ConstraintLayout root holding image
 * views, many TextViews, a CollapsedTextView and a nested layout wrapped in its own
 * LayoutGuideImagesViewBinding. inflate creates the tree and passes it to bind, which resolves
 * every reference in one pass. Most references come from id lookups; itemProduct comes from
 * casting the root, and the nested layout from the nested binding's bind. A returned instance has
 * all nineteen public fields assigned; any missing id ends in an exception instead.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;
import com.android.manicureuser.ui.view.CollapsedTextView;

public final class LayoutShowOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStoreCard;

  @NonNull
  public final FrameLayout flDescContent;

  /**
   * Holds the same object as rootView and getRoot(); it has no lookup of its own.
   */
  @NonNull
  public final ConstraintLayout itemProduct;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageFilterView ivProductImg;

  @NonNull
  public final ImageView ivStoreIcon;

  /**
   * A binding for the included layout rather than a View, built from the view found under
   * layout_guide_image; its own fields reach that layout's children.
   */
  @NonNull
  public final LayoutGuideImagesViewBinding layoutGuideImage;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBigTitle;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOrderDesc1;

  /**
   * Because the local in bind is declared as CollapsedTextView, a view of another class under
   * tv_order_desc2 fails with ClassCastException rather than yielding null.
   */
  @NonNull
  public final CollapsedTextView tvOrderDesc2;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZanCount;

  private LayoutShowOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStoreCard, @NonNull FrameLayout flDescContent,
      @NonNull ConstraintLayout itemProduct, @NonNull ImageFilterView ivAvatar,
      @NonNull ImageView ivMore, @NonNull ImageFilterView ivProductImg,
      @NonNull ImageView ivStoreIcon, @NonNull LayoutGuideImagesViewBinding layoutGuideImage,
      @NonNull TextView tvAddress, @NonNull TextView tvBigTitle, @NonNull TextView tvCommentCount,
      @NonNull TextView tvFollow, @NonNull TextView tvNickName, @NonNull TextView tvOrderDesc1,
      @NonNull CollapsedTextView tvOrderDesc2, @NonNull TextView tvShareCount,
      @NonNull TextView tvStoreName, @NonNull TextView tvTime, @NonNull TextView tvZanCount) {
    this.rootView = rootView;
    this.clStoreCard = clStoreCard;
    this.flDescContent = flDescContent;
    this.itemProduct = itemProduct;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.ivProductImg = ivProductImg;
    this.ivStoreIcon = ivStoreIcon;
    this.layoutGuideImage = layoutGuideImage;
    this.tvAddress = tvAddress;
    this.tvBigTitle = tvBigTitle;
    this.tvCommentCount = tvCommentCount;
    this.tvFollow = tvFollow;
    this.tvNickName = tvNickName;
    this.tvOrderDesc1 = tvOrderDesc1;
    this.tvOrderDesc2 = tvOrderDesc2;
    this.tvShareCount = tvShareCount;
    this.tvStoreName = tvStoreName;
    this.tvTime = tvTime;
    this.tvZanCount = tvZanCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item's own root, which bind requires; parent only
    // supplies layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.layout_show_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowOrderItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    // Children are resolved in declaration order, so with several ids missing only the first one
    // reached appears in the exception.
    missingId: {
      ConstraintLayout clStoreCard = rootView.findViewById(R.id.cl_store_card);
      if (clStoreCard == null) {
        id = R.id.cl_store_card;
        break missingId;
      }
      FrameLayout flDescContent = rootView.findViewById(R.id.fl_desc_content);
      if (flDescContent == null) {
        id = R.id.fl_desc_content;
        break missingId;
      }
      // itemProduct is the root itself, so it cannot be missing. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException after clStoreCard and flDescContent
      // were already found.
      ConstraintLayout itemProduct = (ConstraintLayout) rootView;
      ImageFilterView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        id = R.id.iv_avatar;
        break missingId;
      }
      ImageView ivMore = rootView.findViewById(R.id.iv_more);
      if (ivMore == null) {
        id = R.id.iv_more;
        break missingId;
      }
      ImageFilterView ivProductImg = rootView.findViewById(R.id.iv_product_img);
      if (ivProductImg == null) {
        id = R.id.iv_product_img;
        break missingId;
      }
      ImageView ivStoreIcon = rootView.findViewById(R.id.iv_store_icon);
      if (ivStoreIcon == null) {
        id = R.id.iv_store_icon;
        break missingId;
      }
      // This lookup only checks presence; the nested binding below interprets the view.
      View layoutGuideImage = rootView.findViewById(R.id.layout_guide_image);
      if (layoutGuideImage == null) {
        id = R.id.layout_guide_image;
        break missingId;
      }
      // The nested bind runs before tv_address and later ids are checked, so a failure inside it
      // surfaces first, with whatever exception that bind throws.
      LayoutGuideImagesViewBinding binding_layoutGuideImage = LayoutGuideImagesViewBinding.bind(layoutGuideImage);
      TextView tvAddress = rootView.findViewById(R.id.tv_address);
      if (tvAddress == null) {
        id = R.id.tv_address;
        break missingId;
      }
      TextView tvBigTitle = rootView.findViewById(R.id.tv_big_title);
      if (tvBigTitle == null) {
        id = R.id.tv_big_title;
        break missingId;
      }
      TextView tvCommentCount = rootView.findViewById(R.id.tv_comment_count);
      if (tvCommentCount == null) {
        id = R.id.tv_comment_count;
        break missingId;
      }
      TextView tvFollow = rootView.findViewById(R.id.tv_follow);
      if (tvFollow == null) {
        id = R.id.tv_follow;
        break missingId;
      }
      TextView tvNickName = rootView.findViewById(R.id.tv_nick_name);
      if (tvNickName == null) {
        id = R.id.tv_nick_name;
        break missingId;
      }
      TextView tvOrderDesc1 = rootView.findViewById(R.id.tv_order_desc1);
      if (tvOrderDesc1 == null) {
        id = R.id.tv_order_desc1;
        break missingId;
      }
      CollapsedTextView tvOrderDesc2 = rootView.findViewById(R.id.tv_order_desc2);
      if (tvOrderDesc2 == null) {
        id = R.id.tv_order_desc2;
        break missingId;
      }
      TextView tvShareCount = rootView.findViewById(R.id.tv_share_count);
      if (tvShareCount == null) {
        id = R.id.tv_share_count;
        break missingId;
      }
      TextView tvStoreName = rootView.findViewById(R.id.tv_store_name);
      if (tvStoreName == null) {
        id = R.id.tv_store_name;
        break missingId;
      }
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }
      TextView tvZanCount = rootView.findViewById(R.id.tv_zan_count);
      if (tvZanCount == null) {
        id = R.id.tv_zan_count;
        break missingId;
      }
      // The root is cast again here and passed as rootView, while the same object also arrives
      // through itemProduct.
      return new LayoutShowOrderItemBinding((ConstraintLayout) rootView, clStoreCard, flDescContent,
          itemProduct, ivAvatar, ivMore, ivProductImg, ivStoreIcon, binding_layoutGuideImage,
          tvAddress, tvBigTitle, tvCommentCount, tvFollow, tvNickName, tvOrderDesc1, tvOrderDesc2,
          tvShareCount, tvStoreName, tvTime, tvZanCount);
    }
    // id holds the first missing id; getResourceName turns it into a package:id/name string, for
    // example one ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
