/*
 * A bottom-sheet dialog that collects a shop's name, address, mobile number and one picture, then
 * hands them to the host through shopInfoCallBack. Three text watchers, setImg and onSizeChanged
 * share the cached field values and picResult, and each re-decides whether the confirm button is
 * enabled. On confirm, the dialog either reuses a draft picture id directly or uploads picResult
 * through ReleaseViewModel. For an upload, the upLoadpicList observer resolves the local file
 * path, calls the callback and dismisses. setInfoToView prefills the form for editing, and
 * setViewInfoCallback runs on every resume so the host can push those values after the views
 * exist.
 */
package com.android.manicureuser.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.manicureuser.R
import com.android.manicureuser.adapter.GridImageAdapter
import com.android.manicureuser.interfaces.OnListSizeChangedListener
import com.android.manicureuser.ui.release.ReleaseViewModel
import com.android.manicureuser.util.GlideEngine
import com.android.manicureuser.util.MeiJiaToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.SdkVersionUtils

/**
 * Acts as its own click listener and also receives the adapter's list-size changes and per-picture
 * delete notices.
 */
class EditShopInfoBottomDialog : BottomSheetDialogFragment(), View.OnClickListener,
    OnListSizeChangedListener, GridImageAdapter.OnDelSelectedPicListener {

    private lateinit var ivPic: RecyclerView
    private lateinit var etName: EditText
    private lateinit var etAddress: EditText
    private lateinit var etMobile: EditText
    private lateinit var tvSure: TextView
    /**
     * Cached copies of the three inputs, written in onTextChanged; the enable checks and the
     * callback read these rather than the EditTexts.
     */
    private var mName: String = ""
    private var mAddress: String = ""
    private var mMobile: String = ""
    private lateinit var mActivity: Activity
    private var mAdapter: GridImageAdapter? = null
    private val maxSelectNum = 1 //最大选中图片张数
    private val picResult = ArrayList<LocalMedia>()  //选中的图片list
    /**
     * Local file path of the chosen picture; only the upLoadpicList observer assigns it, and the
     * draft branch of onClick passes its current value along.
     */
    private var path=""
    /**
     * Set by onDelPic and never reset, so once any picture is deleted, every later confirm uploads
     * even if a draft id is present.
     */
    private var isDelDraftStoreImg=false
    private var draftStorePicId=""
    /**
     * Arguments in order are the picture id (an upload result or the draft id), name, address,
     * mobile and local picture path.
     */
    var shopInfoCallBack: ((String, String, String, String, String) -> Unit)? = null  //提交店铺信息的回调
    var setViewInfoCallback:(()->Unit)?=null //给页面set值的回调

    /**
     * Scoped to this fragment, so upLoadpicList here only delivers results of uploads started
     * through this dialog's viewModel.
     */
    private val viewModel: ReleaseViewModel by lazy {
        ViewModelProvider(this).get(ReleaseViewModel::class.java)
    }

    /**
     * initView runs here, after onAttach has set mActivity, and before onStart looks up the sheet
     * container.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_edit_shop_info, null)
        dialog.setContentView(view)
        initView(view)
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the dialog is attached to a context that is not an
        // Activity.
        mActivity = context as Activity
    }

    /**
     * Called once from initView and bound to the fragment's lifecycle; it reads index 0 of both
     * picResult and data, so an empty list in either would throw.
     */
    fun initObserver() {
        viewModel.upLoadpicList.observe(this) { data ->
            if (picResult[0].isCut && !picResult[0].isCompressed)  //裁剪
            {
                path = picResult.get(0).cutPath
            } else if (!picResult[0].isCompressed && !(picResult[0].isCut && picResult[0].isCompressed))//原图
            {
                path = picResult[0].path
            } else {
                path = picResult[0].compressPath
            }
            shopInfoCallBack?.invoke(data[0], mName, mAddress, mMobile, path)  //个人信息作预览
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Finds the Material bottom-sheet container and clears its background so only the inflated
        // layout draws.
        val frameLayout = dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        frameLayout?.background = ColorDrawable(Color.TRANSPARENT);
        val layoutParams: ViewGroup.LayoutParams? = frameLayout?.layoutParams
        // Reassigns the same params to request a fresh layout pass; frameLayout!! on the next line
        // throws if the container was not found.
        frameLayout?.layoutParams = layoutParams;
        val behavior = BottomSheetBehavior.from(frameLayout!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED   //弹出时完全展开
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the host's prefill is reapplied each time the dialog resumes,
        // including after the picker screen closes.
        setViewInfoCallback?.invoke()
    }

    //计算底部弹窗的高度
    private fun getPeekHeight(): Int {
        val screenHeight = resources.displayMetrics.heightPixels
        // For example, a 2340 px tall screen gives 2340 * 8 / 10 = 1872 px.
        return screenHeight * 8 / 10 // 屏幕高度的 8/10
    }

    private fun initView(rootView: View) {
        ivPic = rootView.findViewById(R.id.iv_pic)!!
        etName = rootView.findViewById(R.id.et_name)!!
        etAddress = rootView.findViewById(R.id.et_address)!!
        etMobile = rootView.findViewById(R.id.et_mobile)!!
        tvSure = rootView.findViewById(R.id.bt_sure)!!
        val ivClose: ImageView = rootView.findViewById(R.id.iv_close)!!
        tvSure.setOnClickListener(this)
        // Starts disabled because no field or picture is filled yet; the watchers and setImg
        // enable it later.
        tvSure.isEnabled = false
        ivClose.setOnClickListener(this)
        ivPic.setOnClickListener(this)
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        ivPic.layoutManager = manager
        // onAddPicClickListener is a property initialised at construction time, so it is already
        // non-null when the dialog is created here.
        mAdapter = GridImageAdapter(mActivity, onAddPicClickListener,this)
        mAdapter!!.setOnListSizeChangedListener(this)
        //设置最大图片数量
        mAdapter!!.setSelectMax(maxSelectNum)
        ivPic.adapter = mAdapter
        handleEdit()
        initObserver()
    }

    /**
     * The three watchers differ only in which cached field they update; each one checks its own
     * fresh text against the other two cached values plus picResult.
     */
    private fun handleEdit() {
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mName = s.toString()
                // Example: typing "A" while address and mobile are non-blank and one picture is
                // held enables the button in theme colour; otherwise it falls through to the pale
                // disabled colour.
                if (s != null && !s.isNullOrBlank() && mAddress.isNotBlank() && mMobile.isNotBlank() && picResult.size > 0) {
                    tvSure.isEnabled = true
                    tvSure.setBackgroundColor(resources.getColor(R.color.theme_color))
                    return
                }
                tvSure.isEnabled = false
                tvSure.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        etAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mAddress = s.toString()
                if (s != null && !s.isNullOrBlank() && mName.isNotBlank() && mMobile.isNotBlank() && picResult.size > 0) {
                    tvSure.isEnabled = true
                    tvSure.setBackgroundColor(resources.getColor(R.color.theme_color))
                    return
                }
                tvSure.isEnabled = false
                tvSure.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mMobile = s.toString()
                if (s != null && !s.isNullOrBlank() && mName.isNotBlank() && mAddress.isNotBlank() && picResult.size > 0) {
                    tvSure.isEnabled = true
                    tvSure.setBackgroundColor(resources.getColor(R.color.theme_color))
                    return
                }
                tvSure.isEnabled = false
                tvSure.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    //把发布页面带来的图片显示到这里
    fun setImg(result: List<LocalMedia>) {
        // A picture picked anew replaces the draft's one, so confirm uploads it.
        draftStorePicId = ""
        // picResult is the source of truth for uploads, and the adapter list only drives the
        // display; both are replaced with the same result.
        this.picResult.clear()
        this.picResult.addAll(result)
        mAdapter?.data?.clear()
        mAdapter?.setList(result)
        mAdapter?.notifyDataSetChanged()

        // Repeats the watchers' rule because a picture arriving after the text can be what
        // completes the form.
        if (mMobile.isNotBlank() && mName.isNotBlank() && mAddress.isNotBlank() && picResult.size > 0) {
            tvSure.isEnabled = true
            tvSure.setBackgroundColor(resources.getColor(R.color.theme_color))
            return
        }
        tvSure.isEnabled = false
        tvSure.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))
    }

    //该方法给编辑需求
    fun setInfoToView(name: String, address: String, mobile: String, result: List<LocalMedia>) {
        // setImg runs before setText so that the watchers fired by setText already see picResult
        // filled and can enable the button.
        setImg(result)
        etName.setText(name)
        etAddress.setText(address)
        etMobile.setText(mobile)
    }

    //该方法给编辑以草稿形态进入的数据
    fun setInfoToView(
        name: String,
        address: String,
        mobile: String,
        result: List<LocalMedia>,
        draftStorePicId: String,
    ) {
        // setImg blanks draftStorePicId, so the id passed in must be stored after this call, not
        // before it.
        setImg(result)
        etName.setText(name)
        etAddress.setText(address)
        etMobile.setText(mobile)
        // A non-blank id lets confirm skip the upload unless a picture is deleted or picked
        // afterwards.
        this.draftStorePicId=draftStorePicId
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_sure -> {
                // The delete flag takes priority over a draft id, because a removed draft picture
                // has no id left to reuse.
                if (isDelDraftStoreImg){
                    uploadPic()
                }
                else if (draftStorePicId.isNotBlank()) {
                    // Skips the upload, so path is whatever the observer last set rather than a
                    // path derived from the current picture.
                    shopInfoCallBack?.invoke(draftStorePicId, mName, mAddress, mMobile, path)
                    dismiss()
                } else {
                    // With no draft id and no deletion, the result arrives asynchronously in the
                    // upLoadpicList observer, which dismisses the dialog.
                    uploadPic()
                }
            }
            R.id.iv_close -> {
                dismiss()
            }
        }
    }

    //上传图片
    fun uploadPic() {
        // The button can only be enabled with a picture, but this guard still shows a toast rather
        // than starting an empty upload.
        if (picResult.size < 1) {
            MeiJiaToast.showShort(mActivity, "图片不能为空")
            return
        }
        viewModel.uploadPic(picResult)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the adapter's list under "selectorList"; the cast assumes the adapter holds an
        // ArrayList.
        if (mAdapter != null && mAdapter!!.data != null && mAdapter!!.data!!.size > 0)
            outState.putParcelableArrayList("selectorList", mAdapter!!.data as java.util.ArrayList<LocalMedia>)
    }

    /**
     * Opens an image-only gallery capped at maxSelectNum. Cropping is off, and images are
     * compressed at quality 40 unless they are under 100 KB. The current adapter list is passed in
     * so the picker shows the existing selection, and the result returns through the activity with
     * request code 10000.
     */
    private fun openPictureSelector() {
        // 进入相册
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项 //Glide加载
            .theme(R.style.mypicture_default_style)  //主题-圆角还是普通
            .isWeChatStyle(false) // 是否开启微信图片选择风格 //微信样式转场动画
            .isUseCustomCamera(false) //是否使用自定义相机 //打开自带相机
            .isOpenStyleCheckNumMode(false) // 是否开启数字勾选模式，仅单独使用样式有效果
            .isWithVideoImage(false) // 图片和视频是否可以同选,只针对selectionMode = PictureConfig.MULTIPLE有效
            .isMaxSelectEnabledMask(true) // 选择数到了最大阈值列表是否启用蒙层效果
            .setCaptureLoadingColor(ContextCompat.getColor(mActivity, R.color.theme_color))
            .maxSelectNum(maxSelectNum) // 最大图片选择数量 int
            .minSelectNum(1) // 最小选择数量 int
            .maxVideoSelectNum(1) // 视频最大选择数量   int
            .imageSpanCount(3) // 每行显示个数 int
            .isReturnEmpty(true)  //未选择数据时点击按钮是否可以返回 boolean
            .isAndroidQTransform(true) // 判断SDK-Q 是否把图片转成了jpeg
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 选择照片时屏幕方向 int -1表示为SCREEN_ORIENTATION_UNSPECIFIED,随系统而定
            .isOriginalImageControl(false) // 是否开启原图功能 boolean
            .isDisplayOriginalSize(true) // 是否是查看原图状态，控制单选是否显示原图
            .isEditorImage(false) // 是否开启图片编辑功能 boolean
            .selectionMode(PictureConfig.MULTIPLE) // 图片多选 其他模式为 PictureConfig.SINGLE
            .isSingleDirectReturn(false) // 单选模式下是否直接返回,PictureConfig.SINGLE模式下有效 boolean
            .isPreviewImage(false) // 是否预览图片    boolean
            .isPreviewVideo(false) // 是否预览视频 boolean
            .isEnablePreviewAudio(false) // 是否预览音频 boolean
            .isCamera(false) // 是否可以拍照 boolean
            .isZoomAnim(true)
            .setCameraImageFormat(".jpeg") // 拍照保存图片格式后缀
            .setCameraVideoFormat(".mp4") // 拍照视频录制保存图片格式后缀
            .setCameraAudioFormat(".amr") // 录音保存音频格式后缀
            .isEnableCrop(false) // 开启单图裁剪功能 boolean
            .isCompress(true) // 开启内部自带压缩控制
            .compressFocusAlpha(true) // 压缩时是否保留透明通道
            .compressQuality(40)  //压缩质量 int
            .synOrAsy(false) // 同步(true)或异步(false) 压缩
            .withAspectRatio(1, 1) //裁剪的比例宽一:长一
            .hideBottomControls(false) // 底部导航栏显示隐藏裁剪和旋转的菜单项
            .isGif(false) // 是否显示动态图
            .isWebp(false) // 是否显示.webp
            .isBmp(false) // 是否显示.bmp
            .freeStyleCropEnabled(true)   //自由裁剪不固定比例
            .isCropDragSmoothToCenter(true) // 裁剪框拖动时图片自动跟随居中
            .circleDimmedLayer(false) // 是否圆形裁剪 choose_Cut
            .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .isOpenClickSound(false) // 是否开启点击声音 boolean
            .selectionData(mAdapter!!.data) // 是否传入已选图片 List<LocalMedia> list
            .cutOutQuality(90) // 裁剪输出质量
            .minimumCompressSize(100) // 小于100kb的图片不压缩
            .forResult(10000) //结果回调onActivityResult code

    }

    override fun onSizeChanged(size: Int) {
        // Only an empty list is handled; clearing picResult keeps the watchers' size check false,
        // so later typing cannot re-enable the button.
        if (size == 0) {
            this.picResult.clear()
            tvSure.isEnabled = false
            tvSure.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))
        }
    }

    override fun onDelPic(position: Int) {
        // Marks that the picture was deleted so onClick uploads instead of reusing
        // draftStorePicId.
        isDelDraftStoreImg=true
    }
    private val onAddPicClickListener =
        GridImageAdapter.onAddPicClickListener {
            // Called from the adapter's add-picture tile to launch the gallery picker.
            openPictureSelector()
        }
}
