/*
 * Backs a list view with the name of each entry in one of three lists of a CookbookCategoryData,
 * chosen by type: 1 reads category, 2 reads style and 3 reads main_food. setPopBean swaps the data
 * and the mode together and then asks the view to redraw, so count, item and row text always read
 * the same list.
 */
package com.priritra.dfmeishi.module.adapter.wadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.home.CookbookCategory;

public class GivAdapter extends BaseAdapter {
    Context context;
    CookbookCategory.CookbookCategoryData popBean;
    /**
     * Any value other than 1, 2 or 3 makes getCount report one row and getItem return null, and
     * getView leaves that row's text as it was.
     */
    int type = 1;

    public GivAdapter(CookbookCategory.CookbookCategoryData popBean, Context context,int type) {
        this.popBean = popBean;
        this.context = context;
        this.type=type;
    }

    public void setPopBean(CookbookCategory.CookbookCategoryData newpopBean,int type) {
        // A null bean keeps both the old bean and the old type, but the notify below still runs.
        if (newpopBean!=null){
            this.popBean = newpopBean;
            this.type=type;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (type==1) {
            return popBean.category.size();
        }else if (type==2){
            return popBean.style.size();
        }else if (type==3){
            return popBean.main_food.size();
        }
        return 1;
    }

    @Override
    public Object getItem(int position) {
        if (type==1) {
            return popBean.category.get(position);
        }else if (type==2){
            return popBean.style.get(position);
        }else if (type==3){
            return popBean.main_food.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {

        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only a null convertView inflates a new row and stores its ViewHolder as the tag; a
        // recycled row reuses the stored holder and skips the lookup.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.pop_item, null);
            holder = new ViewHolder();
            holder.pop_tv = (TextView) convertView.findViewById(R.id.pop_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (type==1) {
            holder.pop_tv.setText(popBean.category.get(position).name);
        }else if (type==2){
            holder.pop_tv.setText(popBean.style.get(position).name);
        }else if (type==3){
            holder.pop_tv.setText(popBean.main_food.get(position).name);
        }

        return convertView;
    }

    public class ViewHolder {
        TextView pop_tv;
    }
}
