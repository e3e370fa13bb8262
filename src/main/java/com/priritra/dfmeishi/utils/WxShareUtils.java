/*
 * Sends a web page link with a title, description and thumbnail to WeChat through its open SDK,
 * choosing chat or timeline by the type argument.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.priritra.dfmeishi.config.EasteatKey;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {
    public static void shareWeb(Context context, String url, String title, String body, Bitmap requestnailImg, int type) {
        // A null thumbnail is only logged; the message is still built and sent.
        if (requestnailImg == null) {
            Log.d("XXX", "11111111111111111");
        }

        // A new API handle is created for each share, using the app ID from the config. If WeChat
        // is not installed, a tip is shown and nothing is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, EasteatKey.WECHAT_APP_ID);
        if (!api.isWXAppInstalled()) {
            Tip.showTip(context, "您还没有安装微信");
            return;
        }
        //初始化WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = body;

        msg.setThumbImage(requestnailImg);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;

        // Only 1 selects a chat; any other value, including the 2 that the share dialog passes,
        // posts to the timeline.
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;//微信好友
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//微信朋友圈
        }

        api.sendReq(req);
    }
}
