/*
 * Shows a web page in a full-screen WebView, taking the page title and address from the starting
 * intent's "title" and "url" extras. initView finds the views and wires the back button, and
 * initData then configures the WebView, installs the link-handling client and download listener,
 * and loads the page. The client keeps http and https navigation inside this WebView and hands any
 * other scheme to the system. onDestroy blanks, detaches and destroys the WebView.
 */
package com.seltazo.candy.page

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.candy.unlimitedfast.R
import com.seltazo.candy.base.BaseActivity
import location.ActivityBackClickListener
import location.WebDownloadListener

class WebViewActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in initView, so initData and onDestroy must run after it, or the lateinit access
     * throws.
     */
    lateinit var webView: WebView

    override fun getLayoutId(): Int? =
        R.layout.ac_web_view

    override fun initView() {
        webView = findViewById(R.id.web_view)
        // A missing "title" extra yields null, which leaves the title empty.
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ActivityBackClickListener(this))

    }

    override fun initData() {
        val url = intent.getStringExtra("url")
        val settings: WebSettings = webView.settings
        settings.javaScriptEnabled = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.setSupportZoom(true)
        settings.domStorageEnabled = true
        settings.loadsImagesAutomatically = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError,
            ) {

            }

            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                return super.shouldInterceptRequest(view, url)
            }

            //对跳转链接进行拦截，非http或https开头的链接交给系统处理
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // For example, "tel:123" is sent out as a VIEW intent and returns true. If no app
                // can open it, startActivity throws, and returning false lets the WebView handle
                // the link itself.
                try {
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        val intent =
                            Intent("android.intent.action.VIEW", Uri.parse(url))
                        this@WebViewActivity.startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    return false
                }
                // An http or https link is loaded in this same WebView rather than in an outside
                // browser, and true marks it as handled.
                webView.loadUrl(url)
                return true
            }
        }
        webView.setDownloadListener(WebDownloadListener(this))
        // The !! throws NullPointerException when the intent carries no "url" extra.
        webView.loadUrl(url!!)

    }

    override fun onDestroy() {
        // Loads an empty page first to stop the current content, then clears history. The view is
        // detached from its parent before destroy(), which must run on a view no longer in the
        // hierarchy.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        (webView.parent as ViewGroup).removeView(webView)
        webView.destroy()
        super.onDestroy()
    }
}
