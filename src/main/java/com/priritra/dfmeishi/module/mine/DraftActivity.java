/*
 * Lists the locally saved case and caipu drafts in a swipe list, lets the user delete one with a
 * swipe button, and reopens a tapped draft in its matching first publish step. onCreate runs
 * initViews, which binds the views and installs the one-button swipe menu, then initData, which
 * loads drafts through the presenter and picks which ViewFlipper child to show. The field data is
 * the list that the delete handler, the tap handler and the adapter all work from. A delete
 * therefore changes the database row, the list and the adapter together.
 */
package com.priritra.dfmeishi.module.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.CaseAndCaipuDBClass;
import com.priritra.dfmeishi.core.FireflyMvpActivity;
import com.priritra.dfmeishi.module.adapter.DraftAdapter;
import com.priritra.dfmeishi.module.publish.CaipuStepOneActivity;
import com.priritra.dfmeishi.module.publish.CaseStepOneActivity;
import com.priritra.dfmeishi.mvp.mine.IDraftPresenter;
import com.priritra.dfmeishi.utils.DbManager;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.DefaultEmptyPage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DraftActivity extends FireflyMvpActivity<IDraftPresenter> implements View.OnClickListener {

    private TextView back;
    private ImageView ivBack;

    private ViewFlipper wendaPage;
    private SwipeMenuListView listView;
    private FrameLayout fl_activity_draft;

    /**
     * Replaced in initData by the presenter's result; both listeners look items up in it by list
     * position, so it must stay in step with the rows the adapter shows.
     */
    private List<CaseAndCaipuDBClass> data = new ArrayList<>();
    /**
     * Stays null when there are no drafts, because initData returns before creating it.
     */
    private DraftAdapter myAdapter;


    @Override
    protected IDraftPresenter createPresenter() {
        // The activity is passed as the Context the presenter uses for database reads.
        return new DraftPresenterImpl(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft);
        // initViews must come first: initData uses wendaPage and listView, which are only assigned
        // there.
        initViews();
        initData();
    }


    private void initData() {
        // Child 0 is shown before loading; after the read, child 2 shows when at least one draft
        // exists and child 1 when the result is null or empty.
        wendaPage.setDisplayedChild(0);
        data = presenter.getAllDraft();
        if (data != null && data.size() > 0) {
            wendaPage.setDisplayedChild(2);
        } else {
            wendaPage.setDisplayedChild(1);
            // With no drafts, no listeners or adapter are installed.
            return;
        }
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the single delete item added by the menu creator in initViews.
                switch (index) {
                    case 0:
                        // The draft is read at position before it is removed, so the database
                        // delete gets the right object; removing first would shift the indices.
                        DbManager.deleteCaipuOrCaseBean(DraftActivity.this, data.get(position));
                        data.remove(position);
                        myAdapter.notifyDataSetInvalidated();
                        break;
                }

                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Type 0 opens the case editor and type 1 the caipu editor; any other type does
                // nothing. The draft is passed under "key" and must be Serializable for the cast
                // to succeed.
                if (data.get(i).getType() == 0) {
                    Intent intent = new Intent(DraftActivity.this, CaseStepOneActivity.class);
                    intent.putExtra("key", (Serializable) data.get(i));
                    startActivity(intent);
                    // The draft screen closes after handing off, so it is not left on the back
                    // stack behind the editor.
                    finish();
                } else if (data.get(i).getType() == 1) {
                    Intent intent = new Intent(DraftActivity.this, CaipuStepOneActivity.class);
                    intent.putExtra("key", (Serializable) data.get(i));
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Only reached when data is non-empty, after both listeners are set.
        myAdapter = new DraftAdapter(data, DraftActivity.this);
        listView.setAdapter(myAdapter);
    }


    private void initViews() {
        // Text for the empty page.
        DefaultEmptyPage defaultEmptyPage = (DefaultEmptyPage) ViewUtil.findById(this, R.id.default_empty);
        defaultEmptyPage.setDescribe("暂无数据");
        wendaPage = (ViewFlipper) ViewUtil.findById(this, R.id.wenda_page);
        back = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_back);
        ivBack = (ImageView) ViewUtil.findById(this, R.id.iv_back);
        TextView title = (TextView) ViewUtil.findById(this, R.id.tv_message_common_title_content);
        listView = (SwipeMenuListView) ViewUtil.findById(this, R.id.list_activity_draft);
        fl_activity_draft = (FrameLayout) findViewById(R.id.fl_activity_draft);

        // Translucent status lets the layout draw under the status bar; the top padding equal to
        // the status bar height pushes the content back below it.
        setTranslucentStatus(true);
        fl_activity_draft.setPadding(0, getStatusBarHeight(), 0, 0);

        title.setText("草稿箱");
        back.setText("我的");
        back.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        /*MenuCreator*/
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            // Called by the list for each row; every row gets the same red delete button, 180
            // wide, with 18-size white text.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x00, 0x00)));
                // set item width
                openItem.setWidth(180);
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        listView.setMenuCreator(creator);
    }

    @Override
    public void onClick(View view) {
        // The back text and the back arrow both just close this screen.
        if (view==back||view==ivBack){
            finish();

        }
    }
}
