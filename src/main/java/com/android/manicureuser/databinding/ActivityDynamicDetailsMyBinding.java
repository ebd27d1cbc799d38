/*
 * Binds the views of the activity_dynamic_details_my layout to typed final fields. It requires
 * iv_share where ActivityDynamicDetailsBinding requires iv_more, and it has no tv_user_follow,
 * giving twenty-one required IDs. inflate inflates the layout unattached, adds it to a parent
 * itself if asked, and passes the root to bind. bind checks each ID in a fixed order before
 * calling the private constructor, so a returned instance never holds null. A missing ID ends bind
 * with a NullPointerException carrying that ID's resource name.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.android.manicureuser.R;
import com.android.manicureuser.ui.view.NestedRecycleView;

public final class ActivityDynamicDetailsMyBinding implements ViewBinding {
    /**
     * The view that bind was given, cast to ConstraintLayout; getRoot returns this same reference.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clStoreCard;

    @NonNull
    public final EditText etComment;

    /**
     * Typed as the constraintlayout library's ImageFilterView, so the layout must declare that
     * class or a subclass under ifv_head_img.
     */
    @NonNull
    public final ImageFilterView ifvHeadImg;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivStoreIcon;

    /**
     * A plain View; only base View methods can be called on it without a cast.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final LinearLayout llComment;

    @NonNull
    public final LinearLayout llName;

    /**
     * Typed with the project's NestedRecycleView, so the view under rv_comments must be of that
     * class or a subclass.
     */
    @NonNull
    public final NestedRecycleView rvComments;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager2 viewpager;

    private ActivityDynamicDetailsMyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clStoreCard, @NonNull EditText etComment,
            @NonNull ImageFilterView ifvHeadImg, @NonNull ImageView ivBack, @NonNull ImageView ivShare,
            @NonNull ImageView ivStoreIcon, @NonNull View line1, @NonNull LinearLayout llComment,
            @NonNull LinearLayout llName, @NonNull NestedRecycleView rvComments,
            @NonNull TextView tvAddress, @NonNull TextView tvComment,
            @NonNull TextView tvCommentCount, @NonNull TextView tvContent,
            @NonNull TextView tvIndex, @NonNull TextView tvLikeNum, @NonNull TextView tvName,
            @NonNull TextView tvStoreName, @NonNull TextView tvTime, @NonNull TextView tvTitle,
            @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.clStoreCard = clStoreCard;
        this.etComment = etComment;
        this.ifvHeadImg = ifvHeadImg;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.ivStoreIcon = ivStoreIcon;
        this.line1 = line1;
        this.llComment = llComment;
        this.llName = llName;
        this.rvComments = rvComments;
        this.tvAddress = tvAddress;
        this.tvComment = tvComment;
        this.tvCommentCount = tvCommentCount;
        this.tvContent = tvContent;
        this.tvIndex = tvIndex;
        this.tvLikeNum = tvLikeNum;
        this.tvName = tvName;
        this.tvStoreName = tvStoreName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
    }

    /**
     * Always the root that bind received, never a new view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root's layout_ attributes go unresolved until the
     * root is placed in a ViewGroup.
     */
    @NonNull
    public static ActivityDynamicDetailsMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on it.
     */
    @NonNull
    public static ActivityDynamicDetailsMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout root rather than
        // parent, which is what bind needs; parent, when present, still provides layout params.
        View root = inflater.inflate(R.layout.activity_dynamic_details_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDynamicDetailsMyBinding bind(@NonNull View rootView) {
        // Look up each required view in turn; leave the block at the first one that is missing.
        int id;
        missingId: {
            // Each lookup searches the root and its whole subtree, and the order of checks only
            // decides which ID is reported when several are absent.
            id = R.id.cl_store_card;
            ConstraintLayout clStoreCard = rootView.findViewById(id);
            if (clStoreCard == null) {
                break missingId;
            }

            id = R.id.et_comment;
            EditText etComment = rootView.findViewById(id);
            if (etComment == null) {
                break missingId;
            }

            id = R.id.ifv_head_img;
            // findViewById's generic result is cast on assignment, so a view of the wrong class
            // here fails with ClassCastException rather than the missing-view exception.
            ImageFilterView ifvHeadImg = rootView.findViewById(id);
            if (ifvHeadImg == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_store_icon;
            ImageView ivStoreIcon = rootView.findViewById(id);
            if (ivStoreIcon == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.ll_comment;
            LinearLayout llComment = rootView.findViewById(id);
            if (llComment == null) {
                break missingId;
            }

            id = R.id.ll_name;
            LinearLayout llName = rootView.findViewById(id);
            if (llName == null) {
                break missingId;
            }

            id = R.id.rv_comments;
            NestedRecycleView rvComments = rootView.findViewById(id);
            if (rvComments == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = rootView.findViewById(id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            TextView tvCommentCount = rootView.findViewById(id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = rootView.findViewById(id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tv_like_num;
            TextView tvLikeNum = rootView.findViewById(id);
            if (tvLikeNum == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_store_name;
            TextView tvStoreName = rootView.findViewById(id);
            if (tvStoreName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewpager;
            // Final check; passing it means all twenty-one views were found.
            ViewPager2 viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if bind was given something other
            // than a ConstraintLayout, even when every ID resolved.
            return new ActivityDynamicDetailsMyBinding((ConstraintLayout) rootView, clStoreCard,
                    etComment, ifvHeadImg, ivBack, ivShare, ivStoreIcon, line1, llComment, llName,
                    rvComments, tvAddress, tvComment, tvCommentCount, tvContent, tvIndex, tvLikeNum,
                    tvName, tvStoreName, tvTime, tvTitle, viewpager);
        }
        // id keeps the value set just before the break, so only the first missing view in check
        // order is named, e.g. "com.android.manicureuser:id/iv_share" when the first four views
        // exist and iv_share does not.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps callers from ever holding a binding with an
        // absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
