/*
 * Presents one store's name, address, phone and photo in a bottom sheet, and tapping the photo
 * opens a full-screen preview. The store is turned into JSON in the arguments and decoded lazily
 * the first time initView reads it. onCreateDialog inflates the layout and calls initView, which
 * binds the views, fills in the text and loads the photo. onStart, which runs later, clears the
 * sheet container's background and expands it. onClick handles the close icon and the photo, and
 * the preview reads the list that initView built.
 */
package com.android.manicureuser.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import cc.shinichi.library.ImagePreview
import com.android.manicureuser.R
import com.android.manicureuser.ui.model.StoreModel
import com.android.manicureuser.util.GlideUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

class ShopInfoBottomDialog() : BottomSheetDialogFragment()
    , View.OnClickListener{

    // The store travels in the arguments, so the sheet rebuilt after a rotation or a restored
    // process shows it again.
    constructor(store: StoreModel) : this() {
        arguments = Bundle().apply { putString(STORE, Gson().toJson(store)) }
    }

    /**
     * Throws if the fragment has no arguments, so an instance made with the empty constructor
     * needs a STORE argument set before the dialog is created.
     */
    val store: StoreModel by lazy { Gson().fromJson(requireArguments().getString(STORE), StoreModel::class.java) }

    private lateinit var ivShopPic: ImageFilterView
    private lateinit var tvName: TextView
    private lateinit var tvAddress: TextView
    private lateinit var tvMobile: TextView
    /**
     * Filled from the store's file_path in initView and handed to the image preview.
     */
    var imgList: ArrayList<String> = arrayListOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val rootView = LayoutInflater
            .from(context)
            .inflate(R.layout.dialog_shop_info, null)
        // Inflating with a null parent means the layout root's own layout params are not applied
        // before the view becomes the dialog content.
        dialog.setContentView(rootView)
        initView(rootView)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = this.dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        //show的时候改变的是BottomSheetDialogFragment中View的背景
        //修改底部弹出框背景变为透明
        bottomSheet?.background = ColorDrawable(Color.TRANSPARENT)
        val layoutParams: ViewGroup.LayoutParams? = bottomSheet?.layoutParams
        bottomSheet?.layoutParams = layoutParams
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        //直接展开
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

    }

    private fun initView(rootView: View) {
        ivShopPic = rootView.findViewById(R.id.iv_shop_img)!!
        tvName = rootView.findViewById(R.id.tv_name)!!
        tvAddress = rootView.findViewById(R.id.tv_address)!!
        tvMobile = rootView.findViewById(R.id.tv_mobile)!!

        rootView.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener(this)
        ivShopPic.setOnClickListener(this)

        tvName.text = store.name
        tvAddress.text = store.address
        tvMobile.text = store.phone
        // Without a context or a file_path nothing is loaded and imgList stays empty; otherwise
        // the path is added to imgList and GlideUtils loads it into ivShopPic, also given a
        // placeholder resource.
        context?.let { safeContext->
            store.file_path?.let {
                imgList.add(it.toString())
                GlideUtils.loadImage(safeContext,
                    it, R.mipmap.ic_product_holder_img,ivShopPic)
            }
        }
    }

    /**
     * Dispatches on the clicked view's id; a null view or any other id does nothing.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.iv_close -> dismiss()
            R.id.iv_shop_img -> {
                ImagePreview.getInstance()
                    // 上下文，必须是activity
                    .setContext(requireActivity())

                    // 设置从第几张开始看（索引从0开始）
                    .setIndex(0)

                    // 图片地址集合
                    .setImageList(imgList)

                    // 不显示下载原图按钮
                    .setShowDownButton(false)

                    // 显示关闭按钮
                    .setShowCloseButton(true)

                    // 设置预览页面底部自定义显示文字
                    .setDesc("")

                    // 设置开启预览页面时共享元素的transitionName
                    .setTransitionShareElementName("shared_element_container")

                    .start()
            }
        }
    }

    companion object {
        const val STORE = "STORE"
    }
}
