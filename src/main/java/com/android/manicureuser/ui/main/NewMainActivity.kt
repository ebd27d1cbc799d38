/*
 * Hosts the main screen: a bottom bar that swaps a community fragment and a mine fragment in one
 * container, a release button that looks for a draft before opening the release screen, and a
 * login banner. While the stored agreement flag is not true, onCreate shows the privacy dialog;
 * agreeing starts the analytics, crash report and push SDKs, stores device info and runs a chain
 * of two permission requests. When the flag is already true, onCreate goes straight to the
 * permission chain and an update check. MainVm does the network work, and its LiveData results
 * come back through initObserver, which initView registers before either branch runs. The same
 * flag gates the push SDK's onResume and onPause calls.
 */
package com.android.manicureuser.ui.main

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.jpush.android.api.JPushInterface

import com.android.manicureuser.R
import com.android.manicureuser.databinding.ActivityMainNewBinding
import com.android.manicureuser.event.MessageEvent
import com.android.manicureuser.http.ApiState
import com.android.manicureuser.http.ResponseCode
import com.android.manicureuser.interfaces.PopDialogBtClickListener
import com.android.manicureuser.sp.ManiCommonSp
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.common.Constant
import com.android.manicureuser.ui.community.fragment.CommunityFragment
import com.android.manicureuser.ui.dialog.NormalDialog
import com.android.manicureuser.ui.dialog.OperateTipsDialog
import com.android.manicureuser.ui.dialog.PrivacyDialog
import com.android.manicureuser.ui.login.activity.PsdLoginActivity
import com.android.manicureuser.ui.mine.fragment.NewMineFragment
import com.android.manicureuser.ui.model.DraftEntity
import com.android.manicureuser.ui.release.ReleaseActivity
import com.android.manicureuser.ui.vm.MainVm
import com.android.manicureuser.util.GlobalUtil
import com.android.manicureuser.util.MeiJiaToast
import com.android.manicureuser.util.WindowUtil
import com.permissionx.guolindev.PermissionX
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.UMShareAPI

import kotlin.system.exitProcess

import listener.OnBtnClickListener

import model.UiConfig
import model.UpdateConfig

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import update.UpdateAppUtils

/**
 * Implements View.OnClickListener itself, so the three navigation-bar views share one onClick,
 * which tells them apart by identity.
 */
class NewMainActivity : BaseBindingActivity<ActivityMainNewBinding>() ,View.OnClickListener{
    override fun getViewBinding() =
        ActivityMainNewBinding.inflate(layoutInflater)

    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 means the first
     * press always shows the hint.
     */
    private var backPressTime = 0L
    private lateinit var btnHomePage: View
    /**
     * Null until the tab is first shown or found in the fragment manager; setTabSelection adds
     * each fragment at most once and afterwards only shows or hides it.
     */
    private var communityFragment: CommunityFragment? = null
    private var mineFragment: NewMineFragment? = null
    private val fragmentManager by lazy { supportFragmentManager }

    private lateinit var btnMine: View
    private lateinit var ivRelease: ImageView

    private lateinit var rlLoginView : RelativeLayout

