/*
 * Builds one page view per AnliBean for a pager, plus a row of equal-width indicator strips inside
 * a container supplied by the caller. The constructor stores the activity, the list and the
 * container, then calls genViews. genViews inflates each page, fills its picture and text, tags it
 * with its index, and appends the page and its strip to the inherited views and ctrlChildViews
 * lists. A click reads the position back from the tag and passes it, with the bean from getItem,
 * to the inherited callback when one is set.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.AnliBean;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.ArrayList;

public class HomeAnliPagerAdapter extends ViewPagerBaseAdapter {
    private ArrayList<AnliBean> anlis;
    private ViewGroup ctrlView;

    /**
     * The activity must be assigned before genViews, because genViews inflates layouts and reads
     * colors through it. lastIndex is set only after the views exist, to the last valid position,
     * e.g. 4 for five items.
     */
    public HomeAnliPagerAdapter(Activity activity, ArrayList<AnliBean> newAnlis, ViewGroup vp_ctrl) {
        super();
        this.activity=activity;
        this.anlis=newAnlis;
        this.ctrlView=vp_ctrl;
        genViews();
        lastIndex=newAnlis.size()-1;
    }

    @Override
    protected void genViews() {
        // Each strip gets an equal share of the screen width by integer division, e.g. 1080 / 4 =
        // 270 px, and any remainder is dropped. An empty list divides by zero here, so at least
        // one item is required.
        int width = DimensUtil.getScreenWidth(activity)/anlis.size();
        for (int i=0;i<anlis.size();i++){
            AnliBean anliBean=anlis.get(i);
            View view= activity.getLayoutInflater().inflate(R.layout.item_home_manager, null);
            ImageView iv_left= (ImageView) view.findViewById(R.id.iv_left);
            final ImageView iv_main= (ImageView) view.findViewById(R.id.iv_main);
            ImageView iv_video_flag= (ImageView) view.findViewById(R.id.iv_video_flag);
            TextView tv_name= (TextView) view.findViewById(R.id.tv_name);
            TextView tv_des= (TextView) view.findViewById(R.id.tv_des);
            // The index tag is what the click listener reads back, so every page can use the same
            // listener logic without capturing i.
            view.setTag(i);

            ImageUtil.loadImagView(activity,anliBean.getMainPicUrl(),iv_main);
            // The video badge is made visible on every page, whatever the bean holds.
            iv_video_flag.setVisibility(View.VISIBLE);
            tv_name.setText(anliBean.getName());
            tv_des.setText(anliBean.getFirstText());
            views.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback!=null){
                        int position= (int) v.getTag();
                        callback.onItemClick(position,getItem(position));
                    }
                }
            });
            View ctrlChild=new View(activity);
            ctrlChild.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            // Only the first strip starts highlighted, matching the page the pager shows first.
            if (i==0){
                //设置当前选中状态背景颜色
                ctrlChild.setBackgroundColor(activity.getResources().getColor(R.color.color_yellow));
            }else{
                ctrlChild.setBackgroundColor(activity.getResources().getColor(R.color.home_vp_ctrl_bg));
            }
            ctrlView.addView(ctrlChild);
            ctrlChildViews.add(ctrlChild);
        }
    }

    @Override
    protected AnliBean getItem(int pos) {
        return anlis.get(pos);
    }

    @Override
    public int getCount() {
        return anlis.size();
    }

}
