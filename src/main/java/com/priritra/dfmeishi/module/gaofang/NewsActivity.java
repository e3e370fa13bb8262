/*
 * Screen that fetches artist names page by page from a remote chart endpoint and lists them in an
 * XRecyclerView. onCreate loads page 1, pull-to-refresh resets to page 1, and load-more advances
 * the page counter. Each getData response appends to the shared list, clearing it first only for
 * page 1, and then installs a fresh MyAdapter over that list.
 */
package com.priritra.dfmeishi.module.gaofang;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsActivity extends AppCompatActivity {

    private XRecyclerView xr;
    /**
     * One-based page number; page n maps to offset (n-1)*10.
     */
    private int curr=1;
    private List<NewsBennn> list = new ArrayList<>();
   /**
    * getData appends the offset of the page (curr), ten rows per page.
    */
   private String mpath = "http://tingapi.ting.baidu.com/v1/restserver/ting?method=baidu.ting.billboard.billList&type=2&size=10&offset=";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        xr = (XRecyclerView) findViewById(R.id.newxr);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xr.setLayoutManager(manager);
        xr.setPullRefreshEnabled(true);
        xr.setLoadingMoreEnabled(true);
        xr.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                curr = 1;
                // The list is cleared when the first page arrives, so the refreshed rows replace
                // the old ones.
                getData(curr);
                // Called right after the request is queued, not when the response arrives, so the
                // refresh indicator stops before the new rows show.
                xr.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                curr++;
                getData(curr);
                xr.loadMoreComplete();
            }
        });
        curr=1;
        getData(curr);

        // Replaces the manager configured above with a new default one, which is also vertical.
        xr.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The curr parameter shadows the field; it is the page the request asks for.
     */
    private void getData(int curr) {
        // Captured before the async call so the callback knows whether to clear the list.
        final boolean firstPage = curr == 1;
        // Example: page 3 requests offset (3-1)*10 = 20, the third block of ten.
        OkHttp3Utils.getInstance().doGet(mpath + (curr - 1) * 10, new GsonObjectCallback<SuperClass>() {
            @Override
            public void onUi(SuperClass sc) {
                if (firstPage) {
                    list.clear();
                }
                for (int i=0;i<sc.getSong_list().size();i++){
                    list.add(new NewsBennn(sc.getSong_list().get(i).getArtist_name()));
                }
                MyAdapter myAdapter = new MyAdapter(list,NewsActivity.this);
                xr.setAdapter(myAdapter);
            }

            @Override
            public void onFailed(Call call, IOException e) {

            }
        });
    }
}
