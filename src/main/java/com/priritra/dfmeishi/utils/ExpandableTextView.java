/*
 * Shows text folded to maxLine lines, with a button that expands or folds it; the button appears
 * only when the laid-out text needs more lines. The line count is known only after the inner text
 * view has a width. So setText stores the text and returns early while the width is zero, and a
 * one-shot global layout listener calls setText again with the stored text once a width exists.
 * The expanded flag records which state the button currently offers.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritra.dfmeishi.R;

public class ExpandableTextView extends LinearLayout {
    public TextView contentView;//内容文本显示
    public TextView expandButton;//展开收起按钮
    public CharSequence text;
    public boolean expanded;
    public int maxLine = 4;//默认展开&收缩的行数

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        //加载内部布局
        LayoutInflater.from(context)
                .inflate(R.layout.view_expandable, this);
        //找到对应控件
        contentView = findViewById(R.id.tv_content);
        expandButton = findViewById(R.id.v_expansion);

        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int width = contentView.getWidth();//设置文本前 获取宽度
                        if (width == 0) {//为0可能是还未measure
                            return;
                        }
                        contentView.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);//结束监听
                        setText(text);//重新设置文本
                    }
                });

        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand();//触发点击&调用
            }
        });
        //默认隐藏展开按钮
        expandButton.setVisibility(GONE);
    }

    /**
     * Flips between showing every line and folding back to maxLine; setText resets the flag to
     * false whenever it folds.
     */
    public final void toggleExpand() {
        expanded = !expanded;

        if (expanded) {
            expandButton.setText("收起");//修改按钮文本
            contentView.setMaxLines(Integer.MAX_VALUE);//文本最大行数设置为无穷大
        } else {
            expandButton.setText("全文");//修改按钮文本
            contentView.setMaxLines(maxLine);//文本最大行数设置为收缩时的默认行数
        }
    }


    /**
     * Re-runs setText so the new limit is applied to the current text and the button visibility is
     * recomputed.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        setText(text);
    }

    /**
     * 设置文本内容
     */
    public void setText(CharSequence text) {
        this.text = text;
        int width = contentView.getWidth();//获取当前宽度

        // A zero width means no layout yet, and the listener will call back. Otherwise the limit
        // is lifted before the text is set, so getLineCount reports every wrapped line rather than
        // the previous fold. For example, with maxLine 4, text wrapping to 6 lines shows the
        // button and folds to 4 lines, while 3 lines hides the button.
        if (width == 0) {
            //未测量 会在其他地方刷新
            return;
        }
        //设置最大值
        contentView.setMaxLines(Integer.MAX_VALUE);
        //显示完整文本
        contentView.setText(this.text);
        //判断行数并修改文本最大行数
        if (contentView.getLineCount() > maxLine) {
            //文本超过默认值
            //显示按钮
            expandButton.setVisibility(VISIBLE);
            //修改按钮文本
            expandButton.setText("全文");
            //设置文本最大显示行数
            contentView.setMaxLines(maxLine);
            //变量记录当前状态
            expanded = false;
        } else {
            //文本在默认值以内
            expandButton.setVisibility(GONE);
        }
    }
}
