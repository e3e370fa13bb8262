/*
 * Screen for publishing a case: it loads categories on start and lets the user pick a category in
 * a bottom dialog and a cover image from the album. Title and body are typed into the form.
 * Submitting first validates the form and uploads the cover. loadSucess then creates the case with
 * the returned image id and url, so creation always waits for the upload. receiveCreateAnLi reads
 * the create reply to close the screen, send the user to login or show an error. The loading
 * dialog opened on submit stays up across both requests.
 */
package com.priritra.dfmeishi.module.upanli;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.entity.Media;
import com.google.android.flexbox.support.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.CaseCategory;
import com.priritra.dfmeishi.bean.publish.PublishCaseBean;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.login.LoginActivity;
import com.priritra.dfmeishi.mvp.publish.postTopic.ResultPost;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.ImagePrickerUtil;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUpAnLiActivity extends FireflyMvpActivity<INewUpAnLiPresenter> implements INewUpAnLiView{
    private ChoiceLeiBieAdapter choicePoPAdapter;
    @BindView(R.id.leibie_tv)
    TextView leibieTv;
    @BindView(R.id.choice_leibie_ll)
    RelativeLayout choiceLeibieLl;
    @BindView(R.id.anli_name_et)
    EditText anliNameEt;
    @BindView(R.id.anli_body_et)
    EditText anliBodyEt;
    @BindView(R.id.up_anli_btn)
    Button upAnliBtn;
    @BindView(R.id.choic_tv)
    TextView choicTv;
    @BindView(R.id.choic_img)
    ImageView choicImg;
    @BindView(R.id.head_title)
    FrameLayout headTitle;
    /**
     * Media returned by the picker; only the first entry is used as the cover.
     */
    private ArrayList<Media> select;
    /**
     * Local path of the chosen cover; null until a pick, and submit refuses to run while it is
     * null.
     */
    private String imgurl;
    /**
     * Category id set by a tap in the category dialog; submit refuses an empty value.
     */
    private String leibie_id;
    /**
     * Upload list rebuilt on each submit so it holds only the current cover.
     */
    private List<File> listfile;
    private String token;//用户登陆的标志
    /**
     * Image id taken from the upload reply and passed on to createCaipu.
     */
    private String img_id;
    @BindView(R.id.finish_img)
    ImageView finishImg;
    private PublishCaseBean caseBean;

    @Override
    protected INewUpAnLiPresenter createPresenter() {
        return new NewUpAnLiPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_up_an_li);
        ButterKnife.bind(this);
        //修改状态栏为全透明
        setTranslucentStatus(true);

        headTitle.setPadding(0,getStatusBarHeight(),0,0);

        // The token is read only here, so create uses the value saved when the screen opened; an
        // empty default means none is stored.
        token = SPUtil.getString(this, "token", "");

        anliBodyEt.setHeight(DimensUtil.dip2px(this,200));
        //获取弹出框数据
        presenter.getData();
        caseBean = (PublishCaseBean) getIntent().getSerializableExtra("publish");

        //弹出菜单栏适配器
        choicePoPAdapter = new ChoiceLeiBieAdapter();
        choicePoPAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the id for submit and shows the chosen name in the form.
                leibie_id = choicePoPAdapter.getData().get(position).getId();
                leibieTv.setText(choicePoPAdapter.getData().get(position).getName());

                // choicedialog is set here because the adapter's items are only shown inside the
                // dialog built by shouleibiedialog.
                choicedialog.dismiss();
            }
        });

        select = new ArrayList<>();
        listfile = new ArrayList<>();

    }

    @OnClick({R.id.choice_leibie_ll, R.id.up_anli_btn, R.id.choic_tv, R.id.finish_img})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.choice_leibie_ll:
                shouleibiedialog();
                break;
            case R.id.choic_tv:
                // Opens album selection; the chosen image arrives in onActivityResult.
                ImagePrickerUtil.AlbumSelection(this,1,-1L,100);
                break;
            case R.id.up_anli_btn:

                // Checks run in order: cover, title, category, body. The first failure shows a tip
                // and returns, so nothing is uploaded.
                if(imgurl==null){
                    Tip.showTip(this,"封面图不可为空！");
                    return;
                }
                // Cleared first so a repeated submit still uploads one file.
                listfile.clear();
                listfile.add(new File(imgurl));
                //noinspection ConstantConditions
                if(TextUtils.isEmpty(anliNameEt.getText().toString())){
                    Tip.showTip(this,"标题不可为空！");
                    return;
                }
                if(TextUtils.isEmpty(leibie_id)){
                    Tip.showTip(this,"类别不可为空！");
                    return;
                }
                //noinspection ConstantConditions
                if(TextUtils.isEmpty(anliBodyEt.getText().toString())){
                    Tip.showTip(this,"美容不可为空！");
                    return;
                }

                //显示加载中
                mShowDialog();
                //上传图片
                presenter.upnewImage(listfile);
                // Creation is not started here; it follows from loadSucess once the upload reply
                // arrives.
                break;
            case R.id.finish_img:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setShujuDate(CaseCategory caseCategory) {
        // Replaces the data of the adapter the dialog reuses, so a dialog opened before the load
        // finishes fills in when it does.
        choicePoPAdapter.setNewData(caseCategory.getData());
    }

    @Override
    public void loadSucess(String json) {
        Gson gson = new Gson();
        ResultPost resultPost = gson.fromJson(json, ResultPost.class);
        if (resultPost == null) {
            // the upload failed: the presenter passes null
            mDismissDialog();
            Tip.showTip(this, "图片上传失败，请稍后再试");
            return;
        }
        // One file was uploaded, so only the first entry of the reply is read.
        img_id = resultPost.getData().get(0).getImage_id();
        String image_url = resultPost.getData().get(0).getImage_url();
        // Sends the token, form text and category with the uploaded image; the loading dialog
        // stays up until receiveCreateAnLi.
        presenter.createCaipu(token,anliNameEt.getText().toString(),img_id,image_url,leibie_id,anliBodyEt.getText().toString() );
    }

    /**
     * Code 1 means the case was created. A "need token" reply opens login and closes this screen;
     * any other reply, or unparsable JSON, dismisses the loading dialog and shows a failure tip.
     */
    @Override
    public void receiveCreateAnLi(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                mDismissDialog();
                Tip.showTip(this,"创建案例成功");
                finish();
            }else if(json.contains("need token")){
                Tip.showTip(this,"请先登录");
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                mDismissDialog();
                Tip.showTip(this,"创建案例失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mDismissDialog();
            Tip.showTip(this,"创建案例失败");
        }
    }

    private Dialog choicedialog;
    private RecyclerView leibie_rv;

    //显示选择类别的弹框
    public void shouleibiedialog() {
        // A new dialog is built on each open, while the category adapter is shared across them.
        choicedialog = new Dialog(this, R.style.edit_AlertDialog_style);
        choicedialog.setContentView(R.layout.up_menu_pop);
        choicedialog.setCanceledOnTouchOutside(true);
        leibie_rv = (RecyclerView) choicedialog.findViewById(R.id.leibie_rv);
        FlexboxLayoutManager flexLayout = new FlexboxLayoutManager(this);
        //主轴方向：主轴为水平方向，起点在左端。
        flexLayout.setFlexDirection(0);
        //是否换行：换行
        flexLayout.setFlexWrap(1);
        //子项在交叉轴上拉伸
        flexLayout.setAlignItems(4);
        // Horizontal wrapping lines with stretched items lay the categories out as rows of chips.
        leibie_rv.setLayoutManager(flexLayout);

        leibie_rv.setAdapter(choicePoPAdapter);
        ImageView dialogFinishImg = (ImageView) choicedialog.findViewById(R.id.finish_img);
        dialogFinishImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choicedialog.dismiss();
            }
        });
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = choicedialog.getWindow();
        // Zero decor padding together with MATCH_PARENT width lets the dialog span the full screen
        // width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        // Height is 40% of the display height: a 2000-pixel display gives an 800-pixel dialog.
        lp.height = (int) (d.getHeight() * 0.4); // 高度
        dialogWindow.setAttributes(lp);
        // Anchored to the bottom and animated with the take-photo style so it slides in as a
        // bottom sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.take_photo_anim);
        choicedialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 101 is accepted with any result code; request 102 only with that exact result
        // code.
        if(requestCode == 101 || (requestCode == 102 && resultCode == 19901026)) {
            select = data.getParcelableArrayListExtra("select_result");
            if (select != null && select.size() > 0) {
                choicTv.setVisibility(View.GONE);
                choicImg.setVisibility(View.VISIBLE);
                // The first selected path becomes the cover: it is shown in the preview and
                // uploaded on submit.
                imgurl = select.get(0).path;
                ImageUtil.loadroadImageView(this, imgurl, choicImg);
            }
        }

    }
}
