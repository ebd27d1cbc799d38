/*
 * Shows and edits the user's profile: nickname, gender, signature and avatar. Tapping a field row
 * adds the current value and a "type" code to the activity's own intent, then launches
 * EditInfoChildActivity through an activity-result launcher. That launcher's callback reads the
 * result code to decide which label to refresh. Tapping the avatar opens a single-image gallery
 * picker, and its result comes back through onActivityResult. There the cropped image path and the
 * token saved at tap time go to the view model's updateHeadImg, and the view model's avatarUrl
 * LiveData reloads the avatar.
 */
package com.android.manicureuser.ui.userhomepage.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityEditUserinfoBinding
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.model.UserInfo
import com.android.manicureuser.ui.userhomepage.viewmodel.EditInfoChildViewModel
import com.android.manicureuser.util.GlideEngine
import com.android.manicureuser.util.GlideUtils
import com.android.manicureuser.util.MeiJiaToast
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.tools.SdkVersionUtils

class EditUserInfoActivity : BaseBindingActivity<ActivityEditUserinfoBinding>(),
    View.OnClickListener {

    private lateinit var ivPhoto:ImageFilterView
    private var mUserInfo: UserInfo?=null
    private lateinit var tvGender:TextView
    private lateinit var tvNickname:TextView
    private lateinit var tvSign:TextView
    private val mViewModel: EditInfoChildViewModel by lazy {
        ViewModelProvider(this).get(EditInfoChildViewModel::class.java)
    }
    private var mNickName =""
    private var mGender =1
    private var mSign=""
    private var token = ""
    private var mSelectedPhotoPath = ""
    /**
     * The callback switches on resultCode rather than checking RESULT_OK, because the child
     * activity tells it which field changed through the result code itself. Any other code,
     * including a plain cancel, leaves every label untouched.
     */
    private val startActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        when (result.resultCode) {
            Constant.NICKNAME ->{
                val nickname = result.data?.getStringExtra("nickname").toString()
                tvNickname.text = nickname
            }
            Constant.GENDER ->{
                // If data is null, gender is null and the label falls through to secret. If data
                // exists but has no extra, the default of 1 shows boy. For example, 2 shows girl,
                // and 0 or null shows secret.
                val gender = result.data?.getIntExtra("gender",1)
                if (gender== 1){
                    tvGender.text = resources.getString(R.string.boy)
                }else if(gender==2){
                    tvGender.text = resources.getString(R.string.girl)
                }else{
                    tvGender.text = resources.getString(R.string.secret)
                }
            }
            Constant.SING ->{
                val sign = result.data?.getStringExtra("sign").toString()
                Log.i("TAG","---mSign--$sign")
                tvSign.text = sign
            }
            else ->{

            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first, because it assigns ivPhoto, and the avatar observer loads into
        // that view.
        initView()
        initObserver()
    }

    fun initObserver() {
        // The observer is bound to this activity's lifecycle. Each new URL is loaded with the
        // default avatar as placeholder.
        mViewModel.avatarUrl.observe(this) {
            GlideUtils.loadImage(this,it,R.mipmap.ic_default_avatar,ivPhoto)
        }
    }

    fun initView() {
        binding.layoutTitle.tvTitle.text = resources.getString(R.string.edit_info)
        binding.layoutTitle.ivNavigateBefore.setOnClickListener(this)
        binding.rlNickname.setOnClickListener(this)
        tvNickname = binding.tvNickname
        tvGender = binding.tvGender
        tvSign = binding.tvSign
        binding.rlGender.setOnClickListener(this)
        binding.rlUserSign.setOnClickListener(this)
        ivPhoto = binding.ivPhoto
        ivPhoto.setOnClickListener(this)
        // The starting values come from Constant's fields, not from mUserInfo, which is never
        // assigned here.
        tvNickname.text =Constant.nickName
        tvSign.text =Constant.desc
        GlideUtils.loadImage(this,Constant.avatarUrl,R.mipmap.ic_default_avatar,ivPhoto)
        // Only 1 and 0 are mapped here. Any other value, such as 2, leaves tvGender with whatever
        // text the layout already holds.
        if (Constant.gender ==1){
            tvGender.text = resources.getString(R.string.boy)
        }else if(Constant.gender==0){
            tvGender.text = resources.getString(R.string.secret)
        }
    }
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_photo ->{
                // The token is read at tap time and stored in a field, because the upload happens
                // later in onActivityResult, after the picker returns.
                token = ManiCommonSp.commonSp.token.toString()
                clickChangePhotoBt()
            }
            R.id.rl_nickname ->{
                // This reuses the activity's own launching intent, so extras from earlier taps
                // stay on it. The "type" string tells the child screen which field to edit: "0"
                // for nickname, "1" for gender and "2" for signature.
                intent.putExtra("nickname",tvNickname.text)
                intent.putExtra("type","0")
                intent.setClass(this@EditUserInfoActivity,EditInfoChildActivity::class.java)
                startActivityLauncher.launch(intent)
            }
            R.id.rl_gender ->{
                intent.putExtra("gender",Constant.gender)
                intent.putExtra("type","1")
                intent.setClass(this@EditUserInfoActivity,EditInfoChildActivity::class.java)
                startActivityLauncher.launch(intent)
            }
            R.id.rl_user_sign ->{
                intent.putExtra("sign",tvSign.text)
                intent.putExtra("type","2")
                intent.setClass(this@EditUserInfoActivity,EditInfoChildActivity::class.java)
                startActivityLauncher.launch(intent)
            }
            R.id.ivNavigateBefore ->{
                finish()
            }
        }
    }

    fun clickChangePhotoBt() {
        // The picker is set to allow exactly one image, crop it to a 1:1 square, and compress it
        // at quality 80. It reports back through onActivityResult with CHOOSE_REQUEST, not through
        // startActivityLauncher.
        PictureSelector.create(this@EditUserInfoActivity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
            .isWithVideoImage(false)
            .isMaxSelectEnabledMask(true)
            .setCaptureLoadingColor(
                ContextCompat.getColor(
                    this@EditUserInfoActivity,
                    R.color.theme_color
                )
            )
            .maxSelectNum(1)
            .minSelectNum(1)
            .isReturnEmpty(false)
            .isAndroidQTransform(true)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isOriginalImageControl(false)
            .isDisplayOriginalSize(true)
            .isEditorImage(false)
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .isPreviewImage(false)
            .isZoomAnim(true)
            .setCameraImageFormat(".jpeg")
            .setCameraVideoFormat(".mp4")
            .setCameraAudioFormat(".amr")
            .isEnableCrop(true) // 是否裁剪
            .isCompress(true)
            .compressFocusAlpha(true)
            .compressQuality(80)
            .withAspectRatio(1, 1)
            .isGif(false)
            .isCropDragSmoothToCenter(true)
            .circleDimmedLayer(false)
            .showCropFrame(true)
            .showCropGrid(false)
            .isOpenClickSound(false)
            .cutOutQuality(90)
            .minimumCompressSize(100)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Indexing [0] relies on the picker settings minSelectNum(1) and
                // isReturnEmpty(false), which mean an OK result carries one item.
                val selectList = PictureSelector.obtainMultipleResult(data)
                // The check is made on the original path, but what is stored and uploaded is
                // cutPath, the output of the crop step.
                if(selectList[0].path.isNullOrEmpty()){
                    MeiJiaToast.showShort(this,"照片获取失败，请重试！")
                }else{
                    mSelectedPhotoPath = selectList[0].cutPath
                    // The upload result reaches the screen only through avatarUrl and the observer
                    // set up in initObserver.
                    mViewModel.updateHeadImg(token,selectList[0].cutPath)
                }

            }
        }
    }

    /**
     * Builds the layout's view binding from this activity's layoutInflater. The base activity
     * obtains it through this override.
     */
    override fun getViewBinding(): ActivityEditUserinfoBinding = ActivityEditUserinfoBinding.inflate(layoutInflater)

}
