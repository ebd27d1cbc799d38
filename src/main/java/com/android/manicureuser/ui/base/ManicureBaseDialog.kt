/*
 * Provides a generic base for dialog fragments whose content comes from a view binding supplied by
 * each subclass, wrapped in an extra FrameLayout built from the activity captured in onAttach.
 * useBottomSheet picks both the Dialog type created in onCreateDialog and the theme, and it turns
 * the width and full-size helpers into no-ops. The bottom-sheet helpers reach the
 * BottomSheetBehavior through the layout params of the view's parent, so they need the view to be
 * attached. Showing and dismissing fall back to state-loss-tolerant calls when the normal calls
 * throw. A coroutine helper is created with each view, has its children cancelled on every
 * dismiss, and is destroyed with the view.
 */
package com.android.manicureuser.ui.base

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.android.manicureuser.R
import com.android.manicureuser.http.CoroutineSupport
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Implementing DialogInterface lets the stored cancel and dismiss listeners receive this fragment
 * instead of the inner Dialog.
 */
abstract class ManicureBaseDialog<T : ViewBinding> : DialogFragment() , DialogInterface {

    var contentView: View? = null

    lateinit var binding: T

    /**
     * Assigned only in onAttach(Activity), and onCreateView, onCreateDialog and isActivityFinish
     * read it, so attachment must come first.
     */
    lateinit var activity: Activity

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    private var cancelListener: DialogInterface.OnCancelListener? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    lateinit var rootView: FrameLayout

    var coroutine: CoroutineSupport? = null

    open fun useBottomSheet(): Boolean {
        return false
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        coroutine = CoroutineSupport()
        // This FrameLayout becomes the fragment's view, so in bottom-sheet mode its parent is the
        // sheet container that the behavior lookups cast to FrameLayout.
        rootView = FrameLayout(activity)
        binding = getViewBinding(inflater, container)
        binding.root?.let {
            rootView.addView(it)
        }
        return rootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (useBottomSheet()) {
            // theme resolves through getTheme, which returns the superclass theme in bottom-sheet
            // mode.
            BottomSheetDialog(activity, theme)
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Calling show on an instance that is already visible or already added returns here,
            // so duplicate shows are ignored.
            if (isShowing()) {
                return
            }
            if (isAdded) {
                return
            }
            super.show(manager, tag)
        } catch (e: Exception) {
            // If the normal show throws, for example after the activity state is saved, the
            // fragment is added with commitAllowingStateLoss; a second failure is only printed.
            try {
                val ft = manager.beginTransaction()
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    open fun show(fragmentManager: FragmentManager) {
        // The tag is the runtime class name, so every instance of one subclass uses the same tag.
        show(fragmentManager, javaClass.name)
    }

    override fun cancel() {
        dialog?.cancel()
    }

    fun isShowing():Boolean{
        return dialog?.isShowing?:false
    }

    fun setCanceledOnTouchOutside(isCancelable: Boolean = true) {
        dialog?.setCanceledOnTouchOutside(isCancelable)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so a size set earlier is replaced; at the default scale of
        // 0.8, a 1080-pixel-wide display gives an 864-pixel window.
        setDialogWidth()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coroutine?.destroy()
    }

    fun setDialogWidth(scale: Float = 0.8f) {
        if (useBottomSheet()) {
            return
        }
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Any scale of 1.0 or more uses MATCH_PARENT instead of a pixel width.
            val width = if (scale >= 1.0f) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                (resources.displayMetrics.widthPixels * scale).toInt()
            }
            it.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setDialogMatchParent() {
        if (useBottomSheet()) {
            return
        }
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun setBottomSheetPeekHeight(heightPixels: Int) {
        // When the view is null nothing changes; otherwise the cast expects the view's parent to
        // be a FrameLayout laid out in a CoordinatorLayout, as inside a BottomSheetDialog.
        view?.let {
            val behavior = ((it.parent as FrameLayout).layoutParams as CoordinatorLayout.LayoutParams)
                .behavior as BottomSheetBehavior<View>?
            behavior?.peekHeight = heightPixels
        }
    }

    /**
     * 响应底部拖动 弹窗全部展开
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun setBottomSheetTouchCancelable() {
        if (!useBottomSheet()) {
            return
        }
        view?.let {
            val behavior = ((it.parent as FrameLayout).layoutParams as CoordinatorLayout.LayoutParams)
                .behavior as BottomSheetBehavior<View>?
            behavior?.let { behavior ->
                behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        //设置状态
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            // When a drag starts, the sheet is set to expanded, so dragging opens
                            // it fully instead of moving it partway.
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }

                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }
        }
    }

    fun setDialogAnim(resId: Int) {
        dialog?.window?.setWindowAnimations(resId)
    }

    override fun getTheme(): Int {
        return if (useBottomSheet()) {
            super.getTheme()
        } else {
            // Every dialog that is not a bottom sheet uses the app's base dialog style.
            R.style.AppTheme_Dialog_Base_Default
        }
    }

    fun setDialogGravity(gravity: Int = Gravity.CENTER) {
        dialog?.window?.setGravity(gravity)
    }

    fun setDialogBottom() {
        setDialogGravity(Gravity.BOTTOM)
    }

    fun showInputMethod() {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    fun hideInputMethod() {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener) {
        cancelListener = onCancelListener
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener) {
        dismissListener = onDismissListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Listeners receive this fragment, and cancelChildren runs on each dismiss, while destroy
        // runs only in onDestroyView.
        dismissListener?.onDismiss(this)
        coroutine?.cancelChildren()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(this)
    }

    fun isLogin(): Boolean {
        return true
    }

    private fun isActivityFinish(): Boolean {
        return activity.isFinishing
    }

    fun toast(msg: String) {
        // The isInitialized check comes first because isActivityFinish reads the lateinit
        // activity, which throws if onAttach has not run.
        if (!this::activity.isInitialized) return
        if (isActivityFinish()) return
        if (TextUtils.isEmpty(msg)) return
    }

    override fun dismiss() {
        try {
            // If the normal dismiss throws, dismissAllowingStateLoss is used instead.
            super.dismiss()
        } catch (e: Exception) {
            dismissAllowingStateLoss()
        }
    }
}
