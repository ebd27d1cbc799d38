/*
 * Runs a report screen where the user picks one of six fixed reasons, may type extra text and may
 * attach up to three images before submitting. The screen reads the target's id from the intent,
 * fills the reason list, and wires the views, the image picker and the view-model observers. On
 * submit it checks the choice, then either uploads the picked images through MainVm or reports at
 * once with no pictures. When images are uploaded, the list of strings that MainVm publishes
 * triggers the actual report through UserHomePageViewModel. A successful report shows a toast,
 * sets RESULT_OK and closes the screen, and picked images survive recreation through the
 * "selectorList" bundle key.
 */
package com.android.manicureuser.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.manicureuser.R
import com.android.manicureuser.adapter.GridImageAdapter
import com.android.manicureuser.adapter.SingleChoiceAdapter
import com.android.manicureuser.databinding.ActivityReportBinding
import com.android.manicureuser.interfaces.OnListSizeChangedListener
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.model.SingleChoiceEntity
import com.android.manicureuser.ui.userhomepage.viewmodel.UserHomePageViewModel
import com.android.manicureuser.ui.vm.MainVm
import com.android.manicureuser.util.FullyGridLayoutManager
import com.android.manicureuser.util.GlideEngine
import com.android.manicureuser.util.MeiJiaToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.tools.ScreenUtils
import com.luck.picture.lib.tools.SdkVersionUtils

