/*
 * Builds a small centred HTML error page from a title and a message, then loads it into a WebView
 * or returns it as a string. The message comes from a WebView error or from an HTTP status.
 */
package com.priritra.dfmeishi.base;

import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Local error page for a WebView whose main page failed to load.
 */
public class WebErrorHelper {

    public static void showErrorPage(WebView view, int errorCode, String description, String failingUrl) {
        String reason = TextUtils.isEmpty(description) ? "网络连接失败" : description;
        // The failing URL is given as the history URL of the loaded data page.
        view.loadDataWithBaseURL(null, buildHtml("页面加载失败", reason + " (" + errorCode + ")"),
                "text/html", "utf-8", failingUrl);
    }

    public static String getErrorHtml(int statusCode) {
        String reason;
        // Only 404 has its own text; 500 and above read as server errors, and any other code, such
        // as 403, gets the generic text.
        if (statusCode == 404) {
            reason = "页面不存在";
        } else if (statusCode >= 500) {
            reason = "服务器繁忙，请稍后再试";
        } else {
            reason = "请求出错";
        }
        return buildHtml("页面加载失败", reason + " (HTTP " + statusCode + ")");
    }

    private static String buildHtml(String title, String message) {
        // Both strings are HTML-escaped, so a description containing < or & shows as text rather
        // than markup.
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>"
                + "<body style=\"text-align:center;padding-top:40%;color:#999999;\">"
                + "<h3>" + TextUtils.htmlEncode(title) + "</h3>"
                + "<p>" + TextUtils.htmlEncode(message) + "</p>"
                + "</body></html>";
    }
}
