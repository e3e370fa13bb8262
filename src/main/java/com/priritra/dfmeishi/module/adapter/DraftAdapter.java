/*
 * Fills a ListView with saved drafts, one row per CaseAndCaipuDBClass showing a type tag and the
 * draft's name. getView reuses convertView when it is given one. The looked-up views are kept in a
 * Holder stored as the view's tag, so each row view finds them only once.
 */
package com.priritra.dfmeishi.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.publish.CaseAndCaipuDBClass;
import com.priritra.dfmeishi.utils.ViewUtil;

import java.util.List;

public class DraftAdapter extends BaseAdapter {
    private List<CaseAndCaipuDBClass> data ;
    private Context context;

    public DraftAdapter(List<CaseAndCaipuDBClass> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data==null?0:data.size();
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
        Holder holder;
        if (convertView==null){
            convertView=View.inflate(context, R.layout.activity_draft_item,null);
            holder = new Holder();
            holder.tv = ViewUtil.findById(convertView, R.id.tv_activity_draft_item_content);
            holder.fullLine = ViewUtil.findById(convertView, R.id.full_line);
            holder.tvTag = ViewUtil.findById(convertView, R.id.tv_activity_draft_item_tag);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        // Type 1 and type 0 each set their own tag text. Any other type sets none, so a recycled
        // row keeps the tag of the draft it showed before.
        if(data.get(position).getType()==1){
            holder.tvTag.setText("菜谱");
        }else if(data.get(position).getType()==0){
            holder.tvTag.setText("案例");
        }
        holder.tv.setText(data.get(position).getName());
        // The full-width line shows only under the last row; the other rows set it to GONE so
        // reused views drop it.
        if(position==data.size()-1){
            holder.fullLine.setVisibility(View.VISIBLE);
        }else{
            holder.fullLine.setVisibility(View.GONE);
        }

        return convertView;
    }
    static class Holder{
        TextView tv;
        TextView tvTag;
        View fullLine;
    }
}
