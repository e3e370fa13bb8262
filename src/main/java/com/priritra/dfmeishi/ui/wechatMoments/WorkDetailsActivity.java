/*
 * Shows one post in detail: text, counters, an image grid and a comment list, with actions to
 * comment, reply, share, go back and open customer service. initView reads the post id and label
 * from the launching intent; getNewsData then asks the presenter for the detail and the comments,
 * whose answers arrive in onDetailLoaded and onCommentsLoaded. Reply taps in the comment adapter
 * store replyId and replyName, and sendComment picks a reply or a plain comment from those two
 * fields. After a successful send the box is cleared and the comments are loaded again. bindDetail
 * also fills imageUrls, firstImageUrl and detailText, which image preview and sharing read later.
 */
package com.priritra.dfmeishi.ui.wechatMoments;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.activity.MainActivity;
import com.priritra.dfmeishi.bean.AlipayBean;
import com.priritra.dfmeishi.bean.CommentBean;
import com.priritra.dfmeishi.bean.MultipleItem;
import com.priritra.dfmeishi.bean.WXDataBean;
import com.priritra.dfmeishi.bean.WorkDetailBean;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.priritra.dfmeishi.adapter.CommentAdapter;
import com.priritra.dfmeishi.adapter.WorkImageAdapter;
import com.priritra.dfmeishi.base.BaseActivity;
import com.priritra.dfmeishi.utils.ScreenUtils;
import com.priritra.dfmeishi.mvp.presenter.WorkDetailsPresenter;
import com.priritra.dfmeishi.mvp.view.WorkDetailsView;
import com.priritra.dfmeishi.utils.ActivityStack;
import com.priritra.dfmeishi.utils.AppConfig;
import com.priritra.dfmeishi.utils.AppUtils;
import com.priritra.dfmeishi.utils.DataStore;
import com.priritra.dfmeishi.utils.LoginUtils;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.StatusBarUtil;
import com.priritra.dfmeishi.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/*作品详情*/

public class WorkDetailsActivity extends BaseActivity<WorkDetailsPresenter> implements WorkDetailsView, View.OnClickListener, View.OnLayoutChangeListener {

    public TextView titleView, userNameView, timeView, contentView, likeCountView, commentCountView, collectCountView, viewCountView;
    public ImageView backButton, shareButton;
    public RecyclerView imageListView, commentListView;
    public EditText commentInput;
    public CommentAdapter commentAdapter;
    public WorkImageAdapter imageAdapter;
    /**
     * Both come from the "id" and "label" intent extras in initView; workId goes with every
     * detail, comment and reply request and into the share link.
     */
    public String workId = "", label = "";
    public RelativeLayout rootLayout;
    /**
     * Filled by bindDetail and used as the share text and share image; until the detail has loaded
     * they stay empty strings.
     */
    public String detailText = "", firstImageUrl = "";
    /**
     * Plain URL list, cleared and rebuilt on each bindDetail, and passed to the image preview
     * together with the tapped position.
     */
    public List<String> imageUrls = new ArrayList<>();
    public List<WorkDetailBean.DataBean.ImageListBean> imageList;
    /**
     * Source of the stored JSON that openCustomerService parses for the customer service values.
     */
    public DataStore configHelper;
    /**
     * Set by a reply tap and cleared after a successful reply; while both are non-empty,
     * sendComment posts a reply instead of a new comment.
     */
    public String replyId = "", replyName = "";
    public RelativeLayout customerServiceLayout;

    @Override
    public WorkDetailsPresenter createPresenter() {
        return new WorkDetailsPresenter(this);
    }

