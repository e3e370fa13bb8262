/*
 * Lists a goods item's attributes as name/value rows in a ListView. Row 0 is the category row,
 * joining getName_1() and getName_2(). Rows 1 to n show the params entries, shifted by one. The
 * last row shows a full-width divider, and every other row shows the margin divider. getItem and
 * getItemId return constants, so callers get no data through them.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.GoodsParams;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

public class GoodsDetailsParamsAdapter extends BaseAdapter {
    private final GoodsParams.DataBean data;
    private final Context context;

    public GoodsDetailsParamsAdapter(Context context, GoodsParams.DataBean data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // One row per param plus one for the category; with null params only the category row
        // remains, and with 3 params there are 4 rows.
        return data.getParams() != null ? data.getParams().size() + 1 : 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParamsHolder paramsHolder;
        if (convertView == null) {
            // Inflated with no parent, so the row's root layout params are not resolved against
            // the list.
            convertView = View.inflate(context, R.layout.fragment_goods_details_params_item, null);
            paramsHolder = new ParamsHolder();
            paramsHolder.tvName = (TextView) ViewUtil.findById(convertView, R.id.tv_fragment_goods_detail_name);
            paramsHolder.tvValue = (TextView) ViewUtil.findById(convertView, R.id.tv_fragment_goods_detail_value);
            paramsHolder.fullLine = ViewUtil.findById(convertView, R.id.full_line);
            paramsHolder.marginLine = ViewUtil.findById(convertView, R.id.margin_line);
            convertView.setTag(paramsHolder);
        } else {
            paramsHolder = (ParamsHolder) convertView.getTag();
        }
        //设置商品的分类数据
        if (position == 0) {
            paramsHolder.tvName.setText("商品类型");
            // The two category names are joined by two spaces.
            paramsHolder.tvValue.setText(data.getCategory().getName_1() + "  " + data.getCategory().getName_2());

        } else {
            //设置商品的参数相关数据
            List<GoodsParams.DataBean.ParamsBean> params = data.getParams();
            // Row positions are offset by one for the category row, so row 1 shows params index 0.
            paramsHolder.tvName.setText(params.get(position - 1).getName());
            paramsHolder.tvValue.setText(data.getParams().get(position - 1).getValue());
        }


        // With 4 rows only row 3 gets fullLine; both visibilities are set on each bind because
        // recycled rows keep old state.
        if (position == getCount() - 1) {
            paramsHolder.fullLine.setVisibility(View.VISIBLE);
            paramsHolder.marginLine.setVisibility(View.GONE);
        } else {
            paramsHolder.marginLine.setVisibility(View.VISIBLE);
            paramsHolder.fullLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ParamsHolder {
        TextView tvName;
        TextView tvValue;
        View fullLine;
        View marginLine;
    }
}
