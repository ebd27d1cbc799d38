/*
 * Lets the user compose a note with up to nine images, a title, a description and optional shop
 * details, then publish it or save it as a draft. A draft passed in the "draftEntity" extra fills
 * the screen first: its image URLs become grid entries and its image ids go into draftPicIdList,
 * which stays index-aligned with picUrlList. Publishing and saving share one path. Newly picked
 * images go to viewModel.uploadPic, and the upLoadpicList observer puts the kept draft ids in
 * front of the returned ids. It then calls submitData or saveDraft, depending on type. Results
 * come back through the view model's state, saveDraftState and picUploadState observers, which end
 * the loading and either finish the screen or show a message.
 */
package com.android.manicureuser.ui.release

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.manicureuser.R
import com.android.manicureuser.adapter.GridImageAdapter
import com.android.manicureuser.databinding.ActivityReleaseBinding
import com.android.manicureuser.http.ResponseCode
import com.android.manicureuser.interfaces.OnListSizeChangedListener
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.dialog.EditShopInfoBottomDialog
import com.android.manicureuser.ui.dialog.OperateTipsDialog
import com.android.manicureuser.ui.login.activity.PsdLoginActivity
import com.android.manicureuser.ui.model.DraftEntity
import com.android.manicureuser.util.GlideEngine
import com.android.manicureuser.util.GlideUtils
import com.android.manicureuser.util.GlobalUtil
import com.android.manicureuser.util.MeiJiaToast
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.SdkVersionUtils

/**
 * Acts as the click handler for the back arrow, release button and shop row, and as the adapter's
 * list-size and image-delete listener.
 */
