/*
 * Binds each artist row of a list: loads the head picture, shows name and summary, maps the grade
 * string to a title and badge icon, and opens that user's center page when the row's look button
 * is tapped while logged in. Rows are YiShuJiaListBean.DataBean items from the adapter's data,
 * each laid out from yishujialist_item.
 */
package com.priritra.dfmeishi.module.yishujia;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.YiShuJiaListBean;
import com.priritra.dfmeishi.module.mine.minecenter.MineCenterActivity;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.SPUtil;
import com.priritra.dfmeishi.utils.Tip;

//艺术家adapter
public class YiShuJiaListAdapter extends BaseQuickAdapter<YiShuJiaListBean.DataBean,BaseViewHolder> {

    /**
     * Every row is inflated from yishujialist_item.
     */
    public YiShuJiaListAdapter() {
        super(R.layout.yishujialist_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, YiShuJiaListBean.DataBean item) {
        ImageUtil.loadroadImageViewceshi(mContext,item.getHeadpic(), (ImageView) helper.getView(R.id.yishijia_item_img),15);
        helper.setText(R.id.yishijia_item_name, item.getUsername());
        ImageView imgview = helper.getView(R.id.yishijia_item_card);
        // An empty summary shows a fixed placeholder text instead of a blank line, and any other
        // text is shown as is.
        if (item.getSummary().equals("")) {
            helper.setText(R.id.yishijia_item_information, "暂无个人简介");
        } else {
            helper.setText(R.id.yishijia_item_information, item.getSummary());
        }
        String grade = item.getGrade();
        // Grade is compared as a string: "9" down to "5" each get their own title and badge, "1"
        // to "4" share one title and the star icon, and anything else, such as "0" or "10", gets
        // an empty title. For example, grade "6" reaches the fourth branch and shows
        // icon_vtwo_small.
        if (grade.equals("9")) {
            helper.setText(R.id.yishijia_item_yishujia, "功勋烹饪艺术家");
            imgview.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vfive_small));
        } else if (grade.equals("8")) {
            helper.setText(R.id.yishijia_item_yishujia, "最受瞩目烹饪艺术家");
            imgview.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vfour_small));
        } else if (grade.equals("7")) {
            helper.setText(R.id.yishijia_item_yishujia, "烹饪艺术家");
            imgview.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vthree_small));
        } else if (grade.equals("6")) {
            helper.setText(R.id.yishijia_item_yishujia, "最受瞩目青年烹饪艺术家");
            imgview.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vtwo_small));
        } else if (grade.equals("5")) {
            helper.setText(R.id.yishijia_item_yishujia, "青年烹饪艺术家");
            imgview.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_vone_small));
        } else if (grade.equals("4")||grade.equals("3")||grade.equals("2")||grade.equals("1")){
            helper.setText(R.id.yishijia_item_yishujia, "烹饪艺术家之星");
            imgview.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_xingxing));
        }else {
            helper.setText(R.id.yishijia_item_yishujia, "");
        }

        // Login state is read once when the row is bound, so a later tap uses the state from bind
        // time, not from the moment of the tap.
        boolean islogin = SPUtil.isUerLogin(mContext);
        helper.getView(R.id.lookcenter_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (islogin) {
                    Intent intent = new Intent(mContext, MineCenterActivity.class);
                    // The tapped row's user id goes to MineCenterActivity under the "user_id"
                    // extra key.
                    intent.putExtra("user_id", item.getUser_id());
                    mContext.startActivity(intent);
                } else {
                    // When not logged in, only a tip is shown and no page opens.
                    Tip.showTip(mContext, "请先登录");
                }
            }
        });
    }
}