class ReportActivity : BaseBindingActivity<ActivityReportBinding>(), OnItemClickListener,
    View.OnClickListener, TextWatcher, GridImageAdapter.OnDelSelectedPicListener,
    OnListSizeChangedListener {

    private lateinit var tvPlsEditReason: TextView
    private lateinit var mRlvList: RecyclerView
    private lateinit var tvAllNum: TextView
    private lateinit var tvCurrentNum: TextView
    private lateinit var tvCurrentImgNum: TextView
    private lateinit var etWriteReason: EditText
    private lateinit var rlvImg: RecyclerView
    /**
     * Both view models are scoped to this activity and are created lazily on first use, which
     * happens in initObserver.
     */
    private val mainViewModel:MainVm by lazy {
        ViewModelProvider(this)[MainVm::class.java]
    }
    private val userHomePageViewModel:UserHomePageViewModel by lazy {
        ViewModelProvider(this)[UserHomePageViewModel::class.java]
    }
    private val mAdapter: SingleChoiceAdapter by lazy { SingleChoiceAdapter() }
    /**
     * Holds the six reasons in a fixed order, so a list index identifies a reason and index 5 is
     * the "other" entry.
     */
    private val mList = arrayListOf<SingleChoiceEntity>()
    /**
     * Holds -1 while no reason is chosen, otherwise the chosen index, which is sent as the reason
     * string (for example "2").
     */
    private var mPosition = -1
    /**
     * Falls back to -1 when the intent carries no "productId" extra.
     */
    private var mProductId = -1
    private var mImgGridAdapter: GridImageAdapter? = null
    /**
     * Holds the images from the last picker result, and a non-empty value decides whether
     * submitting uploads images first.
     */
    private var result: MutableList<LocalMedia>? = null
    private var reason = ""
    /**
     * initData must run before initView because initView hands mList to the adapter, and restoring
     * must come after initView because it touches the grid adapter and a lateinit view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        // A recreated screen takes back the images it had picked.
        savedInstanceState?.getParcelableArrayList<LocalMedia>("selectorList")?.let {
            result = it
            mImgGridAdapter?.setList(it)
            tvCurrentImgNum.text = it.size.toString()
        }
    }

    /**
     * Each reason starts unselected, and the order of these adds fixes the index each reason is
     * sent as.
     */
    fun initData() {
        mProductId = intent.getIntExtra("productId", -1)
        mList.add(SingleChoiceEntity(resources.getString(R.string.spam), false))
        mList.add(SingleChoiceEntity(resources.getString(R.string.plagiarize), false))
        mList.add(SingleChoiceEntity(resources.getString(R.string.Illegal), false))
        mList.add(SingleChoiceEntity(resources.getString(R.string.cheat), false))
        mList.add(SingleChoiceEntity(resources.getString(R.string.abuse), false))
        mList.add(SingleChoiceEntity(resources.getString(R.string.other), false))
    }

    /**
     * Turns the title bar's right text into the submit button and routes it and the back arrow to
     * onClick, then builds the image grid and starts observing the view models.
     */
    fun initView() {
        binding.layoutTitle.tvTitle.text = resources.getString(R.string.report_user)
        binding.layoutTitle.tvRightText.text = resources.getString(R.string.submit)
        binding.layoutTitle.tvRightText.setOnClickListener(this)
        binding.layoutTitle.tvRightText.visibility = View.VISIBLE
        binding.layoutTitle.ivNavigateBefore.setOnClickListener(this)
        tvPlsEditReason = binding.tvPlsEditReason
        mRlvList = binding.rlvReasonList
        tvAllNum = binding.tvAllNum
        tvCurrentNum = binding.tvCurrentNum
        tvCurrentImgNum = binding.tvCurrentImgNum
        etWriteReason = binding.etWriteReason
        rlvImg = binding.rlvImg
        mAdapter.setList(mList)
        mAdapter.setOnItemClickListener(this)
        mRlvList.adapter = mAdapter
        etWriteReason.addTextChangedListener(this)
        initImgView()
        initObserver()
    }

    /**
     * Lays the attachment grid out in 4 columns with 8dp spacing, and caps the adapter at 3 images
     * to match the picker's maxSelectNum.
     */
    private fun initImgView() {
        val manager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        rlvImg.layoutManager = manager
        rlvImg.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                ScreenUtils.dip2px(this, 8f),
                false
            )
        )
        // The adapter also takes this activity as its delete and size-change listener, which keeps
        // the image counter in step with the grid.
        mImgGridAdapter = GridImageAdapter(this, onAddPicClickListener, this)
        mImgGridAdapter?.setOnListSizeChangedListener(this)
        mImgGridAdapter?.setSelectMax(3)
        rlvImg.adapter = mImgGridAdapter
    }

    /**
     * Property initializers run at construction, before onCreate, so this listener is already set
     * when initImgView passes it to the adapter. It opens the gallery for images only, with the
     * grid's current images passed as the existing selection, and the picks come back to
     * onActivityResult under CHOOSE_REQUEST.
     */
    private val onAddPicClickListener =
        GridImageAdapter.onAddPicClickListener {
            // 进入相册
            PictureSelector.create(this@ReportActivity)
                .openGallery(PictureMimeType.ofImage()) // 全部 PictureConfig.ALL()、图片 PictureConfig.ofImage()、视频 PictureConfig.ofVideo()、音频 PictureConfig.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())
                .isWeChatStyle(true) // 是否开启微信图片选择风格
                .isUseCustomCamera(false) // 是否使用自定义相机
                .isOpenStyleCheckNumMode(true) // 是否开启数字勾选模式
                .isMaxSelectEnabledMask(true) // 选择数到了时，是否开启蒙层
                .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.theme_color))
                .maxSelectNum(3) // 最大图片选择数量 int
                .minSelectNum(1) // 最小选择数量 int
                .imageSpanCount(3) // 每行显示个数 int
                .isReturnEmpty(false) // 是否在选择图片太少时按下完成提示言
                .isAndroidQTransform(true) // 是否需要处理Android Q 拷贝至应用沙盒的操作
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 设置相册Activity方向
                .isOriginalImageControl(false) // 是否显示原图控制按钮
                .isDisplayOriginalSize(true) // Android Q 版本以下是否需要显示原图大小的选项，目前只针对原图的大小获取，不影响具体压缩流程
                .isEditorImage(false) // 是否开启编辑功能
                .selectionMode(PictureConfig.MULTIPLE) // 单选or多选 int
                .isSingleDirectReturn(false) //单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(false) // 是否可预览图片 true or false
                .isPreviewVideo(false) // 是否可预览视频 true or false
                .isEnablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true) // 是否显示拍照按钮 true or false
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .setCameraImageFormat(".jpeg") // 拍照保存图片格式后缀
                .setCameraVideoFormat(".mp4") // 拍照保存视频格式后缀
                .setCameraAudioFormat(".amr") // 录音音频格式后缀
                .isEnableCrop(false) // 是否裁剪
                .isCompress(true) // 是否压缩
                .compressQuality(60) // 图片压缩后输出质量 0~ 100
                .synOrAsy(false) //同步false或异步true 压缩
                .withAspectRatio(1, 1) // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false) // 是否显示uCrop工具栏
                .isGif(false) // 是否显示gif图片 true or false
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽 true or false
                .isCropDragSmoothToCenter(true) // 裁剪框或图片拖动时是否跟随滑动才有效 true or false
                .circleDimmedLayer(false) // 是否圆形裁剪 true or false
                .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false true or false
                .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false true or false
                .isOpenClickSound(false) // 是否开启点击声音 true or false
                .selectionData(mImgGridAdapter!!.getData())
                .cutOutQuality(90) // 裁剪输出质量
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

    /**
     * When the upload finishes, the report is sent with the reason index and text as they stand at
     * that moment, not as they were when submit was pressed.
     */
    fun initObserver() {
        mainViewModel.upLoadpicList.observe(this) {
            submitData(mPosition.toString(), mProductId, etWriteReason.text.toString().trim(), it)
        }
        userHomePageViewModel.state.observe(this){
            MeiJiaToast.showShort(this,it.message.toString())
        }
        userHomePageViewModel.reportSucc.observe(this){
            MeiJiaToast.showShort(this,"举报成功")
            setResult(Activity.RESULT_OK)
            this.finish()
        }
    }
    /**
     * The reason is passed as the index string, and the picture strings are copied into a mutable
     * list for the view model.
     */
    fun submitData(reason :String,product_id :Int,content:String,pics:List<String>){
        userHomePageViewModel.report(reason,product_id,content,pics.toMutableList())
    }

    /**
     * Only a non-empty image list is saved, and onCreate reads it back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mImgGridAdapter != null && mImgGridAdapter!!.getData() != null && mImgGridAdapter!!.getData().size > 0) {
            val selectList = mImgGridAdapter!!.getData()
            outState.putParcelableArrayList("selectorList", selectList as ArrayList<LocalMedia?>?)
        }
    }

    override fun onDelPic(position: Int) {
    }

    override fun getViewBinding(): ActivityReportBinding {
        return ActivityReportBinding.inflate(layoutInflater)
    }

    /**
     * Keeps a single choice by marking the tapped reason and clearing the one at mPosition.
     * Tapping the reason that is already chosen changes nothing in the list. For example, choosing
     * 2 and then 5 leaves only mList[5] selected with mPosition 5. The "other" entry switches the
     * hint to say the text is required.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (mList[position].selectedState != true) {
            mList[position].selectedState = true
            if (mPosition >= 0) {
                mList[mPosition].selectedState = false
            }
        }
        if (position == 5) {
            tvPlsEditReason.text =
                resources.getString(R.string.pls_edit_reason_mandator)
        } else {
            tvPlsEditReason.text =
                resources.getString(R.string.pls_edit_reason_optional)
        }
        mPosition = position
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Submit checks run in order: a reason must be chosen, and "other" needs non-blank text before
     * anything is sent.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivNavigateBefore -> finish()
            R.id.tvRightText -> {
                if (mPosition == -1) {
                    MeiJiaToast.showShort(
                        this,
                        resources.getString(R.string.pls_choice_reason)
                    )
                } else if (mPosition == 5 && etWriteReason.text.isBlank()) {
                    // The "other" reason must come with its text.
                    MeiJiaToast.showShort(this, resources.getString(R.string.pls_edit_reason_mandator))
                } else {
                    // With images, the report waits for the upload result observed in
                    // initObserver. Without images, it is sent now with an empty picture list.
                    if (result != null && result!!.size > 0) {
                        uploadPic()
                    } else {
                        submitData(mPosition.toString(), mProductId, etWriteReason.text.toString().trim(), mutableListOf<String>())
                    }
                }
            }
        }

    }

    /**
     * Uploads only when Constant.isLogin() is true, and otherwise no report is sent at all.
     */
    fun uploadPic() {
        if(Constant.isLogin()){
            mainViewModel.uploadPic(result!!)
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * The counter shows the length of the whole field, not the size of the change.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var currentText = etWriteReason.text.toString()
        tvCurrentNum.text = "" + currentText.length
    }

    /**
     * The counters turn red once the text reaches 200 characters, so 199 stays grey and 200 turns
     * red.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s?.length!! >= 200) {
            tvCurrentNum.setTextColor(resources.getColor(R.color.red_dc2c2c))
            tvAllNum.setTextColor(resources.getColor(R.color.red_dc2c2c))
        } else {
            tvCurrentNum.setTextColor(resources.getColor(R.color.color_90919f))
            tvAllNum.setTextColor(resources.getColor(R.color.color_90919f))
        }
    }

    /**
     * Only successful picker results are handled, and the new result replaces the whole list
     * because the picker was opened with the current images preselected.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                     result = PictureSelector.obtainMultipleResult(data)
                    mImgGridAdapter?.setList(result)
                    mImgGridAdapter?.notifyDataSetChanged()
                    tvCurrentImgNum.text = result?.size.toString()
                }
            }
        }
    }

    /**
     * Called by the grid adapter whenever its list size changes, for example after an image is
     * deleted in the grid.
     */
    override fun onSizeChanged(size: Int) {
        tvCurrentImgNum.text = size.toString()
    }

}