class ReleaseActivity : BaseBindingActivity<ActivityReleaseBinding>(), View.OnClickListener,
    OnListSizeChangedListener, GridImageAdapter.OnDelSelectedPicListener {
    private var type = 0//0发布 1点击保存草稿
    /**
     * One limit shared by the adapter and the picker, so the grid and the picker cap selection at
     * the same nine images.
     */
    private val maxSelectNum = 9
    private lateinit var rlvImg: RecyclerView
    /**
     * Images picked in this session (or restored after recreation); empty means nothing new needs
     * uploading.
     */
    private var result: List<LocalMedia> = ArrayList()

    private lateinit var mDraftEntity: DraftEntity//草稿箱实体

    //图片选择适配器
    private var mAdapter: GridImageAdapter? = null
    private val layoutManager = LinearLayoutManager(this)

    //图片选择回调
    private val onAddPicClickListener = GridImageAdapter.onAddPicClickListener { openAlbum() }

    private lateinit var etTitle: EditText
    private lateinit var etWriteSign: EditText
    private lateinit var rlGoInput: RelativeLayout
    private lateinit var btRelease: TextView
    private lateinit var clShopView: ConstraintLayout
    private lateinit var tvShopTitle: TextView
    private lateinit var tvShopAddress: TextView
    private lateinit var ivShopPhoto: ImageView
    private lateinit var dialog: EditShopInfoBottomDialog

    //草稿箱
    private var picIdList: ArrayList<String> = ArrayList()//已选择图片id集合

    private var shopPicresult: List<LocalMedia> = ArrayList()//店铺图片
    private var draftShopPicresult = arrayListOf<LocalMedia>()//草稿箱--店铺图片

    override fun getViewBinding() = ActivityReleaseBinding.inflate(layoutInflater)

    private val viewModel: ReleaseViewModel by lazy {
        ViewModelProvider(this)[ReleaseViewModel::class.java]
    }

    private var title: String = ""
    private var desc: String = ""
    private var shopName = ""
    private var shopAddress = ""
    private var mobile = ""
    /**
     * Shop picture id sent with a publish or draft save; set from the draft or from the shop
     * dialog callback.
     */
    private var shopPicId = ""

    private var storeImgUrl = ""//草稿箱--店铺图片

    private var list = arrayListOf<LocalMedia>()//草稿箱--图片集合
    private var picUrlList = arrayListOf<String>()//草稿箱--图片地址集合

    private var draftPicIdList = arrayListOf<String>()//草稿箱--图片ID集合

    private var drftShopPicId = ""//草稿箱--店铺图片ID

    private var productId = ""//草稿箱--商品id

    /**
     * getDraftInfo must run before initView, because initView reads productId and handleDraft
     * reads the draft fields. initObserver comes last, after the views it touches exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDraftInfo()
        // A recreated screen takes back the images it had, so the picker does not open again.
        savedInstanceState?.getParcelableArrayList<LocalMedia>("selectorList")?.let { result = it }
        initView()
        initObserver()
    }

    //获取草稿箱信息
    private fun getDraftInfo() {
        // Without the extra every draft field keeps its empty default, so the screen behaves as a
        // new note.
        if (intent.hasExtra("draftEntity")) {
            mDraftEntity = intent.getSerializableExtra("draftEntity") as DraftEntity
            productId = mDraftEntity.id.toString()
            if ((mDraftEntity.pic?.size ?: 0) > 0) {
                // URL and id are added per draft picture, so picUrlList and draftPicIdList line up
                // index by index when both values are present.
                for (i in 0 until mDraftEntity.pic!!.size) {
                    mDraftEntity.pic?.get(i)?.file_path?.let { picUrlList.add(it) }
                    mDraftEntity.pic?.get(i)?.pic_id?.let {
                        draftPicIdList.add(it)
                    }
                }
            }
            mDraftEntity.title?.let {
                title = it
            }
            mDraftEntity.description?.let {
                desc = it
            }
            mDraftEntity.store_info?.let {
                shopName = it.name.toString()
                shopAddress = it.address.toString()
                mobile = it.phone.toString()
                storeImgUrl = it.file_path.toString()
                drftShopPicId = it.pic_id.toString()
                // The draft's shop picture is sent again unless the shop dialog picks another.
                shopPicId = it.pic_id.orEmpty()
            }
        }
    }

    fun initObserver() {
        // The uploaded ids arrive as a mutable list. Draft ids are inserted at index 0, so kept
        // draft images stay ahead of new ones, matching the grid order. Example: draft ids [7, 8]
        // and uploaded [21] give [7, 8, 21].
        viewModel.upLoadpicList.observe(this) {
            if (type == 0) {
                if (draftPicIdList.size > 0) {
                    it.addAll(0, draftPicIdList)
                }
                submitData(it)
            } else {
                if (draftPicIdList.size > 0) {
                    it.addAll(0, draftPicIdList)
                }
                saveDraft(it)
            }
        }
        viewModel.state.observe(this) {
            hideLoading()
            // Success is recognised only by the exact message text; any other message, including
            // other successes, is just shown as a toast.
            when (it.message) {
                "发布成功" -> {
                    startActivity(
                        Intent(
                            this@ReleaseActivity,
                            ReleaseSuccessActivity::class.java
                        )
                    )
                    finish()
                }

                else -> {
                    MeiJiaToast.showShort(this, it.message.toString())
                }
            }
        }
        // A saved draft closes the screen; a failure keeps it open with the server message.
        viewModel.saveDraftState.observe(this) {
            hideLoading()
            if (it.status == ResponseCode.SUCCESS) {
                finish()
            } else {
                MeiJiaToast.showShort(this, it.message.toString())
            }
        }
        // A rejected upload ends the loading too and shows why; nothing is published or saved.
        viewModel.picUploadState.observe(this) {
            hideLoading()
            MeiJiaToast.showShort(this, it.message.toString())
        }

    }

    /**
     * Order matters: the adapter must exist before openAlbum, which passes its data as the current
     * selection. The text watchers are installed before handleDraft fills the fields, so filling
     * them also sets the button state.
     */
    private fun initView() {
        binding.layoutTitle.tvTitle.text = GlobalUtil.getString(R.string.note_desc)
        binding.layoutTitle.ivNavigateBefore.setOnClickListener(this)

        rlvImg = binding.rlvImg

        etTitle = binding.tvTitle
        tvShopTitle = binding.tvShopTitle
        tvShopAddress = binding.tvShopAddress
        ivShopPhoto = binding.ivShopPhoto
        etWriteSign = binding.etWriteSign
        rlGoInput = binding.rlGoInput
        btRelease = binding.btRelease
        clShopView = binding.clShopContent
        rlGoInput.setOnClickListener(this)
        btRelease.setOnClickListener(this)
        // Starts disabled; only the text watchers enable it, once both title and description are
        // non-blank.
        btRelease.isEnabled = false


        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rlvImg.layoutManager = layoutManager
        // A horizontal list of picked images plus an add tile, whose click opens the picker.
        mAdapter = GridImageAdapter(this, onAddPicClickListener, this).apply {
            setOnListSizeChangedListener(this@ReleaseActivity)
            setSelectMax(maxSelectNum)
            isShowPicTag(true)
        }
        rlvImg.adapter = mAdapter
        // A new note opens the picker straight away, unless it comes back recreated with images. A
        // draft with an id shows its stored images instead.
        if (productId.isNullOrBlank() && result.isEmpty()) {
            openAlbum()
        }
        // Shows restored or empty images first; handleDraft may replace this with the draft images
        // when result is empty.
        mAdapter?.setList(result)
        handleEdit()
        handleDraft()

    }

    //加载草稿箱信息
    private fun handleDraft() {
        // Each stored URL is wrapped in a LocalMedia with only its path set, so draft images show
        // in the grid without being local files.
        if (picUrlList.size > 0) {
            for (i in picUrlList.indices) {
                val media = LocalMedia()
                media.path = picUrlList[i]
                list.add(media)
                // Draft images are shown only when no picked or restored images exist, so a
                // recreated screen keeps its own selection.
                if (result.isEmpty()) mAdapter?.setList(list)
            }
        }
        if (!title.isNullOrBlank()) {
            etTitle.setText(title)
        }

        if (!desc.isNullOrBlank()) {
            etWriteSign.setText(desc)
        }
        // The shop card appears if any one of name, address or picture is present.
        if (!shopName.isNullOrBlank()) {
            clShopView.visibility = View.VISIBLE
            tvShopTitle.text = shopName
        }
        if (!shopAddress.isNullOrBlank()) {
            clShopView.visibility = View.VISIBLE
            tvShopAddress.text = shopAddress
        }
        if (!storeImgUrl.isNullOrBlank()) {
            clShopView.visibility = View.VISIBLE
            GlideUtils.loadImage(
                this,
                storeImgUrl,
                R.mipmap.ic_right_angle_product_holder_img,
                ivShopPhoto
            )
        }
    }

    private fun handleEdit() {
        // Each watcher stores its own field and checks the other stored field, so the button is
        // enabled only when both are non-blank. Example: title "a" with an empty description
        // leaves it disabled with the lighter color.
        etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                title = s.toString()
                if (!s.isNullOrBlank() && !desc.isNullOrBlank()) {
                    btRelease.isEnabled = true
                    btRelease.setBackgroundColor(resources.getColor(R.color.theme_color))
                } else {
                    btRelease.isEnabled = false
                    btRelease.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        etWriteSign.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                desc = s.toString()
                if (!s.isNullOrBlank() && !title.isNullOrBlank()) {
                    btRelease.isEnabled = true
                    btRelease.setBackgroundColor(resources.getColor(R.color.theme_color))
                } else {
                    btRelease.isEnabled = false
                    btRelease.setBackgroundColor(resources.getColor(R.color.green_B8DBDE))

                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * Back arrow and system back both lead to the save-draft prompt.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivNavigateBefore -> {
                showDialogForSaveDraft()
            }
            R.id.bt_release -> {
                type = 0
                // With no new images, a draft that still has image ids is published directly from
                // those ids, skipping the upload and the login check in uploadPic. Only when no
                // image exists at all is publishing refused.
                if (result.isEmpty() && draftPicIdList.size == 0) {
                    MeiJiaToast.showShort(this, "图片不能为空")
                } else if (result.isEmpty() && draftPicIdList.size > 0) {
                    title = etTitle.text.toString()
                    desc = etWriteSign.text.toString()
                    showCustomTextLoading("正在发布...")
                    submitData(draftPicIdList)
                } else uploadPic()
            }
            R.id.rl_go_input -> {
                showDialog()
            }
        }

    }

    /**
     * Not logged in sends the user to the password login screen and nothing is sent. Title and
     * description are reread from the fields before validation.
     */
    fun uploadPic() {
        if (Constant.isLogin()) {
            title = etTitle.text.toString()
            desc = etWriteSign.text.toString()
            if (title.isNullOrBlank()) {
                MeiJiaToast.showShort(this, "标题不能为空")
            } else if (desc.isNullOrBlank()) {
                MeiJiaToast.showShort(this, "描述不能为空")
            } else {
                showCustomTextLoading("正在发布...")
                // Loading stays up until the upLoadpicList, state or picUploadState observer hides
                // it.
                viewModel.uploadPic(result)
            }

        } else {
            PsdLoginActivity.start(this)
        }
    }

    /**
     * Shop name and address are read back from the shop card text, so they match what the user
     * sees. The list must be non-null, or the !! throws.
     */
    private fun submitData(list: MutableList<String>?) {
        shopName = tvShopTitle.text.toString()
        shopAddress = tvShopAddress.text.toString()
        viewModel.releasePyq(
            title,
            desc,
            shopName,
            shopAddress,
            mobile,
            shopPicId,
            list!!
        )
    }

    /**
     * Unlike submitData, this also rereads title and description, because the save path can start
     * from the back prompt without going through uploadPic.
     */
    private fun saveDraft(list: MutableList<String>?) {
        shopName = tvShopTitle.text.toString()
        shopAddress = tvShopAddress.text.toString()
        title = etTitle.text.toString()
        desc = etWriteSign.text.toString()
        viewModel.saveDraft(
            title,
            desc,
            shopName,
            shopAddress,
            mobile,
            shopPicId,
            list!!
        )
    }

    override fun onSizeChanged(size: Int) {

    }

    /**
     * Only a non-empty adapter list is saved under "selectorList"; onCreate reads it back into
     * result.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mAdapter?.apply {
            if (data.size > 0) {
                outState.putParcelableArrayList("selectorList", data as java.util.ArrayList<out Parcelable>?
                )
            }
        }
    }

    /**
     * Opens the library's image picker in multi-select mode with compression. The current adapter
     * data is passed as preselected, so returning replaces the whole selection rather than adding
     * to it. The result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    private fun openAlbum() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage()) // 只选图片
            .imageEngine(GlideEngine.createGlideEngine()) // 图片加载引擎
            .theme(R.style.mypicture_default_style) // 主题样式配置
            .isWeChatStyle(false) // 是否开启微信图片选择风格
            .isUseCustomCamera(false) // 是否使用自定义相机
            .isOpenStyleCheckNumMode(false) // 是否开启数字勾选模式
            .setCaptureLoadingColor(ContextCompat.getColor(this, R.color.theme_color)) // 设置自定义相机加载颜色
            .isWithVideoImage(false) // 图片和视频是否可以同选
            .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
            .maxSelectNum(maxSelectNum) // 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .maxVideoSelectNum(1) // 最大视频选择数量
            .imageSpanCount(3)// 每行显示个数
            .isReturnEmpty(true) // 未选择数据时按确定是否提示
            .isAndroidQTransform(true) // 是否需要处理Android Q 拷贝至应用沙盒的操作
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 屏幕方向
            .isOriginalImageControl(false) // 是否开启原图功能
            .isDisplayOriginalSize(true) //是否显示原图大小
            .isEditorImage(false) // 是否编辑图片
            .selectionMode(PictureConfig.MULTIPLE) // 多选
            .isSingleDirectReturn(true) //单选模式下是否直接返回
            .isPreviewImage(true) // 是否可预览图片
            .isPreviewVideo(false) // 是否可预览视频
            .isEnablePreviewAudio(false) // 是否可播放音频
            .isCamera(true) // 是否显示拍照按钮
            .isZoomAnim(true) // 图片列表点击 缩放效果
            .setCameraImageFormat(".jpeg") // 拍照保存图片格式后缀
            .setCameraVideoFormat(".mp4") // 拍照保存视频格式后缀
            .setCameraAudioFormat(".amr") // 拍照保存音频格式后缀
            .isEnableCrop(false) // 是否裁剪
            .isCompress(true) // 是否压缩
            .compressFocusAlpha(true) // 压缩后是否保持图片的透明通道
            .compressQuality(40) // 图片压缩后输出质量
            .synOrAsy(false) //同步true或异步false 压缩
            .withAspectRatio(1, 1) // 裁剪比例
            .hideBottomControls(false) // 是否隐藏uCrop工具栏
            .isGif(false) // 是否显示gif图片
            .isWebp(false) // 是否显示webp图片
            .isBmp(false) //是否显示bmp图片
            .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
            .isCropDragSmoothToCenter(true) // 裁剪框拖动时到中间是平滑显示中心图
            .circleDimmedLayer(false) // 是否圆形裁剪
            .showCropFrame(true) // 是否显示裁剪矩形边框
            .showCropGrid(false) // 是否显示裁剪矩形网格
            .isOpenClickSound(false) // 拍照是否开启声音
            .selectionData(mAdapter!!.getData()) // 传入已选图片
            .cutOutQuality(90) // 裁剪输出质量
            .minimumCompressSize(100) // 小于多少kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult
    }

    /**
     * Cancelled picks are ignored, so the current selection and draft lists stay as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // The picker result replaces the whole adapter list. It starts with the draft
                    // images still selected; the ids of the others leave draftPicIdList, so each
                    // remaining id keeps its grid position and is added in front when the upload
                    // result arrives.
                    result = PictureSelector.obtainMultipleResult(data)
                    // Walking from the end keeps removals from shifting indexes not yet checked.
                    // Example: URLs [a, b, c] with ids [1, 2, 3], and a result holding a, c and a
                    // new x: c is kept, b is removed, leaving [a, c] and [1, 3].
                    for (i in picUrlList.indices.reversed()) {
                        if (result.none { it.path == picUrlList[i] }) {
                            draftPicIdList.removeAt(i)
                            picUrlList.removeAt(i)
                        }
                    }
                    mAdapter?.setList(result)
                    mAdapter?.notifyDataSetChanged()
                }
                // Request code used for the shop picture; the result is kept and passed to the
                // open shop dialog. This expects showDialog to have created that dialog first.
                10000 -> {
                    shopPicresult = PictureSelector.obtainMultipleResult(data)
                    dialog.setImg(PictureSelector.obtainMultipleResult(data))
                }
            }
        }
    }

    /**
     * A fresh dialog is created on each open, so its callbacks are wired here every time.
     */
    private fun showDialog() {
        dialog = EditShopInfoBottomDialog()
        dialog.show(supportFragmentManager, "shopinfo")
        // Prefills the dialog. Without a draft shop image, it prefills only after a name and a new
        // shop picture exist. With one, it prefills from the draft image and its id unless a new
        // shop picture was picked.
        dialog.setViewInfoCallback = {
            if (storeImgUrl.isNullOrBlank()) {
                if (!shopName.isNullOrBlank() && shopPicresult.isNotEmpty()) {
                    dialog.setInfoToView(shopName, shopAddress, mobile, shopPicresult)
                }
            } else {
                // 未重新选择店铺图片时使用草稿箱中的店铺图片
                if (shopPicresult.isEmpty()) {
                    draftShopPicresult.clear()
                    val media = LocalMedia()
                    media.path = storeImgUrl
                    draftShopPicresult.add(media)
                    dialog.setInfoToView(
                        shopName,
                        shopAddress,
                        mobile,
                        draftShopPicresult,
                        drftShopPicId
                    )
                }
            }

        }
        // Stores the confirmed shop data for the next publish or save and updates the card.
        dialog.shopInfoCallBack = { pic_id, name, address, phone, file_path ->
            shopName = name
            shopAddress = address
            mobile = phone
            shopPicId = pic_id
            tvShopTitle.text = name
            tvShopAddress.text = address
            mobile = phone
            if (drftShopPicId == pic_id) {
                // Picking the draft's own picture id reloads the draft image URL instead of the
                // returned path.
                GlideUtils.loadImage(this, storeImgUrl, ivShopPhoto)
            } else {
                GlideUtils.loadImage(this, file_path, ivShopPhoto)
            }
            clShopView.visibility = View.VISIBLE
        }
    }

    /**
     * Open fragments on the back stack close first; only then does back ask about saving a draft.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            showDialogForSaveDraft()
        }
    }

    /**
     * 弹窗确认是否保存草稿
     */
    fun showDialogForSaveDraft() {
        // Confirming sets type to 1, so the upload observer saves rather than publishes. When not
        // logged in, confirming does nothing.
        val dialog = OperateTipsDialog.newInstance(resources.getString(R.string.comfirm_save_draft))
        dialog.callback = {
            type = 1
            if (Constant.isLogin()) {
                showCustomTextLoading("保存中...")
                // With no new images, the draft is saved from the kept draft ids alone. picIdList
                // is cleared first so repeated saves do not stack duplicate ids.
                if (result.isEmpty()) {
                    picIdList.clear()
                    if (draftPicIdList.size > 0) {
                        picIdList.addAll(0, draftPicIdList)
                    }
                    saveDraft(picIdList)
                } else {
                    viewModel.uploadPic(result)
                }
            }
        }
        // Declining leaves without saving.
        dialog.leftCallback = {
            finish()
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * 删除图片回调接口
     */
    override fun onDelPic(position: Int) {
        // The grid position is used directly as an index into both draft lists, which assumes
        // draft images sit first in the grid. A position past the last draft entry removes
        // nothing.
        if (draftPicIdList.size - 1 >= position) {
            draftPicIdList.removeAt(position)
            picUrlList.removeAt(position)
        }
    }
}
