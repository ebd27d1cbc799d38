/*
 * Binds the views of the activity_change_pwd layout to typed final fields, so callers reach them
 * without their own lookups. Callers get an instance from inflate, which inflates the layout and
 * hands its root to bind, or from bind called directly on an already inflated root. bind looks up
 * fifteen required IDs in a fixed order and wraps the title view in a LayoutTitleBarBinding. It
 * calls the private constructor only after all of them are found, so an instance always holds
 * every view. A missing ID stops the lookup and surfaces as a NullPointerException naming that ID.
 */
package com.android.manicureuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.manicureuser.R;

public final class ActivityChangePwdBinding implements ViewBinding {
    /**
     * The view that bind received, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etOpt;

    @NonNull
    public final EditText etPwd;

    /**
     * Held as a CheckBox, so callers can read and set its checked state without a cast.
     */
    @NonNull
    public final CheckBox ivEye;

    @NonNull
    public final RelativeLayout rlCode;

    @NonNull
    public final RelativeLayout rlPhone;

    @NonNull
    public final RelativeLayout rlPwd;

    /**
     * Holds a nested binding built from the view under R.id.title, not the raw view itself.
     */
    @NonNull
    public final LayoutTitleBarBinding title;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvNull;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvPhoneNum;

    @NonNull
    public final TextView tvPwd;

    @NonNull
    public final TextView tvSubmit;

    @NonNull
    public final TextView tvTime;

    /**
     * A plain View, so only base View methods are available on it without a cast.
     */
    @NonNull
    public final View viewMask;

    private ActivityChangePwdBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etOpt,
            @NonNull EditText etPwd, @NonNull CheckBox ivEye, @NonNull RelativeLayout rlCode,
            @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlPwd,
            @NonNull LayoutTitleBarBinding title, @NonNull TextView tvCode, @NonNull TextView tvNull,
            @NonNull TextView tvPhone, @NonNull TextView tvPhoneNum, @NonNull TextView tvPwd,
            @NonNull TextView tvSubmit, @NonNull TextView tvTime, @NonNull View viewMask) {
        this.rootView = rootView;
        this.etOpt = etOpt;
        this.etPwd = etPwd;
        this.ivEye = ivEye;
        this.rlCode = rlCode;
        this.rlPhone = rlPhone;
        this.rlPwd = rlPwd;
        this.title = title;
        this.tvCode = tvCode;
        this.tvNull = tvNull;
        this.tvPhone = tvPhone;
        this.tvPhoneNum = tvPhoneNum;
        this.tvPwd = tvPwd;
        this.tvSubmit = tvSubmit;
        this.tvTime = tvTime;
        this.viewMask = viewMask;
    }

    /**
     * Returns the same instance on every call: the view that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no ViewGroup to build layout params from, so the layout
     * root's layout_ attributes take effect only once something adds it to a parent.
     */
    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because parent is dereferenced for addView.
     */
    @NonNull
    public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the inflater returns the layout root itself; with true it would
        // return parent, and bind would search and cast from the wrong view. The parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePwdBinding bind(@NonNull View rootView) {
        // Look up each required view in turn; leave the block at the first one that is missing.
        int id;
        missingId: {
            id = R.id.et_opt;
            EditText etOpt = rootView.findViewById(id);
            if (etOpt == null) {
                break missingId;
            }

            id = R.id.et_pwd;
            EditText etPwd = rootView.findViewById(id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.iv_eye;
            CheckBox ivEye = rootView.findViewById(id);
            if (ivEye == null) {
                break missingId;
            }

            id = R.id.rl_code;
            RelativeLayout rlCode = rootView.findViewById(id);
            if (rlCode == null) {
                break missingId;
            }

            id = R.id.rl_phone;
            RelativeLayout rlPhone = rootView.findViewById(id);
            if (rlPhone == null) {
                break missingId;
            }

            id = R.id.rl_pwd;
            RelativeLayout rlPwd = rootView.findViewById(id);
            if (rlPwd == null) {
                break missingId;
            }

            id = R.id.title;
            View title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // The title view is wrapped only after its own null check, so the nested bind never
            // receives null.
            LayoutTitleBarBinding binding_title = LayoutTitleBarBinding.bind(title);

            id = R.id.tv_code;
            TextView tvCode = rootView.findViewById(id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_null;
            TextView tvNull = rootView.findViewById(id);
            if (tvNull == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_phone_num;
            TextView tvPhoneNum = rootView.findViewById(id);
            if (tvPhoneNum == null) {
                break missingId;
            }

            id = R.id.tv_pwd;
            TextView tvPwd = rootView.findViewById(id);
            if (tvPwd == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.view_mask;
            View viewMask = rootView.findViewById(id);
            if (viewMask == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // when every ID was found.
            return new ActivityChangePwdBinding((ConstraintLayout) rootView, etOpt, etPwd, ivEye,
                    rlCode, rlPhone, rlPwd, binding_title, tvCode, tvNull, tvPhone, tvPhoneNum,
                    tvPwd, tvSubmit, tvTime, viewMask);
        }
        // id still holds the last ID tried, so getResourceName yields the package:type/entry name
        // of the first missing view, e.g. com.android.manicureuser:id/tv_code when the first seven
        // views exist and tv_code does not.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
