/*
 * Shows a product's parameters in a ScrollListview and sizes a blank view below it from the screen
 * height and the row count. The GoodsParams comes through a static field set by getInstance.
 * onActivityCreated reads it after onCreateView has bound the list and the blank view. The blank
 * height is computed once, on the blank view's first global layout, after which the listener
 * removes itself.
 */
package com.priritra.dfmeishi.module.shopping.gooddetail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.bean.shopping.GoodsParams;
import com.priritra.dfmeishi.module.adapter.GoodsDetailsParamsAdapter;
import com.priritra.dfmeishi.utils.ViewUtil;
import com.priritra.dfmeishi.widiget.ScrollListview;

public class GoodsParametersFragment extends Fragment {
    private int viewHeight;
    private ScrollListview listview;
    /**
     * Like the image fragment's data, this static field is shared by all instances, and the last
     * getInstance call wins.
     */
    private static GoodsParams param;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_goods_detail_params, null);
        initViews(contentView);

        return contentView;
    }

    public static GoodsParametersFragment getInstance(GoodsParams goodsParams) {
        param = goodsParams;
        return new GoodsParametersFragment();
    }

    private void initViews(View contentView) {
        listview = ViewUtil.findById(contentView, R.id.list_fragment_goods_detail_params);
        view = ViewUtil.findById(contentView, R.id.blank_fragment_detail_params);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (param != null && param.getData() != null) {
            // The adapter is built only when data is present, and otherwise neither the list nor
            // the blank view changes.
            final GoodsDetailsParamsAdapter adapter = new GoodsDetailsParamsAdapter(getContext(), param.getData());
            listview.setAdapter(adapter);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            // The default display's height is in pixels and is the starting amount the layout
            // listener subtracts the rows from.
            final int height = wm.getDefaultDisplay().getHeight();
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout() {
                    Log.e("onGlobalLayout: ", "listview的高度" + listview.getHeight());
                    // For a display height of 1920 and 3 rows: 1920 - 2*145 - 145 - 140 = 1345.
                    // Enough rows would make this negative, so it is kept at zero or above.
                    viewHeight = Math.max(0, height - (adapter.getCount()-1) * 145-145-140);
                    Log.e("onGlobalLayout: ", "viewHeight" + viewHeight);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = viewHeight;
                    view.setLayoutParams(layoutParams);
                    // Removing the listener makes this run only once. Without it, setting the
                    // layout params would trigger another layout pass and another call.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
    }
}
