/*
 * Shows a web page whose URL and title come from the launching Intent's extras, and lets embedded
 * video go full screen. initView reads the extras and sets the title. It then configures the
 * WebView and installs a chrome client that moves the page's full-screen view into fl_video. After
 * loading the URL, it installs a view client that keeps link navigation inside this WebView and
 * calls showLoading and hideLoading around each page load. The saved webSettings lets
 * onConfigurationChanged reapply viewport settings on rotation, so initView must run first.
 */
package com.priritra.dfmeishi.ui.menu

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.priritra.dfmeishi.R
import com.priritra.dfmeishi.base.BaseActivity
import com.priritra.dfmeishi.base.BaseView
import com.priritra.dfmeishi.base.MenuWebPresenter
import kotlinx.android.synthetic.main.activity_menu_web.*

class MenuWebActivity : BaseActivity<MenuWebPresenter>(), BaseView {

    // Non-null while a full-screen view from the page is attached to fl_video; the chrome client
    // uses this to refuse a second one.
    private var customView: View? = null
    // Paired with customView and told when the full-screen view is dismissed.
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    // Read from the "url" extra; an empty string when the extra is absent.
    private var url: String = ""
    private var title: String = ""
    private var webSettings: WebSettings? = null

    override fun getNewsData() {
        setTranslucentStatus(true)
    }

    override fun initView() {
        setTranslucentStatus(true)
        intent?.let {
            // The launching Intent must carry extras, or the non-null assertion throws.
            val extras = it.extras!!
            url = extras.getString("url") ?: ""
            title = extras.getString("title") ?: ""
        }
        // An empty or missing title falls back to the fixed heading text.
        if (title.isNotEmpty()){
            tvTitle.text = title
        }else{
            tvTitle.text = "东方美食"
        }

        webSettings = web_menu.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            // Pages without a declared charset are decoded as GBK.
            defaultTextEncodingName = "GBK"
            loadWithOverviewMode = true
            domStorageEnabled = true
            setSupportZoom(true)
            useWideViewPort = true
        }
        // ARGB 0 is fully transparent, so the layout behind the WebView shows through.
        web_menu.setBackgroundColor(0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This mode exists only from API 21, hence the version check.
            webSettings!!.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        web_menu.webChromeClient = object : WebChromeClient() {
            // 播放网络视频时全屏会被调用的方法
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                // A request that arrives while a view is already shown is dismissed at once,
                // leaving the current one in place.
                if (customView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                customView = view
                customView!!.visibility = View.VISIBLE
                customViewCallback = callback
                fl_video.addView(customView)
                fl_video.visibility = View.VISIBLE
                fl_video.bringToFront()
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                if (customView == null) {
                    return
                }
                // Hides and detaches the view, then clears the field so a later onShowCustomView
                // is accepted again.
                customView!!.visibility = View.GONE
                fl_video.removeView(customView)
                customView = null
                try {
                    customViewCallback!!.onCustomViewHidden()
                } catch (e: Exception) {

                }
            }
        }
        web_menu.loadUrl(url)
        web_menu.webViewClient =object:WebViewClient(){
            // Loading the URL here and returning true keeps every link inside this WebView rather
            // than handing it to another app.
            override fun shouldOverrideUrlLoading(view:WebView,url:String):Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageStarted(view:WebView,url:String,bitmap:Bitmap?) {
                super.onPageStarted(view,url,bitmap)
              showLoading()
            }

            override fun onPageFinished( view:WebView,url:String) {
                super.onPageFinished(view,url)
               hideLoading()
            }
        }
    }

    override fun setContentLayoutView(): View {
        return layoutInflater.inflate(R.layout.activity_menu_web, null)
    }

    override fun createPresenter(): MenuWebPresenter {
        return MenuWebPresenter(this)
    }

    // In landscape the window goes full screen; in portrait it is forced out of full screen. The
    // viewport settings are reapplied in both cases.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                webSettings!!.useWideViewPort = true
                webSettings!!.loadWithOverviewMode = true
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                webSettings!!.useWideViewPort = true
                webSettings!!.loadWithOverviewMode = true
            }
        }
    }
}
