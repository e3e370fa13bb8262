/*
 * Builds a full-screen dialog around a ViewPager whose adapter creates one ImageView per picture
 * path and loads it with Glide, falling back to a default picture on error. The constructor copies
 * the list. onCreate wires the pager, clamps the start position and shows the first counter, and
 * the page listener keeps the "n/total" text in step while paging. Tapping any page dismisses the
 * dialog.
 */
package com.priritra.dfmeishi.extra;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.priritra.dfmeishi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer for a list of pictures (web addresses or local file paths), opened at the
 * given position. Swipe to page, tap a picture to close; "n/total" shows where the user is.
 */
public class PhotoShowDialog extends Dialog {

    private final Context context;
    private final List<String> photos;
    private final int position;
    private TextView tvIndex;

    public PhotoShowDialog(Context context, List<String> photos, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
        // A copy, so later changes to the caller's list do not change the open viewer.
        this.photos = photos == null ? new ArrayList<String>() : new ArrayList<String>(photos);
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_photo_show);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_photo_show);
        tvIndex = (TextView) findViewById(R.id.tv_photo_index);
        viewPager.setAdapter(new PhotoAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showIndex(index);
            }
        });
        // An out-of-range position, for example 5 with 3 photos or -1, opens the first page
        // instead. With no photos, start is 0 and the pager has nothing to show.
        int start = position < 0 || position >= photos.size() ? 0 : position;
        viewPager.setCurrentItem(start);
        showIndex(start);
    }

    private void showIndex(int index) {
        // With no photos the counter is left blank instead of reading "1/0".
        if (photos.isEmpty()) {
            tvIndex.setText("");
        } else {
            // Indexes are zero-based, so index 2 of 5 photos reads "3/5".
            tvIndex.setText((index + 1) + "/" + photos.size());
        }
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself, which is why destroyItem can cast it
            // and remove it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int index) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The load starts only when the pager creates the page. The list entry is passed to
            // Glide unchanged, so it may be a web address or a file path.
            Glide.with(context).load(photos.get(index)).error(R.mipmap.default_pic).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int index, Object object) {
            container.removeView((View) object);
        }
    }
}
