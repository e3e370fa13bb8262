/*
 * Screen for composing a topic post. It fetches a tag list for the label chosen from the launching
 * intent's "type" extra, and lets the user pick up to six pictures, a tag, a title and content. On
 * publish it hands the picked paths to the presenter for upload. The presenter returns the upload
 * response through loadSucess, which builds the image string from the returned image ids and asks
 * the presenter to create the post. Picked paths live in the list field, which the grid adapter,
 * the picker result handler and the upload all read. Closing by button or back key goes through
 * dealWithIntent.
 */
package com.priritra.dfmeishi.mvp.publish.postTopic;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.article.ArticleTagResult;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.PanelHostActivity;
import com.priritra.dfmeishi.module.imageviewpic.PictureSetAddAdapter;
import com.priritra.dfmeishi.utils.ImagePrickerUtil;
import com.priritra.dfmeishi.utils.LoggerUtils;
import com.priritra.dfmeishi.utils.ProgressDialogUtil;
import com.priritra.dfmeishi.utils.Tip;
import com.priritra.dfmeishi.utils.ScrollGridView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PostTopicActivity extends FireflyMvpActivity<PostTopicPresenterImpl> implements PostTopicView,View.OnClickListener {

    /**
     * Replaced by each picker result in onActivityResult; its media paths are copied into list,
     * which is what gets shown and uploaded.
     */
    private ArrayList<Media> select;
    private PictureSetAddAdapter pictureSetAddAdapter;
    /**
     * Read from the intent with -1 when absent; it picks the tag label in initData and is sent as
     * the label string when posting.
     */
    private int type;
    private TagAdapter<ArticleTagResult.DataBean> tagAdapter;
    /**
     * Backing list of the tag adapter, refilled by initTags; its indexes match the positions
     * returned by the flow layout's selection set in generateUrl.
     */
    private List<ArticleTagResult.DataBean> mVals = new ArrayList<>();
    /**
     * Padded by the status bar height after the status bar is made translucent, so the content is
     * not drawn under it.
     */
    private FrameLayout post_topic_fl;

    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.et_sgv)
    ScrollGridView etSgv;

    @Override
    protected PostTopicPresenterImpl createPresenter() {
        return new PostTopicPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_topic);
        ButterKnife.bind(this);
        // A missing extra gives -1, which initData treats like every value other than 1 or 2.
        type = getIntent().getIntExtra("type", -1);
        initView();
        initData();
        setTranslucentStatus(true);
        post_topic_fl.setPadding(0,getStatusBarHeight(),0,0);

    }

    /**
     * Maps type 1 to "1", 2 to "2" and anything else, including -1, to "3"; the name filter is
     * always null here, and the result arrives later in initTags.
     */
    private void initData() {
        // 进来先请求一次
        if (1 == (type)) {
            presenter.getListTags("1", null);
        } else if (2 == (type)) {
            presenter.getListTags("2", null);
        } else {
            presenter.getListTags("3", null);
        }
    }

    /**
     * Ordered paths of picked pictures: given to the grid adapter here, appended to in
     * onActivityResult and uploaded as is when publishing.
     */
    private List<String>  list= new ArrayList<>();
    /**
     * Maximum picture count; the picker is asked for only the remaining slots, e.g. with 2
     * pictures picked it may return up to 4.
     */
    private int num = 6;
    private void initView() {
        select = new ArrayList<>();
        pictureSetAddAdapter = new PictureSetAddAdapter(this, num);
        etSgv.setAdapter(pictureSetAddAdapter);
        pictureSetAddAdapter.setList(list);
        etSgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap at a position not covered by a picked path opens the album picker; taps on
                // existing pictures do nothing here.
                if (list.size() <= (position)) {
                    ImagePrickerUtil.AlbumSelection(PostTopicActivity.this, num - list.size(), -1L, 100);
                }
            }
        });
        post_topic_fl = (FrameLayout) findViewById(R.id.post_topic_fl);
        etContent = (EditText) findViewById(R.id.et_content);
        etTitle = (EditText) findViewById(R.id.et_title);
        // Local lookup of the same view id as the bound field; the tag adapter below inflates into
        // this local, and setAdapter is called on it.
        TagFlowLayout mFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        post_topic_finish = (ImageView) findViewById(R.id.post_topic_finish);
        post_topic_finish.setOnClickListener(this);
        post_topic_fabu = (ImageView) findViewById(R.id.post_topic_fabu);
        post_topic_fabu.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // Keeps a scrolling parent from taking the gesture while the finger is down, so the
        // multi-line content box can scroll its own text; the lock is released on ACTION_UP.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // 手指离开屏幕
                if((event.getAction()&MotionEvent.ACTION_MASK)== MotionEvent.ACTION_UP){
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // 注意：一定要返回false,不能返回true。
                return false;
            }
        });
        // 标签View
        tagAdapter = new TagAdapter<ArticleTagResult.DataBean>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, ArticleTagResult.DataBean article) {
                TextView tv = (TextView) LayoutInflater.from(PostTopicActivity.this).inflate(R.layout.tv,
                        mFlowLayout, false);
                tv.setText(article.getName());
                return tv;
            }

        };
        mFlowLayout.setAdapter(tagAdapter);
    }
    private ImageView post_topic_finish;
    private ImageView post_topic_fabu;
    private EditText etTitle;
    private EditText etContent;
    private RecyclerView recyclerView;
    private List<ResultPost.DataEntity> data;
    private String iv_ulr;

    @Override
    public void showTips(String s) {
    }

    /**
     * Parses the upload response and dismisses the progress dialog; only code 1 goes on to create
     * the post, any other code shows a failure tip.
     */
    @Override
    public void loadSucess(String s, String typeUrl) {
        Gson gson = new Gson();
        ResultPost resultPost = gson.fromJson(s, ResultPost.class);
        ProgressDialogUtil.cancelDialog();
        // Stored before the code check because generateUrl reads these entries to build the image
        // string.
        data = resultPost.getData();
        if(resultPost.getCode()==1){
            generateUrl();
        }else{
            Tip.showTip(this,"上传失败！");
        }
        Log.e("我的标签",  "发布的图片url拼接地址>>>: "+ iv_ulr);
    }

    /**
     * Joins the returned image ids with 1-based positions; ids 11, 12 and 13 give
     * "1|11_2|12_3|13". It then sends the post with the first selected tag.
     */
    private void generateUrl() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            if(i==0){
                stringBuffer.append("1|" +data.get(0).getImage_id());
            }else{
                stringBuffer.append("_" + (i+1) + "|" + data.get(i).getImage_id());
            }
        }
        iv_ulr = stringBuffer.toString();
        // 取第一个选中的标签
        Set<Integer> set = mFlowLayout.getSelectedList();
        Iterator it = set.iterator();
        // Only the first index the selection set's iterator yields is used; with no tag selected
        // the tag id is the empty string.
        tagId = it.hasNext() ? mVals.get((Integer) it.next()).getId() : "";
        // type is turned into text here, so an absent extra is sent as "-1".
        presenter.postTopic(etTitle.getText().toString(), etContent.getText().toString(), type+"", tagId, iv_ulr);
        Log.d("ceshishujuju", etContent.getText().toString()+"iv_ulr=="+iv_ulr+"tagId=="+tagId);
        LoggerUtils.showEventBusLog(iv_ulr);
        Tip.showTip(this,"上传成功！");
        Log.e("我的标签",  "loadSucess: "+ stringBuffer.toString());
    }

    @Override
    public void showPostSucess() {
        Tip.showTip(this,"发布成功");
        this.finish();
    }

    @Override
    public void showFaild() {
        Toast.makeText(this,"发布失败请重试",Toast.LENGTH_SHORT).show();
    }

    private String tagId;

    /**
     * Clearing first makes each response replace the old tags; when the code is not 1 the list
     * stays empty and the notify call clears the displayed tags.
     */
    @Override
    public void initTags(ArticleTagResult articleTagResult) {
        mVals.clear();
        if (articleTagResult.getCode() == 1) {
            List<ArticleTagResult.DataBean> data = articleTagResult.getData();
            for (ArticleTagResult.DataBean model : data) {
                mVals.add(model);
            }
            // 默认选中第一个
            tagAdapter.setSelectedList(new int[]{0});
        }
        tagAdapter.notifyDataChanged();
    }

    @Override
    @OnClick({R.id.post_topic_fabu, R.id.post_topic_finish})
    public void onClick(View view) {
    switch (view.getId()){
        case R.id.post_topic_fabu:// 上传数据
            // Empty content stops publishing before any upload starts.
            if (TextUtils.isEmpty( etContent.getText().toString())) {
                Toast.makeText(this,"内容不能为空",Toast.LENGTH_SHORT).show();
                return;
            }
           // Posting does not happen here: it follows only after the upload response reaches
           // loadSucess with image ids.
           presenter.upImage(list);

            break;
        case R.id.post_topic_finish:
           dealWithIntent();
        break;
    }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is taken for request 101 with any result code, or for 102 only with that exact
        // result code; other results and a null intent are ignored.
        if (data != null && (((requestCode == 101)) || (requestCode == 102 && resultCode == 19901026))) {
            select = data.getParcelableArrayListExtra("select_result");
            if (select != null && select.size() > 0) {
                for (Media each : select) {
                    // Paths are appended, so repeated picks add to the pictures already chosen.
                    list.add(each.path);
                }
                pictureSetAddAdapter.notifyDataSetChanged();
            }
        }
    }

    //fixme 捕捉返回按键事件,捕捉之後，需要怎麽处理？
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //关闭
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断该Activity是否存在
            dealWithIntent();
        }
        return false;
    }

    /**
     * 判断指定Activity是否为运行中任务的根Activity
     * @param activity
     * @return
     */
    @SuppressWarnings("deprecation")
    private boolean isExsitMianActivity(Class<?> activity) {
        // Resolves the host activity's component first; if it does not resolve, the answer is
        // false without checking tasks.
        Intent intent = new Intent(this, activity);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        if (cmpName != null) {
            ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
            // Looks at up to ten running tasks and matches only each task's base activity, not
            // activities higher in the stack; the API is deprecated, which the annotation
            // silences.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName))
                    return true;
            }
        }
        return false;
    }

    /**
     * 根据当前Activity的展示情况，分情形处理
     */
    public void dealWithIntent() {
        // When the host screen is not the base of a running task it is started before finishing,
        // so leaving this screen still lands on the host.
        if (isExsitMianActivity(PanelHostActivity.class)) {
            finish();
        } else {
            //fire Activity，
            startActivity(new Intent(this, PanelHostActivity.class));
            finish();
        }
    }

    @Override
    public void showLogining() {

    }

    @Override
    public void showLoginButtonClick(boolean b) {

    }
}
