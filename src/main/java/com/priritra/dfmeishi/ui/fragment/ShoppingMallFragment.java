package com.priritra.dfmeishi.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.priritra.dfmeishi.config.EasteatConfig;
import com.priritra.dfmeishi.mvp.presenter.RequestPresenter;
import com.priritra.dfmeishi.ui.inspiration.AiHistoryActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.utils.SpUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The third tab of MainActivity (tag "IFragment", nav_target "inspiration"): menu inspiration. The
 * user names a dish or an ingredient, the server answers with an HTML note (dishes, steps, common
 * mistakes against the right way) that is shown here and kept in the user's history
 * (AiHistoryActivity). Asking needs a logged-in user. formatHtml prepares such a note for display,
 * here and in the history.
 */
public class ShoppingMallFragment extends TabFragment<ShoppingMallFragment.InspirationPresenter> {

    private static final Pattern BODY = Pattern.compile("(?is)<body[^>]*>(.*)</body>");
    private static final Pattern SCRIPT = Pattern.compile("(?is)<script[^>]*>.*?</script>");
    private static final Pattern FENCE_START = Pattern.compile("(?is)^```[a-z]*\\s*");
    private static final Pattern FENCE_END = Pattern.compile("(?s)\\s*```$");

    public EditText foodInput;
    public TextView resultTitle;
    public WebView resultView;

    public static ShoppingMallFragment newInstance() {
        return new ShoppingMallFragment();
    }

    /**
     * The body of a note ready to be put into a page: "" for none; a fenced block (```html ... ```)
     * unwrapped, a whole document cut down to what its body holds, scripts removed.
     */
    public static String formatHtml(String body) {
        if (body == null) {
            return "";
        }
        String html = body.trim();
        html = FENCE_START.matcher(html).replaceFirst("");
        html = FENCE_END.matcher(html).replaceFirst("");
        Matcher inner = BODY.matcher(html);
        if (inner.find()) {
            html = inner.group(1);
        }
        html = SCRIPT.matcher(html).replaceAll("");
        return html.trim();
    }

    @Override
    protected InspirationPresenter createPresenter() {
        return new InspirationPresenter(this);
    }

    @Override
    protected String title() {
        return "灵感";
    }

    @Override
    protected void loadData() {
        loaded();
        if (foodInput != null) {
            return;
        }
        LinearLayout ask = section("今天做什么菜？");
        foodInput = new EditText(requireContext());
        foodInput.setHint("输入菜品或食材，如：红烧肉");
        foodInput.setSingleLine(true);
        ask.addView(foodInput);
        row(ask, "生成灵感", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ask();
            }
        });
        row(ask, "历史记录", null, loginOpener(AiHistoryActivity.class, null));

        LinearLayout result = section("灵感");
        resultTitle = text("", 15, Color.parseColor("#1D1D1D"));
        result.addView(resultTitle);
        resultView = new WebView(requireContext());
        resultView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(400)));
        resultView.setVisibility(View.GONE);
        result.addView(resultView);
    }

    /** Sends the dish asked for; an empty field or a guest sends nothing. */
    public void ask() {
        String food = foodInput.getText().toString().trim();
        if (TextUtils.isEmpty(food)) {
            showMessage("请输入菜品或食材");
            return;
        }
        if (!SpUtils.isLogin()) {
            open(LoginActivity.class, null);
            return;
        }
        refreshLayout.setRefreshing(true);
        presenter.generate(food);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void onInspiration(JsonObject answer) {
        JsonElement code = answer.get("code");
        if (code != null && code.getAsInt() == 1000) {
            loaded();
            open(LoginActivity.class, null);
            return;
        }
        JsonElement data = answer.get("data");
        if (code == null || code.getAsInt() != 1 || data == null || !data.isJsonObject()) {
            JsonElement msg = answer.get("msg");
            showMessage(msg == null ? "生成失败" : msg.getAsString());
            return;
        }
        loaded();
        JsonObject note = data.getAsJsonObject();
        resultTitle.setText(note.has("title") ? note.get("title").getAsString() : "");
        String html = formatHtml(note.has("body") ? note.get("body").getAsString() : null);
        resultView.setVisibility(View.VISIBLE);
        resultView.loadDataWithBaseURL(null,
                "<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>",
                "text/html", "UTF-8", null);
    }

    public static class InspirationPresenter extends RequestPresenter<ShoppingMallFragment> {

        public static final String GENERATE = EasteatConfig.SERVERURL + "home/inspiration/generate";

        public InspirationPresenter(ShoppingMallFragment view) {
            super(view);
        }

        public void generate(String food) {
            com.priritra.lib_net.model.HttpParams params = tokenParams();
            params.put("food_input", food);
            post(GENERATE, params, JsonObject.class, view::onInspiration);
        }

        @Override
        protected void onFailure(String msg) {
            view.showMessage(msg);
        }
    }
}
