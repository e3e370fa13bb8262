/*
 * Fills a list view from the data list of a GuanLiRenqi, and each row shows an image, a title, a
 * detail text and a video marker. getCount and getItem both read that list, and getView fetches
 * its row through getItem, so every bind also writes a debug log line. Each row view is inflated
 * once and then reused through a holder kept in its tag.
 */
package com.priritra.dfmeishi.module.adapter.wadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.diedai_bean.GuanLiRenqi;
import com.priritra.dfmeishi.utils.ImageUtil;

public class GuanliBangAdapter extends BaseAdapter{
    GuanLiRenqi guanLiRenqi;
    Context context;

    private LayoutInflater mInflater;

    public static final String TAG = "GuanliBangAdapter";

    public GuanliBangAdapter(GuanLiRenqi guanLiRenqi, Context context) {
        this.guanLiRenqi = guanLiRenqi;
        this.context = context;
        // The inflater is fetched once here and reused for every new row.
        mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return guanLiRenqi.getData().size();
    }

    @Override
    public Object getItem(int i) {
        Log.d(TAG,guanLiRenqi.getData().get(i)+"---------------");
        return guanLiRenqi.getData().get(i);
    }

    @Override
    public long getItemId(int i) {
        Log.d(TAG,i+"--------------");
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GuanLiBangHolder holder;
        if (view==null){
            // Passing the parent with attachToRoot false applies its layout params without adding
            // the row to it.
            view=mInflater.inflate(R.layout.list_item_case,viewGroup,false);
            holder=new GuanLiBangHolder();


            holder.ivImage=view.findViewById(R.id.iv_image);
            holder.tvTitle=view.findViewById(R.id.tv_title);
            holder.tvContent=view.findViewById(R.id.tv_content);
            holder.ivVideo =view.findViewById(R.id.iv_video);

            view.setTag(holder);
        }else{
            holder = (GuanLiBangHolder) view.getTag();
        }
        GuanLiRenqi.DataBean dataBean = (GuanLiRenqi.DataBean) getItem(i);
        if(guanLiRenqi != null){
           // ImageUtil loads the image into the reused view, replacing what the previous item left
           // there.
           ImageUtil.loadImagView(context,dataBean.getImage(),holder.ivImage);
            holder.tvTitle.setText(dataBean.getTitle());
            holder.tvContent.setText(dataBean.getDetail());
            Log.d(TAG,String.valueOf(dataBean.getTitle()));
            // A null or empty video value hides the icon and any other value shows it; both
            // branches set visibility because a reused row may still carry the previous item's
            // state.
            if (dataBean.getVideo()==null||dataBean.getVideo().equals("")){
                holder.ivVideo .setVisibility(View.GONE);
            }else{
                holder.ivVideo.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }



    static class GuanLiBangHolder
    {
        ImageView ivImage;
        ImageView ivVideo;
        TextView tvTitle;
        TextView tvContent;
    }
}
