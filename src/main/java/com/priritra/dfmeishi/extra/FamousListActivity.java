/*
 * Shows a searchable, paged list for one of two categories, label 1 or label 2, inside one of two
 * FamousFragment instances that share the fl_content container. getData posts the saved token, the
 * current label, grade, offset, a fixed page size of 10 and the name filter. It parses the reply
 * as Famous and hands it to the fragment at index from, along with the isFresh flag. The order of
 * calls matters: from is read from the intent before initView, initView builds fgs before getData
 * runs, and every tab switch or search resets offset and sets isFresh before fetching. fresh()
 * moves to the next page.
 */
package com.priritra.dfmeishi.extra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.module.home.EntrepreneurApplyActivity;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.GlobalGSon;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.cache.CacheMode;
import com.priritra.lib_net.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FamousListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private ImageView ivLeft;
    private TextView tvTitle;
    private RadioGroup groupMenu;
    /**
     * Index 0 holds the label 1 fragment and index 1 the label 2 fragment, and from is used as the
     * index into this list.
     */
    private List<Fragment> fgs;
    /**
     * Comes from the "from" intent extra, default 0. initView treats any nonzero value as the
     * second tab, but the fgs.get(from) lookup in getData's callback only works for 0 or 1.
     */
    private int from;
    private TextView tvApply;
    private int label = 1;//	是	int	1大厨，2企业
    private String grade = "";//	是	string	过滤，没有可传空
    private String name = "";//	是	string	过滤，没有可传空
    private int offset = 0;//	是	int	列表分页，每次传10
    private EditText etName;
    /**
     * Set to 1 before a fetch that starts the list over (a search or a tab switch) and left at 0
     * for the first load and for next-page loads. It is passed to FamousFragment.fresh and reset
     * after each successful reply.
     */
    private int isFresh = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_famous);
        // Must be read before initView, which uses it to pick the checked tab, the label, the
        // hints and the fragment to show.
        from = getIntent().getIntExtra("from", 0);
        initView();
        // Runs after initView so that fgs exists by the time the response callback looks up a
        // fragment.
        getData();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Sends whatever filter state the fields hold at call time. Offset goes as a string and num is
     * always "10", so after two fresh() calls the request asks for rows starting at offset 20.
     */
    private void getData() {
        mShowDialog();
        String token = SPUtil.getString(this, "token", "");
        OkGo.post("https://app.example//home/fame/flist")
                .tag(this)
                .cacheKey("cachePostKey")
                .cacheMode(CacheMode.DEFAULT)
                .params("token", token)
                .params("label", label)
                .params("grade", grade)
                .params("offset", offset + "")
                .params("num", "10")
                .params("name", name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mDismissDialog();
                        // Only HTTP 200 is parsed. Any other code just dismisses the dialog and
                        // leaves the list as it was.
                        if (response.code() == 200) {
                            final Famous bean = GlobalGSon.getInstance().fromJson(s, Famous.class);
                            ((FamousFragment) fgs.get(from)).fresh(bean, isFresh);
                            // Reset so that later paging requests go out as non-fresh loads.
                            isFresh = 0;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mDismissDialog();
                        super.onError(call, response, e);
                    }
                });
    }

    private void initView() {
        tvApply = findViewById(R.id.tv_sq);
        tvApply.setOnClickListener(this);
        RadioButton btnArtister = findViewById(R.id.btn_artister);
        btnArtister.setOnClickListener(this);
        RadioButton btnEnterprier = findViewById(R.id.btn_enterprier);
        btnEnterprier.setOnClickListener(this);
        // from 0 maps to label 1 and any other value maps to label 2, keeping label, tab, apply
        // text and hint in step.
        if (from == 0) {
            label = 1;
            btnArtister.setChecked(true);
            tvApply.setText("申请加入烹饪艺术家");
        } else {
            label = 2;
            tvApply.setText("申请加入餐饮企业家");
            btnEnterprier.setChecked(true);
        }
        fgs = new ArrayList<>();
        fgs.add(FamousFragment.newInstance("1"));
        fgs.add(FamousFragment.newInstance("2"));
        ivLeft = findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.icon_back);
        TextView tvLeft = findViewById(R.id.tv_left);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(R.string.home_backhome);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvLeft.getLayoutParams();
        layoutParams.leftMargin = DimensUtil.dip2px(this, -10);
        tvLeft.setLayoutParams(layoutParams);
        tvLeft.setTextColor(getResources().getColor(R.color.colorRed));
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("烹饪艺术家");
        groupMenu = ViewUtil.findById(this, R.id.btn_group);
        // Shows the fragment at index from in fl_content, so it matches the list the first getData
        // fills.
        Util.change2(from, fgs, getSupportFragmentManager(), R.id.fl_content);
        etName = (EditText) findViewById(R.id.et_word);
        if (from == 0) {
            etName.setHint("输入烹饪艺术家名字");
        } else {
            etName.setHint("输入餐饮企业家名字");
        }
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // 如果是“搜索”
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 收起键盘
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // A search restarts at the first page and marks the reply as a fresh list,
                    // using the name captured by the text watcher.
                    offset = 0;
                    isFresh = 1;
                    getData();

                    return true;
                }
                return false;
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the trimmed filter on every keystroke but does not fetch. The new name
                // is only sent on the next search, tab switch or page load.
                name = etName.getText().toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Paging is reset and from/label are set before change2 and getData, so the reply goes
            // to the fragment that was just shown.
            case R.id.btn_artister:
                offset = 0;
                isFresh = 1;
                from = 0;
                label = 1;
                tvApply.setText("申请加入烹饪艺术家");
                etName.setHint("输入烹饪艺术家名字");
                Util.change2(0, fgs, getSupportFragmentManager(), R.id.fl_content);
                getData();
                break;
            case R.id.btn_enterprier:
                offset = 0;
                isFresh = 1;
                tvApply.setText("申请加入餐饮企业家");
                etName.setHint("输入餐饮企业家名字");
                from = 1;
                label = 2;
                Util.change2(1, fgs, getSupportFragmentManager(), R.id.fl_content);

                getData();
                break;
            case R.id.tv_sq:
                Intent intent = new Intent(getActivity(), EntrepreneurApplyActivity.class);
                // Passes label, which is 1 or 2, not from, which is 0 or 1, as the "from" extra.
                intent.putExtra("from", label);
                getActivity().startActivity(intent);
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Loads the next page by adding 10 to offset, for example 10 becomes 20. isFresh stays 0, so
     * the fragment gets the reply as a non-fresh load.
     */
    public void fresh() {
        offset += 10;
        getData();
    }

}
