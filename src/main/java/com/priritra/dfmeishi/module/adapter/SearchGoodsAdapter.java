/*
 * Shows goods search results in a ListView, each row with the goods title and image. Tapping a row
 * shows its goods id in a short toast and opens GoodsDetailActivity with that id under the goodsId
 * extra. Recycled rows keep their two child views in a MyHolder stored as the view's tag.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.GoodsList;
import com.priritra.dfmeishi.module.shopping.gooddetail.GoodsDetailActivity;
import com.priritra.dfmeishi.utils.ImageUtil;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

public class SearchGoodsAdapter extends BaseAdapter {
    private final Context context;
    private final List<GoodsList.DataBean> goodsList;

    public SearchGoodsAdapter(Context context, List<GoodsList.DataBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        // goodsList must be non-null, since its size is read without a check.
        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyHolder holder;
        if (view == null) {
            holder = new MyHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_search_goods, viewGroup, false);
            holder.goodsPic = (ImageView) ViewUtil.findById(view, R.id.iv_goods_pic);
            holder.tvGoodsName = (TextView) ViewUtil.findById(view, R.id.tv_goods_name);
            view.setTag(holder);
        } else {
            holder = (MyHolder) view.getTag();
        }
        holder.tvGoodsName.setText(goodsList.get(position).getGoods_title());

        ImageUtil.loadImagView(context, goodsList.get(position).getGoods_image(), holder.goodsPic);
        // A new listener is set on every call, so a recycled row opens the goods it now shows
        // rather than the goods it first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,GoodsDetailActivity.class);
                intent.putExtra("goodsId",goodsList.get(position).getGoods_id());
                Toast.makeText(context,goodsList.get(position).getGoods_id()+"",Toast.LENGTH_SHORT).show();
                context.startActivity(intent);
            }
        });

        return view;
    }

    class MyHolder {
        ImageView goodsPic;
        TextView tvGoodsName;
    }
}
