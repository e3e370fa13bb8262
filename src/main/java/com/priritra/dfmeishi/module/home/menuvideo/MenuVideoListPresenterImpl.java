/*
 * Fetches one page of ten cookbook videos over OkHttp and hands the parsed VideoBean to the
 * attached view.
 */
package com.priritra.dfmeishi.module.home.menuvideo;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.priritra.dfmeishi.module.video.vbean.VideoBean;
import com.priritra.dfmeishi.okhttp.GsonObjectCallback;
import com.priritra.dfmeishi.okhttp.OkHttp3Utils;
import com.priritra.dfmeishi.support.MvpBasePresenter;
import com.priritra.dfmeishi.utils.Tip;

import java.io.IOException;

import okhttp3.Call;

public class MenuVideoListPresenterImpl extends MvpBasePresenter<MuenVideoListView> implements MenuVideoListPresenter {
    Context context;
    public MenuVideoListPresenterImpl(Context context) {
        this.context=context;
    }

    @Override
    public void getVideoData(int start, String name) {
        Log.d("RRRR", "https://app-server.example/home/cookbook/list_list?category_id=11" + "&num=10&start=" + start + "&name=" + name);

        // The name is URI-encoded so spaces or symbols cannot break the query string. start is the
        // page offset, so start 20 asks for the third page of ten.
        OkHttp3Utils.doGet("https://app-server.example/home/cookbook/list_list?category_id=11" + "&num=10&start=" + start + "&name=" + Uri.encode(name), new GsonObjectCallback<VideoBean>() {
            @Override
            public void onUi(VideoBean videoBean) {
                // Only responses that carry a data list reach the view; with null data, the view
                // is not called.
                if(videoBean.getData()!=null){
                    getView().setVideoData(videoBean);
                        }

            }

            @Override
            public void onFailed(Call call, IOException e) {
                // On failure, a tip is shown through the context given at construction.
                Tip.showTip(context,"请求失败！");
            }
        });


    }
}
