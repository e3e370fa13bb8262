/*
 * Binds a list of famous-person beans to ListView rows that show an avatar, name, summary, badge
 * icons and a grade header. Each row compares its grade with the row before it and shows the
 * header only where the grade changes. The list should therefore be ordered by grade, because
 * equal grades that are not adjacent would each start a new header.
 */
package com.priritra.dfmeishi.extra;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.ImageUtil;

import java.util.List;

public class FamousAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Row data read by position; getCount treats null as empty, while getItem and getView read it
     * directly.
     */
    private List<Famous.DataBean> comments;

    public FamousAdapter(Activity activity, List<Famous.DataBean> comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Famous.DataBean getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Famous.DataBean dataBean = comments.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.famous_item, null);
            holder = new ViewHolder();

            holder.tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
            holder.iv_avator = (ImageView) convertView.findViewById(R.id.iv_avator);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_summery = (TextView) convertView.findViewById(R.id.tv_summery);
            holder.iv_zuan = (ImageView) convertView.findViewById(R.id.iv_zuan);
            holder.iv_mao = (ImageView) convertView.findViewById(R.id.iv_mao);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Show the grade header only on the first item of each grade group
        String grade = "";
        // Row 0 compares against the empty string, so it gets a header unless its own grade is
        // empty.
        if (position != 0) {
            grade = comments.get(position - 1).getGrade();
        }
        String grade1 = dataBean.getGrade();
        // Example: grades 9, 9, 8 give a header on rows 0 and 2 only.
        if (!grade1.equals(grade)) {
            // The header names this group's grade, as the artist list (YiShuJiaListAdapter) does.
            holder.tv_grade.setText(title(grade1));
            holder.tv_grade.setVisibility(View.VISIBLE);
        } else {
            holder.tv_grade.setVisibility(View.GONE);
        }

        int user_type = dataBean.getUser_type();
        // User type 5 shows both badge icons, and every other type shows only iv_zuan. Both
        // branches set both icons because rows are reused.
        if (user_type == 5) {
            holder.iv_mao.setVisibility(View.VISIBLE);
            holder.iv_zuan.setVisibility(View.VISIBLE);
        } else  {
            holder.iv_zuan.setVisibility(View.VISIBLE);
            holder.iv_mao.setVisibility(View.GONE);
        }
        ImageUtil.loadCircleImageView(activity, dataBean.getHeadpic(), holder.iv_avator, R.mipmap.default_potrait);
        holder.tv_name.setText(dataBean.getUsername());
        holder.tv_summery.setText(dataBean.getSummary());
        return convertView;
    }

    /**
     * Maps the grade strings "9" down to "1" to a header title, with "1" to "4" sharing one title;
     * any other grade yields empty header text. Cases match the exact string, so a value such as
     * "09" falls to the default.
     */
    private static String title(String grade) {
        switch (grade) {
            case "9": return "功勋烹饪艺术家";
            case "8": return "最受瞩目烹饪艺术家";
            case "7": return "烹饪艺术家";
            case "6": return "最受瞩目青年烹饪艺术家";
            case "5": return "青年烹饪艺术家";
            case "4": case "3": case "2": case "1": return "烹饪艺术家之星";
            default: return "";
        }
    }

    /**
     * Holds a row's views; it is stored as the row's tag when the row is inflated.
     */
    class ViewHolder {
        private TextView tv_grade, tv_name, tv_summery;
        private ImageView iv_avator, iv_zuan, iv_mao;
    }


}