    @Override
    public View setContentLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_work_details, null);
    }

    @Override
    public void getNewsData() {
        /*发送工作请求*/
        presenter.loadDetail(workId);
        /*发送评论请求*/
        presenter.loadComments(workId);
        /*图片列表*/
        imageListView.setLayoutManager(new LinearLayoutManager(this));
        /*评论列表*/
        commentAdapter.setOnReplyClickListener(new CommentAdapter.OnReplyClickListener() {
            // Stores the tapped comment's id and name for sendComment and opens the keyboard on
            // the input with the hint supplied by the adapter.
            @Override
            public void onReplyClick(String replyId, String replyName, String hintStr) {
                WorkDetailsActivity.this.replyId = replyId;
                WorkDetailsActivity.this.replyName = replyName;
                /*弹出键盘*/
                AppUtils.showKeyboard(commentInput, hintStr);
            }
        });
        commentListView.setAdapter(commentAdapter);
        // This layout manager reports that it cannot scroll vertically, so the comment list does
        // not scroll by itself.
        commentListView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        /*键盘高度改变监听*/
        rootLayout.addOnLayoutChangeListener(this);
        /*图片列表*/
        imageAdapter.setOnImageClickListener(new WorkImageAdapter.OnImageClickListener() {
            // Opens the preview at the tapped position over the full URL list built in bindDetail.
            @Override
            public void onImageClick(int position) {
                if (imageUrls != null) {
                    AppUtils.previewImages(WorkDetailsActivity.this, position, imageUrls);
                }
            }
        });
        /*发送评论*/
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled. An empty box shows a prompt, and a logged-out
                // user is sent to the login screen with the typed text left in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (TextUtils.isEmpty(commentInput.getText().toString())) {
                        ToastUtils2.show(WorkDetailsActivity.this, "输入搜索内容");
                    } else {
                        if (LoginUtils.isLogin()) {
                            sendComment();
                        } else {
                            /*跳转登录*/
                            Navigator.Companion.startActivity(getContext(), LoginActivity.class, false, null);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initView() {
        hideTitleBar();
        // getStringExtra gives null when the extra is missing, and that value then goes into the
        // detail and comment requests.
        workId = getIntent().getStringExtra("id");
        label = getIntent().getStringExtra("label");
        setTranslucentStatus(true);
        StatusBarUtil.setStatusBar(this);
        configHelper = new DataStore(this);
        /*评论列表*/
        commentAdapter = new CommentAdapter();
        /*图片列表*/
        imageAdapter = new WorkImageAdapter(this);
        TextView pingView = findViewById(R.id.tv_ping);
        /*联系客服*/
        customerServiceLayout = findViewById(R.id.work_customer_service);
        commentCountView = findViewById(R.id.tv_details_CommentNumber);
        likeCountView = findViewById(R.id.tv_details_LikeNumber);
        collectCountView = findViewById(R.id.tv_details_CollectNumber);
        viewCountView = findViewById(R.id.tv_details_Number);
        titleView = findViewById(R.id.tv_details_content);
        rootLayout = findViewById(R.id.rl_work_details);
        backButton = findViewById(R.id.work_imgBack);
        shareButton = findViewById(R.id.img_work_share);
        userNameView = findViewById(R.id.tv_work_username);
        timeView = findViewById(R.id.tv_work_time);
        contentView = findViewById(R.id.tv_work_content);
        imageListView = findViewById(R.id.ry_work_img);
        commentListView = findViewById(R.id.ry_work_comment);
        commentInput = findViewById(R.id.et_work_comment);
        // Pads the root by the status bar height so the content starts below the status bar area.
        rootLayout.setPadding(0, getStatusBarHeight(), 0, 0);

        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        /*联系客服*/
        customerServiceLayout.setOnClickListener(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void onDetailLoaded(WorkDetailBean bean) {
        // A null response or null data leaves the screen as laid out; nothing is cleared.
        if (bean != null) {
            if (bean.getData() != null) {
                /*工作详情*/
                bindDetail(bean.getData());
            }
        }
    }

    @Override
    public void onCommentsLoaded(CommentBean bean) {
        if (bean != null) {
            if (bean.getData() != null) {
                // An empty comment list is not applied, so the adapter keeps whatever it showed
                // before.
                if (bean.getData().size() > 0) {
                    commentAdapter.setNewInstance(bean.getData());
                }
            }
        }
    }

    @Override
    public void onCommentSuccess(AlipayBean bean) {
        // The comment path needs non-null data, while onReplySuccess only needs a non-null
        // response.
        if (bean != null) {
            if (bean.getData() != null) {
                ToastUtils2.show(this, "评论成功");
                /*收起键盘*/
                AppUtils.hideKeyboard(this, commentInput);
                // Clears the box and reloads, so the new comment appears from the server's list
                // rather than being added locally.
                commentInput.setText("");
                presenter.loadComments(workId);
            }
        }
    }

    @Override
    public void onReplySuccess(AlipayBean bean) {
        if (bean != null) {
            ToastUtils2.show(this, "回复评论成功");
            /*收起键盘*/
            AppUtils.hideKeyboard(this, commentInput);
            commentInput.setText("");
            // Clearing both reply fields makes the next send a plain comment again.
            replyId = "";
            replyName = "";
            presenter.loadComments(workId);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_work_share:
                // Sharing needs login; it uses the first image, the detail text and a link built
                // from workId.
                if (LoginUtils.isLogin()) {
                    /*分享*/
                    AppUtils.share(this, shareButton, firstImageUrl, detailText, "我在示例APP发布了一个餐饮圈", "http://m.shop.example/pay/cook?id=" + workId);
                } else {
                    ToastUtils.showLongToast(this, "登录后可分享");
                }
                break;
            case R.id.work_imgBack:
                AppUtils.hideKeyboard(this);
                /*返回*/
                if (!ActivityStack.getInstance().contains(MainActivity.class)) {
                    Navigator.Companion.startActivity(this, MainActivity.class, false, null);
                } else {
                    finish();
                }
                break;
            case R.id.work_customer_service:
                /*跳转客服*/
                if (LoginUtils.isLogin()) {
                    AppUtils.hideKeyboard(this);
                    openCustomerService();
                } else {
                    Navigator.Companion.startActivity(getContext(), LoginActivity.class, false, null);
                }
                break;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom == 0 || bottom == 0 || (oldBottom - bottom <= ScreenUtils.getScreenHeight(this) / 3)) {
            if (oldBottom != 0 && bottom != 0) {
                int threshold = ScreenUtils.getScreenHeight(this) / 3;
            }
        }
    }

    public final void bindDetail(WorkDetailBean.DataBean dataBean1) {
        // A null name and an empty name both show the anonymous label; only a non-empty name gets
        // the publisher prefix.
        if (dataBean1.getUser_name() == null) {
            userNameView.setText("匿名用户");
        } else if (!TextUtils.isEmpty(dataBean1.getUser_name())) {
            userNameView.setText("发布者: " + dataBean1.getUser_name());
        } else {
            userNameView.setText("匿名用户");
        }
        /*内容*/
        contentView.setText(dataBean1.getDetail());
        // Kept as the share description for the share button.
        detailText = dataBean1.getDetail();
        titleView.setText(dataBean1.getTitle());
        /*时间*/
        timeView.setText("时间: " + AppUtils.formatTime(dataBean1.getCreate_time()));
        /*收藏数*/
        collectCountView.setText(dataBean1.getCollect_num() + "");
        /*浏览数*/
        viewCountView.setText(dataBean1.getView_number() + "");
        /*点赞数*/
        likeCountView.setText(dataBean1.getLike_num() + "");
        /*评论数*/
        commentCountView.setText(dataBean1.getDiscuss_num() + "");
        /*工作图片列表*/
        imageUrls.clear();
        // getImage_list() is expected to be non-null here, since size() is called on it directly.
        if (dataBean1.getImage_list().size() > 0) {
            imageList = dataBean1.getImage_list();
            for (int i = 0; i < dataBean1.getImage_list().size(); i++) {
                // Set from index 0 on every pass, so it ends as the first image's URL.
                firstImageUrl = dataBean1.getImage_list().get(0).getImage();
                imageUrls.add(dataBean1.getImage_list().get(i).getImage());
            }
            List<MultipleItem> imageValue = new ArrayList<>();
            // The image count picks the layout type passed to MultipleItem: 1 image gives type 1,
            // 2 or 4 give type 2, and 3 or more than 4 give type 3, so 5 images give type 3.
            if (dataBean1.getImage_list().size() == 1) {
                imageValue.add(new MultipleItem(1, imageList));
            } else if (dataBean1.getImage_list().size() == 2 || dataBean1.getImage_list().size() == 4) {
                imageValue.add(new MultipleItem(2, imageList));
            } else if (dataBean1.getImage_list().size() == 3 || dataBean1.getImage_list().size() > 4) {
                imageValue.add(new MultipleItem(3, imageList));
            }
            // The adapter is attached to the list only here, after its data is set, so a post
            // without images never attaches it.
            imageAdapter.setNewData(imageValue);
            imageListView.setAdapter(imageAdapter);
        } else {
            // With no images the list is hidden, and nothing in this class shows it again on a
            // later bind.
            imageListView.setVisibility(View.GONE);
        }
    }

    /*发表评论*/
    public final void sendComment() {
        // Repeats the empty check from the editor listener, so any caller of this method gets the
        // prompt too.
        if (TextUtils.isEmpty(commentInput.getText().toString())) {
            ToastUtils2.show(this, "请输入评论内容");
            return;
        }
        // Both reply fields must be non-empty to reply; for example a replyId with an empty
        // replyName falls back to a plain comment.
        if (!TextUtils.isEmpty(replyId) && !TextUtils.isEmpty(replyName)) {
            presenter.replyComment(workId, commentInput.getText().toString(), replyName, replyId);
        } else {
            presenter.sendComment(workId, commentInput.getText().toString());
        }
    }

    /*联系客服*/
    public final void openCustomerService() {
        // Parses the stored WeChat JSON; getData() on the result is used without a null check, so
        // the stored JSON must contain that object.
        WXDataBean jsonToBean = new Gson().fromJson(configHelper.getWxData(), WXDataBean.class);
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID);
        // The request is sent only when the installed WeChat reports an API level at or above this
        // value; otherwise nothing happens and no message is shown.
        if (wxapi.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req openCustomerServiceReq = new WXOpenCustomerServiceChat.Req();
            // corpId and url come from the company_id and kefu_url fields of the stored data.
            openCustomerServiceReq.corpId = jsonToBean.getData().getCompany_id();
            openCustomerServiceReq.url = jsonToBean.getData().getKefu_url();
            wxapi.sendReq(openCustomerServiceReq);
        }
    }
}
