// Stand-in for the UpdateAppUtils library (update.UpdateAppUtils): shows an update dialog (the caller's
// custom layout, or a plain built-in one) over the top activity, and on confirm downloads apkUrl into
// the app's files dir (update.apk). It does not install the APK.
package update

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import listener.OnBtnClickListener
import listener.OnInitUiListener
import model.UiConfig
import model.UpdateConfig
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

object UpdateAppUtils {
    private var apkUrl = ""
    private var title: CharSequence = ""
    private var content: CharSequence = ""
    private var updateConfig = UpdateConfig()
    private var uiConfig = UiConfig()
    private var initUiListener: OnInitUiListener? = null
    private var cancelListener: OnBtnClickListener? = null

    /** Starts a new request: the settings of an earlier one are dropped. */
    @JvmStatic
    fun getInstance(): UpdateAppUtils {
        apkUrl = ""; title = ""; content = ""
        updateConfig = UpdateConfig(); uiConfig = UiConfig()
        initUiListener = null; cancelListener = null
        return this
    }

    fun apkUrl(apkUrl: String) = apply { this.apkUrl = apkUrl }
    fun updateTitle(title: CharSequence) = apply { this.title = title }
    fun updateContent(content: CharSequence) = apply { this.content = content }
    fun updateConfig(config: UpdateConfig) = apply { updateConfig = config }
    fun uiConfig(uiConfig: UiConfig) = apply { this.uiConfig = uiConfig }
    fun setOnInitUiListener(listener: OnInitUiListener?) = apply { initUiListener = listener }
    fun setCancelBtnClickListener(listener: OnBtnClickListener?) = apply { cancelListener = listener }

    fun update() {
        // Unlike the UpdateAppUtils library, which opens its own update activity, this stub shows
        // a Dialog over the topmost live activity it finds by reflection. When no such activity
        // exists, update() returns without showing anything or downloading.
        val activity = topActivity() ?: return
        val url = apkUrl
        val cfg = updateConfig
        val ui = uiConfig
        val init = initUiListener
        val cancel = cancelListener
        initUiListener = null; cancelListener = null

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layout = ui.customLayoutId
        val view: View
        val titleView: TextView?
        val contentView: TextView?
        val sureBtn: TextView?
        val cancelBtn: View?
        if (ui.uiType == "CUSTOM" && layout != null) {
            view = LayoutInflater.from(activity).inflate(layout, null)
            fun <T : View> find(name: String): T? {
                val id = activity.resources.getIdentifier(name, "id", activity.packageName)
                return if (id == 0) null else view.findViewById(id)
            }
            titleView = find("tv_update_title")
            contentView = find("tv_update_content")
            sureBtn = find("btn_update_sure")
            cancelBtn = find("btn_update_cancel")
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            val pad = (16 * activity.resources.displayMetrics.density).toInt()
            val box = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad) }
            titleView = TextView(activity).apply { textSize = 18f }
            contentView = TextView(activity).apply { setPadding(0, pad, 0, pad) }
            cancelBtn = Button(activity).apply { text = "暂不更新" }
            sureBtn = Button(activity).apply { text = "立即更新" }
            listOf(titleView, contentView, cancelBtn, sureBtn).forEach { box.addView(it) }
            view = box
        }
        titleView?.text = title
        contentView?.text = content
        if (cfg.isForce) {
            cancelBtn?.visibility = View.GONE
            dialog.setCancelable(false)
        }
        cancelBtn?.setOnClickListener { if (cancel?.onClick() != true) dialog.dismiss() }
        sureBtn?.setOnClickListener { download(activity.applicationContext, url, sureBtn, dialog) }
        dialog.setContentView(view)
        init?.onInitUpdateUi(view, cfg, ui)
        dialog.show()
        dialog.window?.setLayout((activity.resources.displayMetrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun download(context: Context, url: String, btn: TextView, dialog: Dialog) {
        btn.isEnabled = false
        btn.text = "正在下载…"
        val main = Handler(Looper.getMainLooper())
        thread(name = "apk-download") {
            val ok = try {
                val conn = URL(url).openConnection() as HttpURLConnection
                try {
                    conn.connectTimeout = 15000
                    conn.readTimeout = 30000
                    conn.inputStream.use { input ->
                        File(context.filesDir, "update.apk").outputStream().use { input.copyTo(it) }
                    }
                } finally {
                    conn.disconnect()
                }
                true
            } catch (e: Exception) {
                false
            }
            main.post {
                if (ok) {
                    if (dialog.isShowing) runCatching { dialog.dismiss() }
                } else {
                    btn.isEnabled = true
                    btn.text = "下载失败，点击重试"
                }
            }
        }
    }

    /** The activity of the topmost window (activity or dialog) that is still alive. */
    private fun topActivity(): Activity? = try {
        val c = Class.forName("android.view.WindowManagerGlobal")
        val global = c.getMethod("getInstance").invoke(null)
        val f = c.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val roots = ArrayList(f.get(global) as List<View>)
        roots.asReversed().firstNotNullOfOrNull { root ->
            // a decor view's own context is not the activity; its content view's is
            activityOf((root.findViewById<View>(android.R.id.content) ?: root).context)
                ?.takeIf { !it.isFinishing && !it.isDestroyed }
        }
    } catch (e: Exception) {
        null
    }

    private fun activityOf(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
