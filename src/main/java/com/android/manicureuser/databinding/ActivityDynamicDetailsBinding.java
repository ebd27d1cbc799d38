/*
 * Binds the views of the activity_dynamic_details layout to typed final fields. inflate inflates
 * the layout without attaching it, adds it to a parent itself when asked, and passes the root to
 * bind; bind can also be called alone on an already inflated root. bind resolves twenty-two
 * required IDs one after another and calls the private constructor only when all of them were
 * found, so every field of an instance is non-null. The first absent ID in check order ends the
 * lookup with a NullPointerException that names it.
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

public final class ActivityDynamicDetailsBinding implements ViewBinding {
    /**
     * The view that bind received, cast to ConstraintLayout; getRoot hands it back.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clStoreCard;

    @NonNull
    public final EditText etComment;

    @NonNull
    public final ImageFilterView ifvHeadImg;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivStoreIcon;

    /**
     * A plain View with no widget type, so only base View methods apply to it without a cast.
     */
    @NonNull
    public final View line1;

    @NonNull
    public final LinearLayout llComment;

    @NonNull
    public final LinearLayout llName;

    /**
     * Declared with the project's NestedRecycleView type, so the view under rv_comments must be
     * that class or a subclass.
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
    public final TextView tvUserFollow;

    @NonNull
    public final ViewPager2 viewpager;

    private ActivityDynamicDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clStoreCard, @NonNull EditText etComment,
            @NonNull ImageFilterView ifvHeadImg, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
            @NonNull ImageView ivStoreIcon, @NonNull View line1, @NonNull LinearLayout llComment,
            @NonNull LinearLayout llName, @NonNull NestedRecycleView rvComments,
            @NonNull TextView tvAddress, @NonNull TextView tvComment,
            @NonNull TextView tvCommentCount, @NonNull TextView tvContent,
            @NonNull TextView tvIndex, @NonNull TextView tvLikeNum, @NonNull TextView tvName,
            @NonNull TextView tvStoreName, @NonNull TextView tvTime, @NonNull TextView tvTitle,
            @NonNull TextView tvUserFollow, @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.clStoreCard = clStoreCard;
        this.etComment = etComment;
        this.ifvHeadImg = ifvHeadImg;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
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
        this.tvUserFollow = tvUserFollow;
        this.viewpager = viewpager;
    }

    /**
     * Returns the root that bind received, the same instance on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater cannot resolve the layout root's layout_ attributes; they
     * apply only after the root is added to a ViewGroup elsewhere.
     */
    @NonNull
    public static ActivityDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static ActivityDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so the inflater returns the layout root, not parent; bind then
        // searches and casts from the right view, while parent still supplies layout params when
        // given.
        View root = inflater.inflate(R.layout.activity_dynamic_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDynamicDetailsBinding bind(@NonNull View rootView) {
        // Look up each required view in turn; leave the block at the first one that is missing.
        int id;
        // The checks do not depend on each other; their order only decides which ID is reported
        // when several are missing.
        missingId: {
            id = R.id.cl_store_card;
            // findViewById searches the root and all its descendants, so an ID nested at any depth
            // is found.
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
            // The generic findViewById result is cast on assignment, so a view of another class
            // under this ID throws ClassCastException here, not the missing-view exception.
            ImageFilterView ifvHeadImg = rootView.findViewById(id);
            if (ifvHeadImg == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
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

            id = R.id.tv_user_follow;
            TextView tvUserFollow = rootView.findViewById(id);
            if (tvUserFollow == null) {
                break missingId;
            }

            // Last check; reaching the constructor call below means all twenty-two lookups
            // succeeded.
            id = R.id.viewpager;
            ViewPager2 viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when the root given to bind is not a
            // ConstraintLayout, even if every ID was found.
            return new ActivityDynamicDetailsBinding((ConstraintLayout) rootView, clStoreCard,
                    etComment, ifvHeadImg, ivBack, ivMore, ivStoreIcon, line1, llComment, llName,
                    rvComments, tvAddress, tvComment, tvCommentCount, tvContent, tvIndex, tvLikeNum,
                    tvName, tvStoreName, tvTime, tvTitle, tvUserFollow, viewpager);
        }
        // id holds the ID whose lookup failed, and getResourceName renders it as
        // package:type/entry, e.g. com.android.manicureuser:id/tv_user_follow when the first
        // twenty views exist and tv_user_follow does not.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception replaces a null return, so no caller ever gets a binding with a missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
