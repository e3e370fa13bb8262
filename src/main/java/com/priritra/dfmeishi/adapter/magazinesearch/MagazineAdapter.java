package com.priritra.dfmeishi.adapter.magazinesearch;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.MagazineSearchBean;

import e.d.a.c.a.BaseQuickAdapter;

/**
 * Magazine search results: the magazine's name and the article title, with every occurrence of
 * the search keyword in red. The e-book list's MagazineAdapter (com.priritra.dfmeishi.adapter)
 * shows MagazineMoreBean issues instead, so this one of the same name lives apart.
 */
public class MagazineAdapter extends BaseQuickAdapter<MagazineSearchBean.DataBean.MagazineListBean, BaseViewHolder> {

    private String searchKeyword = "";

    public MagazineAdapter() {
        super(R.layout.adapter_magazine_search);
    }

    public void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword == null ? "" : keyword;
    }

    @Override
    protected void convert(BaseViewHolder holder, MagazineSearchBean.DataBean.MagazineListBean item) {
        holder.setText(R.id.tv_magazine_title, highlight(item.getTitle()));
        holder.setText(R.id.tv_magazine_name, highlight(item.getName()));
    }

    private CharSequence highlight(String text) {
        if (text == null) {
            return "";
        }
        if (TextUtils.isEmpty(searchKeyword)) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        int from = text.indexOf(searchKeyword);
        while (from >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#E60039")), from, from + searchKeyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = text.indexOf(searchKeyword, from + searchKeyword.length());
        }
        return span;
    }
}