    /**
     * Obtained through ViewModelProvider for this activity, so a configuration change keeps the
     * same MainVm and its LiveData.
     */
    private val mainVm by lazy { ViewModelProvider(this).get(MainVm::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtil.setLightStatusBar(this)

        initView()
        // Compared with == true, so any value other than true leads to the privacy dialog.
        if(ManiCommonSp.commonSp.isAgreen == true){
            requestWriteExternalStoragePermission()
            // 检测版本号
            mainVm.checkUpdate()

        }else{
            Log.i("TAG","-----222----")
            showPrivacyDialog()
        }


    }


    /**
     * 获取设备信息 并保存本地
     */
     private fun getDeviceIfo(){
        // Called only from the privacy dialog's sure(), after JPushInterface.init, so the
        // registration ID is read once push has been initialised; all four values go to shared
        // preferences for later use.
        var registrationId = JPushInterface.getRegistrationID(this)
        // 获取手机型号
        var deviceModel = GlobalUtil.getDeviceModel()
        // 获取手机品牌
        var deviceBrand = GlobalUtil.getDeviceBrand()
        //获取安卓运行版本
        var androidVersion = GlobalUtil.getAndroidVersion()
        ManiCommonSp.commonSp.deviceBrand = deviceBrand
        ManiCommonSp.commonSp.deviceModel = deviceModel
        ManiCommonSp.commonSp.androidVersion = androidVersion
        ManiCommonSp.commonSp.registrationID = registrationId

    }


     /**
     * 判断是否开了通知权限
     */
    private fun requestJpushPermission() {
        // Only a result of exactly 0 opens the tip dialog, whose confirm button sends the user to
        // the app's notification settings; any other value skips it.
        if (JPushInterface.isNotificationEnabled(this) == 0) {
            val operateTipsDialog = OperateTipsDialog.newInstance(
                "通知权限未打开，是否前去打开？",
                "下次吧",
                "去打开"
            )

            operateTipsDialog.callback = {
                JPushInterface.goToAppNotificationSettings(this)
            }
            operateTipsDialog.show(supportFragmentManager)


        }

        // Runs whether or not the tip dialog was shown.
        JPushInterface.requestPermission(this)


    }

     /**
      * Called once from onCreate before either branch, so click listeners, tab 0 and the LiveData
      * observers exist before checkUpdate or the privacy dialog can produce results.
      */
     fun initView() {
        rlLoginView = binding.rlLoginView

        btnHomePage = binding.navigationBar.btnHomePage
        ivRelease = binding.navigationBar.ivRelease
        btnMine = binding.navigationBar.btnMine
        btnHomePage.setOnClickListener(this)
        ivRelease.setOnClickListener(this)
        btnMine.setOnClickListener(this)

        // A recreated activity gets its tab fragments back from the fragment manager; they are
        // reused, not added a second time.
        communityFragment = fragmentManager.fragments.filterIsInstance<CommunityFragment>().firstOrNull()
        mineFragment = fragmentManager.fragments.filterIsInstance<NewMineFragment>().firstOrNull()
        // Tab 0 is the community tab, shown first on every creation, including after recreation.
        setTabSelection(0)

        binding.tvLogin.setOnClickListener {
            startActivity(Intent(this, PsdLoginActivity::class.java))
        }

        // Closing the banner is stored, and onResume only shows it again while
        // isCloseMainLoginView() is false.
        binding.ivClose.setOnClickListener {
            rlLoginView.visibility = View.GONE
            ManiCommonSp.commonSp.is_close_main_login_view = true
        }

        initObserver()

    }



    private fun initObserver() {

        mainVm.state.observe(this, Observer {
            ApiState.handleDefaultState(this, it)
        })
        // checkDraft posts here: null opens an empty release screen, a draft makes the user choose
        // between using it and deleting it.
        mainVm.draftEntity.observe(this, Observer {
            if(it == null){
                var intent = Intent(this, ReleaseActivity::class.java)
                startActivity(intent)
            }else{
                showDialogForDraft(it)
            }

        })
        // Result of deleteDraft: success opens a fresh release screen, any other status shows the
        // returned message.
        mainVm.delDraftState.observe(this, androidx.lifecycle.Observer {
            when(it.status){
                ResponseCode.SUCCESS ->{
                    var intent = Intent(this, ReleaseActivity::class.java)
                    startActivity(intent)
                }
                else ->{
                    MeiJiaToast.showShort(this, "${it.message}")
                }
            }
        })

        // A null value shows nothing; otherwise download_url and desc from the response feed the
        // update dialog, built with force set to true and a custom layout whose title view is
        // filled in setOnInitUiListener.
        mainVm.versionInfo.observe(this, androidx.lifecycle.Observer {
            /**
             * 升级查询
             */
            it?.run {
                UpdateAppUtils
                    .getInstance()
                    .apkUrl(download_url)
                    .updateTitle("版本更新啦")
                    .updateContent(desc)
                    .updateConfig(
                        UpdateConfig(
                            force = true  //是否强制更新
                        )
                    )
                    .uiConfig(
                        UiConfig(
                            uiType = "CUSTOM",
                            customLayoutId = R.layout.dialog_version_update
                        )
                    )
                    .setOnInitUiListener { view: View?, updateConfig: UpdateConfig, uiConfig: UiConfig ->
                        // 设置自定义弹窗的标题
                        val tvTitle = view?.findViewById<TextView>(R.id.tv_update_title)
                        tvTitle?.text = "版本更新啦"
                    }
                    .setCancelBtnClickListener(OnBtnClickListener {
                        false
                    })
                    .update()
            }

        })

    }

     /**
      * The confirm callback passes the draft to the release screen under the extra key
      * draftEntity, so DraftEntity must be a type putExtra accepts; the left button deletes the
      * draft, and the release screen then opens through the delDraftState observer.
      */
     fun showDialogForDraft(draftEntity : DraftEntity) {
        val normalDialog = NormalDialog.newInstance(
            resources.getString(R.string.wait_release_draft),
            resources.getString(R.string.use_draft_sign),
            resources.getString(R.string.delete_draft),
            resources.getString(R.string.use_draft)
        )
        normalDialog.callback = {

            var intent = Intent(this, ReleaseActivity::class.java)
            intent.putExtra("draftEntity",draftEntity)
            startActivity(intent)
        }
        normalDialog.leftCallback = {
            deleteDraft()
        }
        normalDialog.show(supportFragmentManager)
    }

    /**
     * Runs on every return, for example from the login screen: a logged-in user never sees the
     * banner, a logged-out user sees it unless it was closed, and in that closed case the
     * visibility is left unchanged.
     */
    override fun onResume() {
        super.onResume()

        if (Constant.isLogin()) {
            rlLoginView.visibility = View.GONE
        } else if(Constant.isCloseMainLoginView() == false){
            rlLoginView.visibility = View.VISIBLE

        }
        if(ManiCommonSp.commonSp.isAgreen == true){
            JPushInterface.onResume(this)
        }

    }

    /**
     * Clears all tab highlights and hides every existing tab fragment, then highlights and shows
     * (or first adds) the chosen one in a single transaction. Index 0 is community and 1 is mine;
     * any other index leaves every fragment hidden and nothing highlighted.
     */
    private fun setTabSelection(index: Int) {
        clearAllSelected()

        val transaction = fragmentManager.beginTransaction()
        hideFragments(transaction)

        when (index) {
            0 -> {
                binding.navigationBar.ivCommunity.isSelected = true
                binding.navigationBar.tvCommunity.isSelected = true

                if (communityFragment == null) {
                    communityFragment = CommunityFragment()
                    transaction.add(R.id.homeActivityFragContainer, communityFragment!!)
                } else {
                    transaction.show(communityFragment!!)
                }
            }
            1 -> {

                binding.navigationBar.ivMine.isSelected = true
                binding.navigationBar.tvMine.isSelected = true
                if (mineFragment == null) {
                    mineFragment = NewMineFragment()
                    transaction.add(R.id.homeActivityFragContainer, mineFragment!!)
                } else {
                    transaction.show(mineFragment!!)
                }
            }

        }
        // commitAllowingStateLoss lets the switch commit even after state was saved, such as from
        // an EventBus event while the activity is stopped, instead of throwing.
        transaction.commitAllowingStateLoss()
    }

     private fun clearAllSelected() {
         binding.navigationBar.ivCommunity.isSelected = false
         binding.navigationBar.tvCommunity.isSelected = false

        binding.navigationBar.ivMine.isSelected = false
        binding.navigationBar.tvMine.isSelected = false
    }

     /**
      * Only fragments already created are hidden; hide keeps their views and state, so switching
      * back does not rebuild them.
      */
     private fun hideFragments(transaction: FragmentTransaction) {
        if (communityFragment != null) {
            transaction.hide(communityFragment!!)
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment!!)
        }
    }


