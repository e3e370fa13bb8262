/*
 * Shows one of several fixed web pages in a WebView, chosen by the integer "type" extra and titled
 * by the "title" extra. initView applies the WebView settings first and then loads the page. It
 * then installs a WebViewClient that keeps every link inside this WebView and drives a loading
 * dialog, which is created on first use and cannot be cancelled by the user: page start shows it,
 * and page finish or a load error hides it. Back presses walk the WebView history before leaving
 * the activity, and onDestroy dismisses and drops the dialog.
 */
package com.priritra.dfmeishi.ui.agreement

import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.View
import com.priritra.dfmeishi.R
import com.priritra.dfmeishi.base.BasePresenter
import com.priritra.dfmeishi.base.MvpActivity
import com.priritra.dfmeishi.base.MvpView
import com.priritra.dfmeishi.utils.LoadingDialog
import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : MvpActivity<BasePresenter>(), MvpView {
    // Created on the first page start and reused for later pages; set back to null in onDestroy.
    private var loadingDialog: LoadingDialog? = null
    override fun getNewsData() {
    }
    override fun initView() {
        setTranslucentStatus(true)
        // Settings are applied before any loadUrl, so the first page already runs with JavaScript
        // and DOM storage enabled.
        configureWebSettings()
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            // Extras must be present, since the bundle is force-unwrapped.
            val title = bundle!!.getString("title").toString()
            // Bundle.getInt returns 0 when the key is missing, so an intent carrying only a title
            // opens the first page; a type outside 0 to 5 matches no branch and the WebView stays
            // empty.
            val type = bundle.getInt("type") //用于跳转不同链接
            setTvTitle(title)
            when (type) {
                0 -> webAgreement.loadUrl("https://legal.example/docs/user_agreement.php")
                1 -> webAgreement.loadUrl("https://legal.example/docs/privacy_policy.php")
                2 -> webAgreement.loadUrl("https://pages.example/zhuxiao.html")
                3 -> webAgreement.loadUrl("https://pages.example/member.html")
                4 -> webAgreement.loadUrl("https://legal.example/docs/disclaimer.php")
                5 -> webAgreement.loadUrl("https://portfolio.example/")
            }
        }
        webAgreement.webViewClient = object : WebViewClient() { //处理页面加载状态与链接跳转
            // Loading the URL here and returning true keeps every followed link in this WebView
            // instead of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onPageLoadStart(this@WebActivity)
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onPageLoadDone(this@WebActivity)
            }
            // A failed load also hides the dialog; since the user cannot cancel it, it would
            // otherwise stay over the page.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                onPageLoadDone(this@WebActivity)
            }
        }
    }
    fun onPageLoadStart(activity: WebActivity) { //  加载动画
        activity.showLoadingDialog()
    }
    fun onPageLoadDone(activity: WebActivity) {
        activity.dismissLoadingDialog()
    }
    // The null and isShowing checks make this harmless when the dialog was never created or is
    // already hidden, as when an error and a page finish both arrive.
    fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }
    fun configureWebSettings() {
        val settings = webAgreement.settings
        settings.javaScriptEnabled = true // 启用 JS
        settings.domStorageEnabled = true // 启用 DOM 存储
        settings.useWideViewPort = true   // 支持 viewport 宽度
        settings.loadWithOverviewMode = true // 缩放至屏幕的大小
        settings.setSupportZoom(false) // 禁止缩放
        settings.builtInZoomControls = false // 禁用内置缩放控件
        // 禁止混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // 设置缓存模式
        settings.cacheMode = WebSettings.LOAD_DEFAULT

        // 允许 WebView 访问 file 协议的内容
        settings.allowFileAccess = true

        // 启用数据库存储
        settings.databaseEnabled = true

        // 启用 JavaScript 的 open window
        settings.javaScriptCanOpenWindowsAutomatically = true
    }
    // The dialog is built once; every later page start shows the same instance again.
    fun showLoadingDialog() {
        if (loadingDialog == null) { // 初始化加载对话框
            loadingDialog = LoadingDialog(this)
            loadingDialog!!.setCancelable(false) // 不可手动取消
        }
        loadingDialog!!.show() // 显示对话框
    }
    override fun onBackPressed() {
        // Back first steps through pages opened inside the WebView, and only closes the activity
        // once there is no history left.
        if (webAgreement.canGoBack()) { // 检查是否可以返回历史记录
            webAgreement.goBack()
        } else {
            // 如果不能返回历史记录，调用默认的返回操作
            super.onBackPressed()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Dismissed before the reference is cleared so the dialog window does not outlive the
        // activity.
        dismissLoadingDialog()
        loadingDialog = null // 清理对话框引用
    }

    override fun setContentLayoutView(): View {
        val inflate = layoutInflater.inflate(R.layout.activity_web, null)
        return inflate
    }

    override fun createPresenter(): BasePresenter {
        return BasePresenter(this)
    }

}
