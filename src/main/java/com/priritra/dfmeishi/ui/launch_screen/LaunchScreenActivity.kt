/*
 * Acts as the launch screen: it exits when isSuEnable() reports true, and otherwise chooses
 * between a first-run agreement dialog and a countdown based on the stored "first_app" flag. On
 * first run nothing advances until the user accepts, which stores the flag and opens MainActivity.
 * On later runs a Timer ticks once a second and opens MainActivity when the countdown reaches
 * zero. getNewsData shows the first cached advertisement, or a bundled welcome image, and tapping
 * the ad stops the countdown and routes to a screen picked by the ad's type in NewIntent. The skip
 * button, the ad tap, the countdown end and onDestroy all cancel the one shared timer.
 */
package com.priritra.dfmeishi.ui.launch_screen

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.google.gson.Gson
import com.priritra.dfmeishi.R
import com.priritra.dfmeishi.activity.MainActivity
import com.priritra.dfmeishi.bean.AdvertisementBean
import com.priritra.dfmeishi.ui.ebook.EbookDetailsActivity
import com.priritra.dfmeishi.ui.home.CaseDetailsActivity
import com.priritra.dfmeishi.ui.home.CurriculumListActivity
import com.priritra.dfmeishi.ui.home.ElectronicJournalActivity
import com.priritra.dfmeishi.ui.home.MenuListActivity
import com.priritra.dfmeishi.ui.home.OpenMembershipActivity
import com.priritra.dfmeishi.ui.home.PublishWorksActivity
import com.priritra.dfmeishi.ui.menu.RecipeDetailsActivity
import com.priritra.dfmeishi.ui.mine.LoginActivity
import com.priritra.dfmeishi.ui.mine.WebviewBActivity
import com.priritra.dfmeishi.ui.shoppingMall.ProductDetailsActivity
import com.priritra.dfmeishi.ui.wechatMoments.WorkDetailsActivity
import com.priritra.dfmeishi.base.BasePresenter
import com.priritra.dfmeishi.base.MvpActivity
import com.priritra.dfmeishi.base.MvpView
import com.priritra.dfmeishi.utils.ImageLoader
import com.priritra.dfmeishi.utils.Navigator
import com.priritra.dfmeishi.utils.SpUtils
import com.priritra.dfmeishi.utils.TipDialog
import com.priritra.dfmeishi.utils.ToastUtils2
import org.greenrobot.eventbus.Subscribe
import kotlinx.android.synthetic.main.activity_launch_screen.*
import java.util.Timer
import java.util.TimerTask

class LaunchScreenActivity : MvpActivity<BasePresenter>(), MvpView {
    /**
     * One Timer serves the whole activity; once cancelled it cannot be scheduled again, so
     * initTime only works before any cancel.
     */
    var timer: Timer = Timer()
    /**
     * Seconds left; with a 1000 ms delay and period it goes 3, 2, 1, 0 over four ticks, so
     * MainActivity opens about 4 s after initTime.
     */
    var time = 4
    override fun initView() {
        hideTitleBar()
        if (isSuEnable() == true) {
            ToastUtils2.show(getContext(), "禁止在Root环境使用APP")
            finish()
            return
        }
        // A missing key reads as false, so a fresh install is treated as the first run and gets
        // the agreement dialog instead of the countdown.
        val firstApp = SpUtils.getInstance().get("first_app", false) //false代表就没有使用过 那么就证明是第一次进入
        if (firstApp == true) { //已经使用过APP了 正常条状即可
            initTime()
        } else if (firstApp == false) initAgreement() //第一次使用
        // The skip button stops the countdown first so a later tick cannot open MainActivity a
        // second time.
        jump.setOnClickListener {
            if (timer != null) {
                timer.cancel()
            }
            jumpActivity()
        }
    }

    override fun setContentLayoutView(): View {
        val inflate = layoutInflater.inflate(R.layout.activity_launch_screen, null)
        return inflate
    }

    override fun createPresenter(): BasePresenter {
        return BasePresenter(this)
    }

    override fun getNewsData() {
        // An empty string means no ads were cached, which selects the bundled welcome image below.
        val adsData = SpUtils.getInstance().get<String>("advertisementData", "").toString()
        val gson = Gson()
        if (adsData.isNotEmpty()) {
            // Only the first ad of the parsed list is shown and used for the tap target.
            val adList = gson.fromJson<List<AdvertisementBean>>(adsData, AdvertisementListType().type)
            val imgurl = adList[0].imgurl
            imgLaunchScreen.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageLoader.Companion.loadImage(this, imgurl, imgLaunchScreen)
            imgLaunchScreen.setOnClickListener {
                // Cancelling here keeps the countdown from opening MainActivity on top of the
                // screen the ad leads to.
                timer.cancel()
                NewIntent(adList[0].type, adList[0].typeID, adList[0].link, adList[0].title, adList[0].wx_id)
            }
        } else {
            ImageLoader.Companion.loadResource(this, R.drawable.welcome, imgLaunchScreen)
        }
    }

