package com.priritra.dfmeishi.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priritra.dfmeishi.base.BasePresenter;
import com.priritra.dfmeishi.base.BaseView;
import com.priritra.dfmeishi.utils.ImageLoader;
import com.priritra.dfmeishi.utils.Navigator;
import com.priritra.dfmeishi.utils.SpUtils;
import com.priritra.dfmeishi.utils.ToastUtils2;

/**
 * Base of MainActivity's five tab fragments: a pull-to-refresh page with the tab's title on top and
 * its sections below, built in code. The presenter is made when the view is, asked for the content
 * (loadData) then and on every pull, and detached with the view.
 */
public abstract class TabFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P presenter;
    protected SwipeRefreshLayout refreshLayout;
    /** The sections of the page; fillers clear and refill it. */
    protected LinearLayout content;
    /** Shows the last failure; hidden once content arrives. */
    protected TextView messageText;

    protected abstract P createPresenter();

    protected abstract String title();

    /** Asks the server for what the tab shows. */
    protected abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshLayout = new SwipeRefreshLayout(requireContext());
        NestedScrollView scrollView = new NestedScrollView(requireContext());
        LinearLayout page = new LinearLayout(requireContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(dp(12), dp(12), dp(12), dp(12));

        TextView titleView = text(title(), 20, Color.parseColor("#1D1D1D"));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        page.addView(titleView);
        messageText = text("", 13, Color.parseColor("#E92354"));
        messageText.setVisibility(View.GONE);
        page.addView(messageText);
        content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        page.addView(content);

        scrollView.addView(page);
        refreshLayout.addView(scrollView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        return refreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        loadData();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroyView();
    }

    /** A failed request: the spinner stops, the message shows on the page and as a toast. */
    public void showMessage(String message) {
        loaded();
        if (messageText == null) {
            return;
        }
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
        ToastUtils2.show(getContext(), message);
    }

    /** An answer arrived: the spinner stops and an earlier failure message goes. */
    protected void loaded() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (messageText != null) {
            messageText.setVisibility(View.GONE);
        }
    }

    /** A section: its heading and a column to put rows in, appended to the page. */
    protected LinearLayout section(String heading) {
        TextView head = text(heading, 16, Color.parseColor("#333333"));
        head.setTypeface(Typeface.DEFAULT_BOLD);
        head.setPadding(0, dp(14), 0, dp(4));
        content.addView(head);
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        content.addView(column);
        return column;
    }

    /** A tappable row (title, optional second line) in the column; a null listener leaves it plain. */
    protected LinearLayout row(LinearLayout column, String title, String detail, View.OnClickListener listener) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(0, dp(8), 0, dp(8));
        row.addView(text(title, 15, Color.parseColor("#1D1D1D")));
        if (!TextUtils.isEmpty(detail)) {
            row.addView(text(detail, 12, Color.parseColor("#999999")));
        }
        if (listener != null) {
            row.setOnClickListener(listener);
        }
        column.addView(row);
        return row;
    }

    /** A picture from a URL (banner, cover) in the column. */
    protected ImageView picture(LinearLayout column, String url, View.OnClickListener listener) {
        ImageView image = new ImageView(requireContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(140)));
        ImageLoader.Companion.loadImage(requireContext(), url, image);
        if (listener != null) {
            image.setOnClickListener(listener);
        }
        column.addView(image);
        return image;
    }

    /** Opens a screen with the extras given (may be null). */
    protected void open(Class<?> screen, Bundle extras) {
        Navigator.Companion.startActivity(getActivity(), screen, false, extras);
    }

    /** A listener that opens the screen with the extras. */
    protected View.OnClickListener opener(final Class<?> screen, final Bundle extras) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(screen, extras);
            }
        };
    }

    /** Like opener, but a guest is sent to the login screen instead. */
    protected View.OnClickListener loginOpener(final Class<?> screen, final Bundle extras) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SpUtils.isLogin()) {
                    open(screen, extras);
                } else {
                    open(com.priritra.dfmeishi.ui.mine.LoginActivity.class, null);
                }
            }
        };
    }

    protected TextView text(String value, int sp, int color) {
        TextView view = new TextView(requireContext());
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