    override fun onBackPressed() {
        // Entries on the fragment back stack are popped first; the double-press exit check runs
        // only when the stack is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            processBackPressed()
        }
    }

    private fun processBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Two presses within 2000 ms exit: a first press at t=10000 differs from 0 by more than
        // 2000, shows the hint and stores 10000; a press at t=11500 differs by 1500, so
        // super.onBackPressed closes the activity, while one at t=12500 would show the hint again.
        if (currentTime - backPressTime > 2000) {
            MeiJiaToast.showShort(this, "再按一次退出")
            backPressTime = currentTime
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Release and mine both need login: a logged-out user is sent to the login screen and the
     * current tab stays as it is; the home tab needs no login.
     */
    override fun onClick(p0: View) {
        when(p0) {
            binding.navigationBar.btnHomePage ->setTabSelection(0)
            binding.navigationBar.ivRelease -> {
                if (!Constant.isLogin()) {
                    PsdLoginActivity.start(this)
                } else {
                    checkDraft()
                }
            }
            binding.navigationBar.btnMine ->{

                if(!Constant.isLogin()){
                    PsdLoginActivity.start(this)
                }else{
                    setTabSelection(1)
                }

            }
        }
    }

    private fun checkDraft() {
         mainVm.checkDraft()
    }

    private fun deleteDraft() {
        mainVm.deleteDraft()
    }

    /**
     * Called on the main thread for each MessageEvent this activity receives through EventBus;
     * only code 107 switches back to tab 0, and every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logoutSuccess(msgEvent: MessageEvent) {
        if (msgEvent.code == 107) {
            setTabSelection(0)
        }

    }
    /**
     * Kept as a field so onDestroy can dismiss the dialog if the activity is destroyed while it is
     * open.
     */
    var privacyDialog: PrivacyDialog? = null
    /***
     * 隐私策略弹窗
     */
    private fun showPrivacyDialog() {


        // Skipped when the activity is already finishing, so no dialog is shown on a window that
        // is going away.
        if(!isFinishing){
            privacyDialog = PrivacyDialog(this,"")
            privacyDialog!!.setOnButtonClickListener(object : PopDialogBtClickListener{
                // Declining stores false and ends the whole process with exitProcess(0), so the
                // app cannot be used without agreement.
                override fun cancel() {
                    ManiCommonSp.commonSp.isAgreen = false
                    privacyDialog!!.dismiss()
                    exitProcess(0)
                }
                // Agreeing stores the flag, so later onResume and onPause calls and every later
                // launch take the agreed path; JPushInterface.init then runs before getDeviceIfo
                // and requestJpushPermission, which both call the push SDK.
                override fun sure() {
                    privacyDialog!!.dismiss()
                    ManiCommonSp.commonSp.isAgreen = true
                    Log.i("TAG","-----3333----")
                    requestWriteExternalStoragePermission()

                    Log.i("TAG","----首次初始化友盟--")
                    //友盟初始化
                    UMConfigure.init(this@NewMainActivity,"UMENG_APP_KEY_PLACEHOLDER", "umeng", UMConfigure.DEVICE_TYPE_PHONE, null)


                    //初始化bugly
                    CrashReport.initCrashReport(this@NewMainActivity, "BUGLY_APP_ID_PLACEHOLDER", false)
                    /***
                     * 推送初始化
                     */
                    JPushInterface.setDebugMode(false)
                    JPushInterface.init(this@NewMainActivity)

                    getDeviceIfo()
                    requestJpushPermission()


                }

            })
            // Neither back nor a touch outside can close the dialog, so one of its two buttons
            // must be chosen.
            privacyDialog!!.setCanceledOnTouchOutside(false)
            privacyDialog!!.setCancelable(false)
            privacyDialog!!.show()

        }

    }



    override fun onDestroy() {
        super.onDestroy()
        privacyDialog?.dismiss()
        // Releases the UMShareAPI instance obtained for this activity.
        UMShareAPI.get(this).release()

    }

    /**
     * 读写权限
     */
    private fun requestWriteExternalStoragePermission() {
        Log.i("TAG","-----44444----")
        // Storage is asked for first; the request callback calls the phone-state request whatever
        // the result, so the two prompts come one after the other.
        PermissionX.init(this)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList, GlobalUtil.getString(R.string.request_permission_picture_processing),
                    GlobalUtil.getString(R.string.ok),
                    GlobalUtil.getString(R.string.cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList,
                    GlobalUtil.getString(R.string.request_permission_picture_processing),
                    GlobalUtil.getString(R.string.settings),
                    GlobalUtil.getString(R.string.cancel))
            }
            .request { allGranted, grantedList, deniedList ->
                    requestReadPhoneStatePermission()

            }
    }

    /**
     * 读取手机信息权限
     */
    private fun requestReadPhoneStatePermission() {
        Log.i("TAG","-----5555----")
        // Last step of the permission chain; its result is not used.
        PermissionX.init(this)
            .permissions(Manifest.permission.READ_PHONE_STATE)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList, GlobalUtil.getString(R.string.request_permission_access_phone_info),
                    GlobalUtil.getString(R.string.ok),
                    GlobalUtil.getString(R.string.cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList,
                    GlobalUtil.getString(R.string.request_permission_access_phone_info),
                    GlobalUtil.getString(R.string.settings),
                    GlobalUtil.getString(R.string.cancel))
            }
            .request { allGranted, grantedList, deniedList ->

            }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the same check in onResume, so the push SDK gets pause calls only after
        // agreement.
        if(ManiCommonSp.commonSp.isAgreen == true){
            JPushInterface.onPause(this)
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to UMShareAPI, so flows it started from this activity
        // receive their result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


}
