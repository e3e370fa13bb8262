/*
 * Builds one page view per CaipuBean for a pager, plus a row of equal-width indicator strips
 * inside a container supplied by the caller. The constructor stores its inputs and calls genViews.
 * genViews inflates each page, fills the picture, name and description, shows a video badge only
 * when the bean has a video path, and tags the page with its index. It then adds the page and its
 * strip to the inherited views and ctrlChildViews lists. A click passes the tagged position and
 * the matching bean to the inherited callback when one is set.
 */
package com.priritra.dfmeishi.module.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.CaipuBean;
import com.priritra.dfmeishi.utils.DimensUtil;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.ArrayList;

public class HomeCaipuPagerAdapter extends ViewPagerBaseAdapter {
    private ArrayList<CaipuBean> caipus;
    private ViewGroup ctrlView;

    /**
     * genViews runs inside the constructor and uses the activity, the list and the container, so
     * all three must be assigned first. lastIndex then holds the last position, e.g. 2 for three
     * recipes.
     */
    public HomeCaipuPagerAdapter(Activity activity, ArrayList<CaipuBean> newCaipus, ViewGroup vp_ctrl) {
        super();
        this.activity=activity;
        this.caipus=newCaipus;
        this.ctrlView=vp_ctrl;
        genViews();
        lastIndex=newCaipus.size()-1;
    }

    @Override
    protected void genViews() {
        // Integer division splits the screen evenly, e.g. 1080 / 7 = 154 px per strip, which
        // leaves 2 px unused. An empty list divides by zero, so at least one recipe is required.
        int width = DimensUtil.getScreenWidth(activity)/caipus.size();
        for (int i=0;i<caipus.size();i++){
            CaipuBean caipuBean=caipus.get(i);
            View view= activity.getLayoutInflater().inflate(R.layout.item_home_caipu_pager, null);
            ImageView iv_left= (ImageView) view.findViewById(R.id.iv_left);
            final ImageView iv_main= (ImageView) view.findViewById(R.id.iv_main);
            ImageView iv_video_flag= (ImageView) view.findViewById(R.id.iv_video_flag);
            TextView tv_name= (TextView) view.findViewById(R.id.tv_name);
            TextView tv_des= (TextView) view.findViewById(R.id.tv_des);
            // The position is stored on the view itself, and onClick reads it back to find the
            // bean.
            view.setTag(i);

            ImageUtil.loadImagView(activity,caipuBean.getMainPicUrl(),iv_main);
            // A null or empty video path hides the badge with GONE, so it takes no space. Any
            // other value shows it.
            if (!TextUtils.isEmpty(caipuBean.getVideoPath())) {
                iv_video_flag.setVisibility(View.VISIBLE);
            }else {
                iv_video_flag.setVisibility(View.GONE);
            }
            tv_name.setText(caipuBean.getName());
            tv_des.setText(caipuBean.getDesc());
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
            // Only the first strip starts in the selected color, because the pager opens on page
            // 0.
            if (i==0){
                //设置当前选中状态背景颜色
                ctrlChild.setBackgroundColor(activity.getResources().getColor(R.color.home_red1));
            }else{
                ctrlChild.setBackgroundColor(activity.getResources().getColor(R.color.home_vp_ctrl_bg));
            }
            ctrlView.addView(ctrlChild);
            ctrlChildViews.add(ctrlChild);
        }
    }

    @Override
    protected CaipuBean getItem(int pos) {
        return caipus.get(pos);
    }

    @Override
    public int getCount() {
        return caipus.size();
    }

}
