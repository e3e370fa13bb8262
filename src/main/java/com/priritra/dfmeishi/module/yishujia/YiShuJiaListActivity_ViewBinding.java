/*
 * Connects YiShuJiaListActivity's view fields and click handler to the inflated layout for
 * ButterKnife.bind. The constructor looks up each view by id into the activity's fields, and four
 * views get click listeners that forward to onViewClicked. unbind must follow the constructor
 * exactly once: it clears those fields and listeners and then the target, so a second call throws.
 */
package com.priritra.dfmeishi.module.yishujia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.CountScrollView;

public class YiShuJiaListActivity_ViewBinding<T extends YiShuJiaListActivity> implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, which is how a repeat call is
     * detected.
     */
    protected T target;

    /**
     * The clickable views are kept here so unbind can remove their listeners.
     */
    private View shaixuanTvClickView;
    private View shaixuanHeadTvClickView;
    private View shenqingImgClickView;
    private View finishRlClickView;


    @UiThread
    public YiShuJiaListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the description string names the field in that error.
        target.yishujialistRv = Utils.findRequiredViewAsType(source, R.id.yishujialist_rv, "field 'yishujialistRv'", RecyclerView.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
        View view;
        // For clickable views the view is looked up first, then cast into the field and given a
        // listener that debounces rapid repeated clicks before calling onViewClicked.
        view = Utils.findRequiredView(source, R.id.shaixuan_tv, "field 'shaixuanTv' and method 'onViewClicked'");
        target.shaixuanTv = Utils.castView(view, R.id.shaixuan_tv, "field 'shaixuanTv'", TextView.class);
        shaixuanTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.shaixuanRl = Utils.findRequiredViewAsType(source, R.id.shaixuan_rl, "field 'shaixuanRl'", RelativeLayout.class);
        target.yishujiaOnsl = Utils.findRequiredViewAsType(source, R.id.yishujia_onsl, "field 'yishujiaOnsl'", CountScrollView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
        target.yishujiaHead = Utils.findRequiredViewAsType(source, R.id.yishujia_head, "field 'yishujiaHead'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shaixuan_head_tv, "field 'shaixuanHeadTv' and method 'onViewClicked'");
        target.shaixuanHeadTv = Utils.castView(view, R.id.shaixuan_head_tv, "field 'shaixuanHeadTv'", TextView.class);
        shaixuanHeadTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.shaixuanHeadRl = Utils.findRequiredViewAsType(source, R.id.shaixuan_head_rl, "field 'shaixuanHeadRl'", RelativeLayout.class);
        target.yishujiaHeadShaixuan = Utils.findRequiredViewAsType(source, R.id.yishujia_head_shaixuan, "field 'yishujiaHeadShaixuan'", RelativeLayout.class);
        target.shaixuanhRl = Utils.findRequiredViewAsType(source, R.id.shaixuanh_rl, "field 'shaixuanhRl'", RelativeLayout.class);
        target.yishujialistSrl = Utils.findRequiredViewAsType(source, R.id.yishujialistSrl, "field 'yishujialistSrl'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.shenqing_img, "field 'shenqingImg' and method 'onViewClicked'");
        target.shenqingImg = Utils.castView(view, R.id.shenqing_img, "field 'shenqingImg'", ImageView.class);
        shenqingImgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.yishujiaTitle = Utils.findRequiredViewAsType(source, R.id.yishujia_title, "field 'yishujiaTitle'", TextView.class);
        target.yishujiaTitleHead = Utils.findRequiredViewAsType(source, R.id.yishujia_title_head, "field 'yishujiaTitleHead'", TextView.class);
        view = Utils.findRequiredView(source, R.id.finish_rl, "field 'finishRl' and method 'onViewClicked'");
        target.finishRl = Utils.castView(view, R.id.finish_rl, "field 'finishRl'", RelativeLayout.class);
        finishRlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.finishImg = Utils.findRequiredViewAsType(source, R.id.finish_img, "field 'finishImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or a call after clearing, fails here instead of touching null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.yishujialistRv = null;
        target.headImg = null;
        target.shaixuanTv = null;
        target.shaixuanRl = null;
        target.yishujiaOnsl = null;
        target.searchEt = null;
        target.yishujiaHead = null;
        target.shaixuanHeadTv = null;
        target.shaixuanHeadRl = null;
        target.yishujiaHeadShaixuan = null;
        target.shaixuanhRl = null;
        target.yishujialistSrl = null;
        target.shenqingImg = null;
        target.yishujiaTitle = null;
        target.yishujiaTitleHead = null;
        target.finishRl = null;
        target.finishImg = null;


        // Listeners are removed so the views no longer hold a reference back to the activity.
        shaixuanTvClickView.setOnClickListener(null);
        shaixuanTvClickView = null;

        shaixuanHeadTvClickView.setOnClickListener(null);
        shaixuanHeadTvClickView = null;

        shenqingImgClickView.setOnClickListener(null);
        shenqingImgClickView = null;

        finishRlClickView.setOnClickListener(null);
        finishRlClickView = null;


        this.target = null;
    }
}
