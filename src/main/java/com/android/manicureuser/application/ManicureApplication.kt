/*
 * Process-wide Application that sets SmartRefreshLayout defaults, installs MultiDex and keeps
 * session state (token, userInfo, netState) reachable through the companion getInstance. The
 * refresh defaults are set in the constructor, so they exist before any activity builds a refresh
 * layout. context is assigned in onCreate, and getInstance may only be called after that. It also
 * installs a handler for uncaught exceptions that logs and reports them and warns the user when
 * there is no network.
 */
package com.android.manicureuser.application

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.multidex.MultiDex
import com.android.manicureuser.ui.model.UserInfo
import com.android.manicureuser.ui.view.MeijiaRefreshFooter
import com.android.manicureuser.ui.view.MeijiaRefreshHeader
import com.android.manicureuser.util.MeiJiaToast
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer
import com.tencent.bugly.crashreport.CrashReport

class ManicureApplication : Application() {

    var token = ""

    var userInfo: UserInfo? = null

    var netState = 0 //公共的参数放在Application中初始化


    /**
     * Runs while the instance is constructed, before onCreate, so every SmartRefreshLayout created
     * later picks up this initializer and these creators.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshInitializer(object : DefaultRefreshInitializer {
            override fun initialize(
                context: Context,
                layout: RefreshLayout
            ) {
                // Load-more is on by default for every layout, even when the list does not fill a
                // page.
                layout.setEnableLoadMore(true)
                layout.setEnableLoadMoreWhenContentNotFull(true)//是否在列表不满一页时候开启上拉加载更多
            }
        })
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(object : DefaultRefreshHeaderCreator {
            override fun createRefreshHeader(
                context: Context,
                layout: RefreshLayout
            ): RefreshHeader {
                // Each layout that gets this header moves its content down with the header while
                // pulling.
                layout.setEnableHeaderTranslationContent(true)
                return MeijiaRefreshHeader(context)
            }
        })
        SmartRefreshLayout.setDefaultRefreshFooterCreator(object : DefaultRefreshFooterCreator {
            override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
                // Each footer gets the same fixed height and trigger rate, and stays under the
                // content after all data is loaded.
                layout.setEnableFooterFollowWhenNoMoreData(true)
                layout.setEnableFooterTranslationContent(true)
                layout.setEnableScrollContentWhenLoaded(true)
                layout.setEnableFooterFollowWhenNoMoreData(true)//是否在全部加载结束之后Footer跟随内容
                layout.setFooterHeight(153f)
                layout.setFooterTriggerRate(0.6f)
                return MeijiaRefreshFooter(context)
            }
        })
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Must run here, before classes from secondary dex files are needed.
        MultiDex.install(this)
    }

    companion object {
        /**
         * Reading it before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context

        /**
         * The instance the system created, as set in onCreate, so its token, userInfo and
         * netState are shared by every caller.
         */
        fun getInstance(): ManicureApplication {
            return context as ManicureApplication
        }
    }

    override fun onCreate() {
        super.onCreate()
        context = this

        // Replaces the default handler for every thread in the process. It logs the message,
        // reports the throwable through CrashReport, and shows a toast only when isNetConnected
        // returns false.
        Thread.setDefaultUncaughtExceptionHandler(object : Thread.UncaughtExceptionHandler {
            override fun uncaughtException(t: Thread, e: Throwable) {
                Log.e("UncaughtException", "onCreate: ${e.message}")
                CrashReport.postCatchedException(e)
                val isNetConnected: Boolean = isNetConnected()
                if (!isNetConnected) {
                    MeiJiaToast.showToast(this@ManicureApplication,"请检查网络连接情况")
                }
            }
        })

    }

    /**
     * Returns false when there is no active network, and otherwise whether that network is
     * available.
     */
    fun isNetConnected(): Boolean {
        val mConnectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val ni = mConnectivityManager.activeNetworkInfo
        return if (ni != null) {
            ni.isAvailable
        } else {
            false
        }
    }


}
