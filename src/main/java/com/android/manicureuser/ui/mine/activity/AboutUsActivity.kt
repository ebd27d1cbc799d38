/*
 * Shows the about screen with the installed version name and lets the user check for an update or
 * open the two agreement pages. The version row calls mainVm.checkUpdate(), and the versionInfo
 * observer registered in initView turns each non-null result into an UpdateAppUtils dialog. The
 * agreement rows differ only in the url extra they pass to WebViewActivity.
 */
package com.android.manicureuser.ui.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityAboutBinding
import com.android.manicureuser.ui.WebViewActivity
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.vm.MainVm
import com.android.manicureuser.util.GlobalUtil
import listener.OnBtnClickListener
import listener.OnInitUiListener
import model.UiConfig
import model.UpdateConfig
import update.UpdateAppUtils

class AboutUsActivity : BaseBindingActivity<ActivityAboutBinding>(), View.OnClickListener {
    /**
     * Lazy, so the ViewModel is first fetched in initView after the activity exists; scoping the
     * provider to this activity keeps one instance across configuration changes.
     */
    private val mainVm: MainVm by lazy {
        ViewModelProvider(this)[MainVm::class.java]
    }

    override fun getViewBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.layoutTitle.tvTitle.text = GlobalUtil.getString(R.string.about_us)
        binding.tvVersionCode.text = GlobalUtil.getAppVersionName()
        // Same version name as tvVersionCode, but with a fixed text prefix.
        binding.tvAppVersion.text = "缤目"+GlobalUtil.getAppVersionName()
        binding.layoutTitle.ivNavigateBefore.setOnClickListener(this)
        binding.clVersion.setOnClickListener(this)
        binding.tvServiceAgreement.setOnClickListener(this)
        binding.tvPrivaty.setOnClickListener(this)

        //检测更新
        mainVm.versionInfo.observe(this) {
            // Null emissions are skipped; each non-null value builds and launches a fresh dialog,
            // so every emitting check shows it again.
            it?.let { it1 ->
                UpdateAppUtils
                    .getInstance()
                    .apkUrl(it1.download_url)
                    .updateTitle("版本更新啦")
                    .updateContent(it1.desc)
                    .updateConfig(
                        UpdateConfig(
                            forcedUpgrade = true
                        )
                    )
                    .uiConfig(
                        UiConfig(
                            uiType = "CUSTOM",
                            customLayoutId = R.layout.dialog_version_update
                        )
                    )
                    .setOnInitUiListener(object : OnInitUiListener {
                        //用户自定义版本更新提示界面回调
                        override fun onInitUpdateUi(view: View?, updateConfig: UpdateConfig, uiConfig: UiConfig) {
                            // The custom layout replaces the default UI, so its title is filled
                            // here; the safe calls leave a layout without tv_update_title
                            // untouched.
                            view?.findViewById<TextView>(R.id.tv_update_title)?.text = "版本更新啦"
                        }
                    })
                    .setCancelBtnClickListener(object : OnBtnClickListener {
                        //取消按钮点击回调
                        override fun onClick(): Boolean {
                            return false
                        }
                    })
                    .update()
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view has a null id, matches no branch, and does nothing.
        when (v?.id) {
            R.id.ivNavigateBefore -> {
                finish()
            }

            R.id.cl_version -> {
                // Only starts the request; the dialog appears later through the versionInfo
                // observer.
                mainVm.checkUpdate()
            }

            R.id.tv_service_agreement -> {
                // Builds an explicit intent to WebViewActivity carrying the page address under the
                // "url" key.
                var intent = Intent()
                intent.putExtra("url", "https://manicure.example/privacy/User")
                intent.setClass(this, WebViewActivity::class.java)
                startActivity(intent)
            }

            R.id.tv_privaty -> {
                var intent = Intent()
                intent.putExtra("url", "https://manicure.example/privacy/Privacypolicy")
                intent.setClass(this, WebViewActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
