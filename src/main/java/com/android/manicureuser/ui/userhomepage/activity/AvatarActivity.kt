/*
 * Shows the user's avatar full screen and lets them pick a replacement. On create the window is
 * made edge to edge with transparent system bars. The current avatar is loaded from
 * Constant.avatarUrl, and an observer is registered on the view model's avatarUrl. The change
 * button opens a single-image gallery picker that crops to a square and compresses. The result
 * comes back in onActivityResult, which hands the cropped path and Constant.token to
 * updateHeadImg, and any later avatarUrl value redraws the image. Tapping the root view closes the
 * screen with no transition animation.
 */
package com.android.manicureuser.ui.userhomepage.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityAvatarBinding
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.userhomepage.viewmodel.EditInfoChildViewModel
import com.android.manicureuser.util.GlideEngine
import com.android.manicureuser.util.GlideUtils
import com.android.manicureuser.util.MeiJiaToast
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.tools.SdkVersionUtils

/**
 * @Description: 查看头像界面
 */
class AvatarActivity:BaseBindingActivity<ActivityAvatarBinding>() {

    //    选中头像的裁剪路径
    private var mSelectedPhotoPath: String = ""

    /**
     * Created on first access and scoped to this activity, so initObserver and onActivityResult
     * work on the same instance.
     */
    private val mViewModel: EditInfoChildViewModel by lazy {
        ViewModelProvider(this)[EditInfoChildViewModel::class.java]
    }

    /**
     * Assigned in initView; the observer callback reads it, so it must be set before any avatarUrl
     * value is delivered.
     */
    private lateinit var ivAvatar: ImageView

    override fun getViewBinding(): ActivityAvatarBinding {
        return ActivityAvatarBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //设置 statusBar 透明，全面屏手机填充异形屏
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        // Lets the layout extend under the status bar and hides the navigation bar; the sticky
        // immersive flag shows hidden bars only briefly after a swipe.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The bar colour setters exist only from API 21; transparent bars let the avatar show
        // behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }
        // Order matters: initView sets ivAvatar before initObserver registers the callback that
        // uses it.
        initView()
        initObserver()
    }
    //监听更新头像接口的观察者
    fun initObserver() {
        mViewModel.avatarUrl.observe(this) {
            Log.i("TAG","it:${it}")
            // The placeholder mipmap stays visible until Glide finishes loading the new URL.
            GlideUtils.loadImage(this, it, R.mipmap.ic_right_angle_product_holder_img, ivAvatar)
        }
    }
    fun initView() {
        ivAvatar = binding.ivAvatar
        GlideUtils.loadImage(this, Constant.avatarUrl, R.mipmap.ic_right_angle_product_holder_img, ivAvatar)
        // A tap on the root closes the screen through the overridden finish, so there is no exit
        // animation.
        binding.root.setOnClickListener {
            finish()
        }
        binding.tvChangeAvatar.setOnClickListener {
            //            更换头像
            clickChangePhotoBt()
        }
    }

    /**
     * 更换头像
     *
     */
    fun clickChangePhotoBt() {
        // Single selection returns as soon as an image is picked. Cropping is locked to a 1:1
        // ratio and compression quality is 80. The result comes back to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .setPictureUIStyle(PictureSelectorUIStyle.ofDefaultStyle())
            .isWithVideoImage(false)
            .isMaxSelectEnabledMask(true)
            .setCaptureLoadingColor(ContextCompat.getColor(this, com.android.manicureuser.R.color.theme_color))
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
            .isEnableCrop(true)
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
        // Cancelled picks and results for other request codes fall through with nothing done.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            //选择图片返回
            val selected = PictureSelector.obtainMultipleResult(data)
            // With single selection the first entry is the picked image; since cropping is
            // enabled, cutPath holds the cropped file that gets uploaded.
            if (!selected[0].path.isNullOrEmpty()) {
                mSelectedPhotoPath = selected[0].cutPath
                mViewModel.updateHeadImg(Constant.token, selected[0].cutPath)
            } else {
//                进行提示
                MeiJiaToast.showShort(this, "照片获取失败，请重试！")
            }
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the zero animations replace this activity's closing
        // transition.
        overridePendingTransition(0, 0);//必须要有这句才可以让其不执行任何动画效果
    }
}
