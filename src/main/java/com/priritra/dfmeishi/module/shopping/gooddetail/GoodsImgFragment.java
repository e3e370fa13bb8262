/*
 * Shows a product's detail images in a vertical list. When the product has a video, it downloads
 * the file to read and show its length, and lets the play icon open it in an external video
 * player. The data comes through a static field set by getInstance, so every instance shares it
 * and the latest call wins. onActivityCreated reads that data after initViews, run from
 * onCreateView, has bound the views. videoPath stays empty until a download succeeds, and
 * displayVideo returns on an empty path, so earlier taps do nothing.
 */
package com.priritra.dfmeishi.module.shopping.gooddetail;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.FileProvider;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.GoodsDetail;
import com.priritra.dfmeishi.module.adapter.GoodsDetailImgAdapter;
import com.priritra.dfmeishi.net.ServerApi;
import com.priritra.dfmeishi.utils.LoggerUtils;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class GoodsImgFragment extends Fragment {
    private RecyclerView listview;
    /**
     * Being static, this is not kept in fragment arguments, and whatever getInstance stored last
     * is what any instance shows.
     */
    private static GoodsDetail goodsImgs;
    private ImageView videoPlayIV;
    private LinearLayout videoStopLL;
    private TextView videoLengthTV;
    private MediaPlayer mediaPlayer;
    private String videoPath = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_goods_detail_img, container, false);
        initViews(contentView);
        return contentView;
    }

    public static GoodsImgFragment getInstance(GoodsDetail goodsDetail) {
        goodsImgs = goodsDetail;
        return new GoodsImgFragment();
    }

    /**
     * Backslashes are stripped first, so an escaped "\/" in the URL becomes "/".
     */
    public void downLoadViedo(String u) {
        String url = u.replace("\\", "");
        // The downloaded File is delivered on the main thread, where the length text can be set. A
        // download error is only logged.
        ServerApi.downLoadFile(url, null, null)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoggerUtils.e("GoodsDetail", "videoDownLoad");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // The path is stored so the play icon can open this local copy.
                        videoPath = file.getAbsolutePath();
                        // The player is used only to read the duration. Once prepared, it writes
                        // the length text and is released.
                        mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(videoPath);
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    String s = computeLength(mediaPlayer.getDuration());
                                    videoLengthTV.setText(s);
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                }
                            });
                            // prepare() runs synchronously, and on failure the catch releases the
                            // player and leaves the length text unchanged.
                            mediaPlayer.prepare();

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoggerUtils.e("GoodsDetail", "videoDownLoad--Error");

                    }
                });
    }

    /**
     * Converts milliseconds to minutes and seconds. 125000 ms is 125 s, giving 2'5" with an inch
     * mark after the seconds, while 45000 ms gives 45". Seconds are not zero-padded, and leftover
     * milliseconds are dropped.
     */
    private String computeLength(long s) {
        s = s / 1000;
        String time = "";
        long second = s % 60;
        long m = s / 60;
        if (m > 0) {
            time += m + "'" + second + "\"";
        } else {
            time += second + "\"";
        }
        return time;
    }

    private void initViews(View contentView) {
        videoPlayIV = ViewUtil.findById(contentView, R.id.iv_video_play);
        videoLengthTV = ViewUtil.findById(contentView, R.id.tv_video_length);
        videoStopLL = ViewUtil.findById(contentView, R.id.ll_video_stop);
        listview = ViewUtil.findById(contentView, R.id.list_fragment_goods_detail);
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // an enclosing scrolling parent.
        listview.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(layoutManager);

    }

    public void displayVideo(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match a FileProvider declared for the app and the file must lie in a
        // path it exposes, otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getContext(), "com.priritra.dfmeishi.fileprovider", new File(url));
        intent.setDataAndType(uri, "video/*");
        // This flag lets the receiving player read the content URI without needing storage access
        // of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is attached only when there is at least one image, and otherwise the list
        // has no adapter.
        if (goodsImgs != null && goodsImgs.getData().getImage_list().size() > 0) {
            listview.setAdapter(new GoodsDetailImgAdapter(getContext(), goodsImgs.getData().getImage_list()));
        }

        // The download starts and the video row is shown at once, but the play icon opens nothing
        // until the download has set videoPath.
        if (goodsImgs != null && !TextUtils.isEmpty(goodsImgs.getData().getVideo())) {
            downLoadViedo(goodsImgs.getData().getVideo());
            videoStopLL.setVisibility(View.VISIBLE);
            videoPlayIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    displayVideo(videoPath);
                }
            });
        } else {
            videoStopLL.setVisibility(View.GONE);
        }

    }
}