    /**
     * run executes on the Timer's background thread, so the decrement happens there and the value
     * is captured in left before the navigation is posted to the UI thread.
     */
    private fun initTime() {
        timer.schedule(object : TimerTask() {
            override fun run() {
                val left = --time
                runOnUiThread(object : Runnable {
                    override fun run() {
                        if (left == 0) {
                            jumpActivity() //一旦跳转结束 结束定时器
                            timer.cancel()
                        }
                    }
                })
            }
        }, 1000, 1000)
    }

    /**
     * On first run no countdown is started, so leaving this screen takes either refusing, which
     * finishes the activity, or accepting.
     */
    @Subscribe
    fun initAgreement() {
        //用户协议与隐私政策
        val tipDialog = TipDialog(this, "用户协议与隐私政策", resources.getString(R.string.first_tip), "不同意（退出应用）", "同意并继续", 1)
        tipDialog.setOutsideCancelable(false)
        tipDialog.setCancelListener(object : TipDialog.CancelListener {
            override fun onCancel() {
                finish()
            }
        })
        tipDialog.setConfirmListener(object : TipDialog.ConfirmListener {
            override fun onConfirm() {
                // Storing the flag makes every later launch skip this dialog and use the
                // countdown.
                SpUtils.getInstance().put("first_app", true)
                tipDialog.dismiss()
                jumpActivity()
            }
        })
        tipDialog.show()
        tipDialog.adjustWindow()
    }

    /**
     * Single exit to the main screen, shared by the skip button, the countdown and the agreement
     * dialog.
     */
    fun jumpActivity() {
        val mainActivity = MainActivity() //正常流程 
        Navigator.Companion.startActivity(this, MainActivity::class.java, true, null)
    }

    override fun onDestroy() {
        // Cancelled before the activity goes away so a pending tick cannot start MainActivity
        // afterwards.
        timer.cancel()
        super.onDestroy()
    }

    @Subscribe
    fun NewIntent(type: String?, typeID: String?, link: String?, title: String?, wx_id: String?) {
        when (type) {
            "0" -> {}
            "1" -> {}

            "2" -> {
                val bundle = Bundle()
                bundle.putString("commodityId", typeID)
                Navigator.Companion.startActivity(this, ProductDetailsActivity::class.java, false, bundle)
            }
            "3" -> {}

            "4" ->                     //跳转到作品详情
            {
                val bundle = Bundle()
                bundle.putString("id", typeID)
                Navigator.Companion.startActivity(this, CaseDetailsActivity::class.java, false, bundle)
            }

            "5" -> {
                val bundle = Bundle()
                bundle.putString("id", typeID)
                Navigator.Companion.startActivity(this, RecipeDetailsActivity::class.java, false, bundle)
            }

            "6" -> {
                val bundle6 = Bundle()
                bundle6.putString("id", typeID)
                bundle6.putString("label", "")
                Navigator.Companion.startActivity(this, WorkDetailsActivity::class.java, false, bundle6)
            }

            "7" -> {}
            "8" -> if (!TextUtils.isEmpty(link)) {
                //跳转到富文本
                val bundle = Bundle()
                bundle.putString("url", link)
                bundle.putString("title", title)
                Navigator.Companion.startActivity(this, WebviewBActivity::class.java, false, bundle)
            }

            "9" -> {
                val bundle1 = Bundle()
                bundle1.putInt("type", 1)
                Navigator.Companion.startActivity(this, MenuListActivity::class.java, false, bundle1)
            }

            "10" -> {}
            "11" ->                     //打开会员
                Navigator.Companion.startActivity(getContext(), OpenMembershipActivity::class.java, false, null)

            "12" -> {
                // Publishing needs a logged-in user, so otherwise the login screen opens instead.
                if (SpUtils.isLogin() == true) {
                    val bundle2 = Bundle()
                    bundle2.putString("type", "1")
                    Navigator.Companion.startActivity(this, PublishWorksActivity::class.java, false, bundle2)
                } else {
                    Navigator.Companion.startActivity(this, LoginActivity::class.java, false, null)
                }
            }

            "13" ->                     //跳转到电子期刊
                Navigator.Companion.startActivity(getContext(), ElectronicJournalActivity::class.java, false, null)

            "14" ->                     //跳转到课程列表
            {
                val intent3 = Intent(getContext(), MainActivity::class.java)
                val intent4 = Intent(getContext(), CurriculumListActivity::class.java)
                intent4.putExtra("id", typeID)
                intent4.putExtra("title", title)
                // Starting both intents together puts MainActivity beneath the course list, so
                // backing out of the list lands on the main screen.
                getContext().startActivities(arrayOf<Intent>(intent3, intent4))
            }

            "15" -> {
                val intent = Intent(getContext(), MainActivity::class.java)
                val intent2 = Intent(getContext(), EbookDetailsActivity::class.java)
                intent2.putExtra("type", "3")
                intent2.putExtra("id", typeID)
                // Same stacking as type "14": MainActivity is placed beneath the e-book details.
                getContext().startActivities(arrayOf<Intent>(intent, intent2))
            }

            "16" -> {}
        }
    }
}
