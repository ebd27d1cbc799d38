/*
 * Shows the web page named by the "url" intent extra, with a title bar driven by the optional
 * "title" extra. The WebView runs JavaScript with DOM storage, hands downloads to another app, and
 * on back walks the page history before closing. The inner view client copies each started URL
 * into linkUrl and shows a progress bar while a page loads.
 */
package com.android.manicureuser.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.android.manicureuser.databinding.ActivityWebViewBinding
import com.android.manicureuser.extension.logD
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.util.GlobalUtil

class WebViewActivity : BaseBindingActivity<ActivityWebViewBinding>() {

    private var title = ""
    private var linkUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no title extra the title stays blank and the bar is hidden. With the extra present
        // but null, the app name is used instead.
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title") ?: GlobalUtil.appName
        }
        // A missing url extra leaves linkUrl empty, and that empty string is still passed to
        // loadUrl.
        linkUrl = intent.getStringExtra("url") ?: ""

        if (title.isNotBlank()) {
            binding.rlTitle.visibility = View.VISIBLE
            binding.titleBar.tvTitle.text = title
        } else {
            binding.rlTitle.visibility = View.GONE
        }
        initWebView()
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }


    private fun initWebView() {
        val webSettings = binding.webView.settings
        // HTTPS pages will not load any HTTP subresources.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSettings.javaScriptEnabled = true
        webSettings.allowContentAccess = true
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setAppCacheEnabled(true) //离线缓存
        webSettings.savePassword = false //密码保存
        webSettings.saveFormData = false //表单数据保存
        // Together with overview mode, pages honour their viewport width and open zoomed out to
        // fit the screen.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.setSupportZoom(true) //是否可以缩放，默认true

        binding.webView.webChromeClient = UIWebChromeClient()
        binding.webView.webViewClient = UIWebViewClient()

        // Downloads are handed to an external app
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        binding.webView.loadUrl(linkUrl)
    }

    override fun getViewBinding() = ActivityWebViewBinding.inflate(layoutInflater)


    inner class UIWebChromeClient : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }

    inner class UIWebViewClient : WebViewClient() {

        /**
         * Returning null lets the WebView fetch every request itself.
         */
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            return null
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            logD(TAG, "onPageStarted >>> url:$url")
            // linkUrl follows the page now loading, including followed links and redirects.
            linkUrl = url
            super.onPageStarted(view, url, favicon)
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            logD(TAG, "onPageFinished >>> url:$url")
            super.onPageFinished(view, url)
            // INVISIBLE hides the bar but keeps its space in the layout, unlike GONE.
            binding.progressBar.visibility = View.INVISIBLE
        }
    }

}
