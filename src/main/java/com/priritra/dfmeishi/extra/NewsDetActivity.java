/*
 * Shows one news item for the id passed in the launching Intent. onCreate finds the views and
 * click handlers, then starts a detail request and a comment-list request; their callbacks fill
 * the header counts, load the article page into the WebView and attach a CommentAdapter. Like,
 * collect and comment-send actions post through Util and then call getData again, so the counts
 * and pressed icons follow the server's answer. The newsBean field, set only by the detail
 * response, is shared by the header, the share dialog's icon states and the timeline share, while
 * cur holds the comment being answered until a send finishes. Leaving by the back button or the
 * back key goes through dealWithIntent, which first opens PanelHostActivity when no running task
 * has it as its base.
 */
package com.priritra.dfmeishi.extra;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.shareBean;
import com.priritra.dfmeishi.config.EasteatKey;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.utils.DialogUtil;
import com.priritra.dfmeishi.utils.GlobalGSon;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.Utils;
import com.priritra.dfmeishi.widiget.ScrollListview;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.cache.CacheMode;
import com.priritra.lib_net.callback.StringCallback;
import com.priritra.lib_net.request.PostRequest;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewsDetActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLL;
    private LinearLayout rightLL;
    private ImageView authorPotraitCV;
    private TextView authorNameTV;
    private TextView authTimeTV;
    private TextView newsTitleTV;
    private TextView broserCountTV;
    private TextView collectCountTV;
    private TextView commentCountTV;
    private TextView zanCountTV;
    private TextView commentCountTV2;
    private ScrollListview commentSL;
    private LinearLayout zanLL;
    private EditText commentET;
    private LinearLayout sendLL;
    private ImageView zanIV;
    private WebView mWebView;
    /**
     * News id from the "id" extra, sent with the detail, comment, like, collect and reply
     * requests; the value "0" skips the detail request.
     */
    private String id;
    /**
     * url is the article page for id, and name and imageurl are filled from the first detail
     * entry. All three go to each new CommentAdapter, so an adapter built before the detail
     * response arrives gets null for name and imageurl.
     */
    String url,imageurl,name,neirong;
    private IWXAPI iwxapi;
    private Dialog dialog;
    private NesBean newsBean;
    /**
     * Comment being answered, set by the adapter's reply callback and passed to Util.doPubRpy; it
     * is set back to null after a send finishes, so the next send does not reuse it.
     */
    private Comment.DataBean cur;
    String user_id;
    String is_share;
    /**
     * Built in onCreate from the stored user_id, so getShareLoginMoney needs onCreate to have run
     * first.
     */
    String shareloginurl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        Intent tent = getIntent();
        id = tent.getStringExtra("id");//接收id
        // Built before the adapter can be created; the WebView only loads a page later, in
        // initBaseInfo.
        url = "https://api.news-host.example/Public/html/news.html?id="+id;
        iwxapi = WXAPIFactory.createWXAPI(this, EasteatKey.WECHAT_APP_ID,true);
        initView();
        addListener();
        // An id of "0" means there is nothing to fetch, so only a tip shows; the comment list
        // below is still requested with that id.
        if(id .equals("0")){
            Tip.showTip(NewsDetActivity.this,"暂无数据");
         }else {
            getData();
        }
        getCommentList();
        user_id= SPUtil.getString(getActivity(),"user_id","");
        shareloginurl="https://api.news-host.example/home/transmit/transmit?uid="+user_id;
        // The layout has its own title bar (ll_back, ll_right), so the support action bar is
        // hidden when one exists.
        ActionBar ac=getSupportActionBar();
        if(ac!=null){
            ac.hide();
        }
    }

    /**
     * Posts a like for this id with type "4" through Util.pubLike. On success getData reads the
     * detail again, so the like count and zanIV state come from the server and are not changed
     * here. Both callbacks call mDismissDialog to close any loading dialog still open.
     */
    private void doZan() {
        Util.pubLike(this, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                mDismissDialog();
                    getData();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mDismissDialog();
                super.onError(call, response, e);
            }
        }, id, "4");
    }

    /**
     * Only the first entry of data is read, so a missing or empty list leaves the screen as it
     * is.
     */
    public void initBaseInfo(NesBean nesBean) {
        if (nesBean.getData()!=null && nesBean.getData().size()>0){
            commentCountTV2.setText(nesBean.getData().get(0).getDiscuss_num()+"条评论");
            newsTitleTV.setText(nesBean.getData().get(0).getTitle());
            ImageUtil.loadCircleImageView(this, "",authorPotraitCV,R.mipmap.default_potrait);
			authTimeTV.setText(Util.mill2Date((nesBean.getData().get(0).getCreate_time())));
			broserCountTV.setText(nesBean.getData().get(0).getView_number() + "  浏览");
			collectCountTV.setText(nesBean.getData().get(0).getCollect_number() + "  收藏");
            commentCountTV.setText(nesBean.getData().get(0).getDiscuss_num() + "  评论");
			zanCountTV.setText(nesBean.getData().get(0).getLike_number() + "  赞");
            // The page loads here and not in onCreate, so the article body shows up only after a
            // detail response with at least one entry.
            String neirongurl="https://api.news-host.example/Public/html/news.html?id="+id;
            name=nesBean.getData().get(0).getTitle();
            imageurl=nesBean.getData().get(0).getImage();
            mWebView.loadUrl(neirongurl);
            // The pressed icon needs user_like_status to be exactly 1. Any other value sets the
            // normal icon, which also resets it after a refresh that reports no like.
            if(null != nesBean && nesBean.getData().size()>0 &&1 == nesBean.getData().get(0).getUser_like_status()){
                zanIV.setBackgroundResource(R.mipmap.zan_pressed);
            }else{
                zanIV.setBackgroundResource(R.mipmap.zan_normal);
            }
        }
    }

    /**
     * Fetches up to 100 comments (start "0", num "100") for this id and sets a new adapter on
     * every call, so a reload after a send redraws the whole list.
     */
    private void getCommentList() {
        mShowDialog();
        String token = SPUtil.getString(this, "token", "");
        ((PostRequest)OkGo.<String>post("https://api.news-host.example/home/discuss/getDiscussData")//
                .tag(this)//
                .cacheKey("cachePostKey")//
                .cacheMode(CacheMode.DEFAULT)//
                .params("label","1")//
                .params("type_id",id)//
                .params("start","0")//
                .params("num","100"))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mDismissDialog();
                        // Any other status code does nothing, so the previous list stays on
                        // screen.
                        if (response.code()==200){
                            Comment comment = GlobalGSon.getInstance().fromJson(
                                    s, Comment.class);
                            final CommentAdapter adapter = new CommentAdapter(NewsDetActivity.this, comment.getData(),url,imageurl,"  ",name);
                            commentSL.setAdapter(adapter);

                            // Tapping reply stores that comment in cur and opens the keyboard on
                            // commentET with the commenter's name, so the next ll_send tap answers
                            // that comment.
                            adapter.setReplyClickListener(new OnReplyClickListener() {
                                @Override
                                public void onReplyClick(Comment.DataBean cur) {
                                    NewsDetActivity.this.cur=cur;
                                    Util.openInputMethod(commentET,cur.getUser_name());
                                }
                            });
                            adapter.setmItemOnClickListener(new CommentAdapter.ItemOnClickListener() {
                                @Override
                                public void itemOnClickListener(View v) {

                                    Tip.showTip(NewsDetActivity.this,"分享");
                                }
                            });

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mDismissDialog();
                        super.onError(call, response, e);
                    }
                });


    }

    /**
     * Posts the stored token and the id to the detail endpoint. A 200 reply is parsed into
     * newsBean and drawn by initBaseInfo, and any other code shows the no-data tip. Like, collect
     * and comment actions use this method to refresh the screen.
     */
    private void getData() {
        mShowDialog();
		String token = SPUtil.getString(this, "token", "");
        ((PostRequest) OkGo.<String>post("https://api.news-host.example//home/news/detail")//
                .tag(this)//
				.cacheKey("cachePostKey")//
				.cacheMode(CacheMode.DEFAULT)//
				.params("token",token)//
                .params("id", id))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mDismissDialog();
                        if (response.code()==200){
                            newsBean = GlobalGSon.getInstance().fromJson(
                                    s, NesBean.class);
                            if(null != newsBean){
                                initBaseInfo(newsBean);
                            }


                        }else {
                            Tip.showTip(NewsDetActivity.this,"暂无数据");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mDismissDialog();
                        super.onError(call, response, e);
                    }
                });

    }



    /**
     * Must run after initView because it uses the views found there; all four taps go to onClick.
     */
    private void addListener() {
        backLL.setOnClickListener(this);
        rightLL.setOnClickListener(this);
        zanLL.setOnClickListener(this);
        sendLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                dealWithIntent();
                break;
            case R.id.ll_right:

                showShareDialog();

                break;

            case R.id.ll_zan:

                doZan();
                break;

            // cur is null for a comment on the news item itself. After the send finishes, cur is
            // cleared and both the list and the detail are reloaded, so the comment counts match
            // the new comment.
            case R.id.ll_send:

                Util.doPubRpy("1", id, commentET, cur, this, new Util.NetFinish() {
                    @Override
                    public void finish() {
                        cur = null;
                        Tip.showTip(NewsDetActivity.this,"评论成功");
                        getCommentList();
                        getData();
                    }
                });




                break;
        }
    }

    /**
     * Builds a new bottom dialog on each call and stores it in dialog so dialogListener can
     * dismiss it. The collect and like icons start pressed only when the cached newsBean reports
     * status 1, so they show the last detail response.
     */
    public void showShareDialog(){
        View view = getLayoutInflater().inflate(R.layout.fenxiangdialog, null);
        dialog = DialogUtil.createFullScreenBottomDialog(this, view);
        dialog.show();

        final LinearLayout dialogZanLL=(LinearLayout)view.findViewById(R.id.ll_zan);
        final TextView cancelTV=(TextView)view.findViewById(R.id.tv_cancle);
        final AutoLinearLayout ffxxLL=(AutoLinearLayout) view.findViewById(R.id.ffxx);
        final AutoLinearLayout collectLL=(AutoLinearLayout)view.findViewById(R.id.ll_collect);
        final ImageView collectIV=(ImageView)view.findViewById(R.id.iv_collect);
        final ImageView zanDialogIV=(ImageView)view.findViewById(R.id.iv_zan);
        if(null != newsBean && null != newsBean.getData() && newsBean.getData().size()>0 &&1 == newsBean.getData().get(0).getUser_collect_status()){
            collectIV.setBackgroundResource(R.mipmap.collect_pressed);
        }
        if(null != newsBean && null != newsBean.getData() && newsBean.getData().size()>0 && 1 == newsBean.getData().get(0).getUser_like_status()){
            zanDialogIV.setBackgroundResource(R.mipmap.zan_pressed);
        }
        collectLL.setOnClickListener(dialogListener);
        dialogZanLL.setOnClickListener(dialogListener);
        cancelTV.setOnClickListener(dialogListener);
        // The share entry only shows a tip and closes the dialog.
        ffxxLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tip.showTip(NewsDetActivity.this, "分享");
                dialog.dismiss();
            }
        });
    }

    /**
     * Collect posts with type "4", as doZan does, and refreshes through getData on success. Every
     * tap, cancel included, ends at the dismiss below.
     */
    private View.OnClickListener dialogListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_collect:
                    Util.pubColl(NewsDetActivity.this, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mDismissDialog();
                                getData();
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            mDismissDialog();
                            super.onError(call, response, e);
                        }
                    },id,"4");
                    break;
                case R.id.ll_zan:

                    doZan();
                    break;

            }
            if(dialog != null){
                dialog.dismiss();
            }
        }
    };



    /**
     * Sends the news link to the WeChat timeline scene, with the title and summary of the first
     * detail entry and the bundled logo as the thumbnail. It reads newsBean without checks, so a
     * detail response with at least one entry must come first.
     */
    private void share2Circle() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://m.news-host.example/new/detail/"+id;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = newsBean.getData().get(0).getTitle();
        msg.description = newsBean.getData().get(0).getSummary();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.shared_logo);
        msg.thumbData = Utils.bmp2ByteArray(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = Utils.buildTransaction("news");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
    }


    /**
     * Finds every view used later, so it must run before addListener and before any response
     * arrives.
     */
    private void initView() {
        backLL=(LinearLayout)findViewById(R.id.ll_back);
        rightLL=(LinearLayout) findViewById(R.id.ll_right);
        authorPotraitCV=(ImageView) findViewById(R.id.cv_potrait);
        authorNameTV=(TextView) findViewById(R.id.tv_name);
        authTimeTV=(TextView)findViewById(R.id.tv_time);
        newsTitleTV=(TextView)findViewById(R.id.tv_title);
        broserCountTV=(TextView)findViewById(R.id.tv_broser_count);
        collectCountTV=(TextView)findViewById(R.id.tv_collect_count);
        commentCountTV=(TextView)findViewById(R.id.tv_comment_count);
        zanCountTV=(TextView)findViewById(R.id.tv_zan_count);
        mWebView=(WebView)findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // JavaScript and DOM storage are turned on for the article page.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }
        });

        commentCountTV2=(TextView)findViewById(R.id.tv_comment_count2);
        commentSL=(ScrollListview)findViewById(R.id.sl_comments);
        zanLL=(LinearLayout)findViewById(R.id.ll_zan);
        commentET=(EditText)findViewById(R.id.et_comment);
        sendLL=(LinearLayout)findViewById(R.id.ll_send);
        zanIV=(ImageView)findViewById(R.id.iv_zan);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * GETs shareloginurl. For a logged-in user, is_share "0" shows the reward toast and calls this
     * method again, and any other value shows the plain success toast; a logged-out user gets the
     * login tip instead. Failures are ignored.
     */
    public void getShareLoginMoney() {

        OkHttp3Utils.doGet(shareloginurl,

                new GsonObjectCallback<shareBean>() {
                    @Override
                    public void onUi(shareBean tab) {


                        is_share=tab.getData().getIs_share();

                        if(SPUtil.isUerLogin(getActivity())){


                            if(is_share.equals("0")){

                                Toast.makeText(NewsDetActivity.this,"分享成功,东美币+3！",Toast.LENGTH_LONG).show();
                                getShareLoginMoney();
                            }else {

                                Toast.makeText(NewsDetActivity.this,"分享成功！",Toast.LENGTH_LONG).show();

                            }
                        }else {
                            Tip.showTip(getActivity(),"登陆后分享可获得红豆！");
                        }


                    }

                    @Override
                    public void onFailed(Call call, IOException e) {

                    }


                });

    }



    /**
     * Back goes through dealWithIntent, and the method returns false for every key, back included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) //监控/拦截/屏蔽返回键
        {
            dealWithIntent();
        }
        return false;
    }

    /**
     * 检查MainActivity 是否存在
     * @param actCls
     * @return
     */
    private boolean isExsitMianActivity(Class<?> actCls) {
        // Resolves actCls in this package, then scans up to 10 running tasks and returns true only
        // when one has that activity as its base. A class that does not resolve returns false
        // without the scan.
        Intent intent = new Intent(this, actCls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);

            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环，优化效率
                }
            }
        }
        return flag;
    }

    /**
     * When PanelHostActivity already roots a task, this screen just closes. Otherwise
     * PanelHostActivity is started before finish, so the user lands on it after this screen
     * closes.
     */
    public void dealWithIntent(){
        boolean exsitMianActivity = isExsitMianActivity(PanelHostActivity.class);
        if(exsitMianActivity){
            finish();
        }
        else{
            startActivity(new Intent(this, PanelHostActivity.class));
            finish();
        }
    }
}
