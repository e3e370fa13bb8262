/*
 * Binds magazine list entries, showing a shortened title and the cover image loaded from a fixed
 * host joined with the entry's cover path.
 */
package com.priritra.dfmeishi.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MagazineMoreBean;
import com.priritra.dfmeishi.utils.ImageUtil;

public class EBookListAdapter extends BaseQuickAdapter<MagazineMoreBean.DataBean.MagazineListBean,BaseViewHolder> {

    String leixing;

    String Identification;

    public EBookListAdapter() {
        super(R.layout.magazine_more);
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }



    @Override
    protected void convert(BaseViewHolder helper, MagazineMoreBean.DataBean.MagazineListBean item) {


        // Rows whose name is null show an empty title.
        if (item.getName()!=null){
            String name=item.getName();
            // Names containing either of the two fixed strings drop their first seven characters
            // when they are at least seven long, so a twelve-character name keeps its last five.
            // Other names that contain 《 keep the text from the first 《 onward.
            if (name.contains("烹饪艺术家")){
                helper.setText(R.id.magazinemoretv,name.length()>=7?name.substring(7):name);
            }else if (name.contains("餐饮经理人")){
                helper.setText(R.id.magazinemoretv,name.length()>=7?name.substring(7):name);
            } else if (item.getName().contains("《")){
                helper.setText(R.id.magazinemoretv,item.getName().substring(item.getName().indexOf("《")));
            }else {
                helper.setText(R.id.magazinemoretv,item.getName());
            }
        } else {
            helper.setText(R.id.magazinemoretv,"");
        }

        // Overwritten on every bind, so it holds the subscribe value of the most recently bound
        // row, not of any particular row.
        Identification=item.getSubscribe();
        ImageUtil.loadroadImageView(mContext, "http://img.service.example/"+item.getCover_pic(), (ImageView) helper.getView(R.id.magazinemore_img));
    }
}
