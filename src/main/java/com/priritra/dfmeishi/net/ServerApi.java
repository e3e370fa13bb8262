/*
 * Wraps HTTP calls made through OkGo as RxJava Observables. Each method picks a request builder,
 * attaches headers and params, then gives getCall two things: a converter that turns the response
 * body into the result type, and an RxAdapter that supplies the Observable. Every method posts
 * except the two-argument getString, which uses GET with no headers. The typed results come from
 * StringConvert, BitmapConvert, FileConvert or an anonymous JsonConvert subclass.
 */
package com.priritra.dfmeishi.net;

import android.graphics.Bitmap;

import com.priritra.lib_netrx.RxAdapter;

import com.priritra.dfmeishi.bean.shopping.Goods;
import com.priritra.dfmeishi.utils.LoggerUtils;
import com.priritra.lib_net.OkGo;
import com.priritra.lib_net.convert.BitmapConvert;
import com.priritra.lib_net.convert.FileConvert;
import com.priritra.lib_net.convert.StringConvert;
import com.priritra.lib_net.model.HttpHeaders;
import com.priritra.lib_net.model.HttpParams;
import com.priritra.lib_net.request.GetRequest;
import com.priritra.lib_net.request.PostRequest;

import java.io.File;
import java.util.List;

import rx.Observable;

public class ServerApi {
    /**
     * 获取字符串模型
     */
    public static Observable<String> getString(String url, HttpHeaders headers, HttpParams params) {
        // Logs the URL and params before sending, and only when params is non-null, so a call with
        // null params goes out without a log line.
        if(null!=params){
            LoggerUtils.e("ServerApi","url:"+url+";;;;params:"+params.toString());
        }

        return OkGo.<String>post(url)
                .headers(headers)
                .params(params)
                .getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * GET counterpart of the method above, chosen by overload when no headers are passed; it logs
     * in the same way.
     */
    public static Observable<String> getString(String url, HttpParams params) {
        if(null!=params){
            LoggerUtils.e("ServerApi","url:"+url+";;;;params:"+params.toString());
        }

        return OkGo.<String>get(url)
                .params(params)
                .getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 获取对象模型
     */
    public static Observable<NetResponse<ServerModel>> getServerModel(String url,
                                                                      HttpHeaders headers, HttpParams params) {
        // The empty braces make an anonymous JsonConvert subclass, so its generic superclass keeps
        // NetResponse<ServerModel> at runtime instead of losing it to erasure.
        return OkGo.<NetResponse<ServerModel>>post(url)
                .headers(headers)
                .params(params)
                .getCall(new JsonConvert<NetResponse<ServerModel>>() {
                }, RxAdapter.<NetResponse<ServerModel>>create());
    }

    /**
     * 获取集合模型
     */
    public static Observable<NetResponse<List<ServerModel>>> getServerListModel(
            String url, HttpHeaders headers, HttpParams params) {
        // Same pattern as getServerModel, with the recorded type widened to a NetResponse holding
        // a List of ServerModel.
        return OkGo.<NetResponse<List<ServerModel>>>post(url)
                .headers(headers)
                .params(params)
                .getCall(new JsonConvert<NetResponse<List<ServerModel>>>() {
                }, RxAdapter.<NetResponse<List<ServerModel>>>create());
    }

    /**
     * 获取图片模型
     */
    public static Observable<Bitmap> getBitmap(String url, HttpHeaders headers, HttpParams params) {
        return OkGo.<Bitmap>post(url)
                .headers(headers)
                .params(params)
                .getCall(BitmapConvert.create(), RxAdapter.<Bitmap>create());
    }

    /**
     * 上传文件
     */
    public static Observable<String> upLoadFile(String url, HttpHeaders headers, HttpParams params, List<File> files) {
        // Every file in the list is attached under the same field name "file", alongside the
        // ordinary params.
        return OkGo.<String>post(url)
                .headers(headers)
                .params(params)
                .addFileParams("file", files)
                .getCall(StringConvert.create(), RxAdapter.<String>create());
    }

    /**
     * 下载文件
     */
    public static Observable<File> downLoadFile(String url, HttpHeaders headers, HttpParams params){
        return OkGo.<File>post(url)
                .headers(headers)
                .params(params)
                .getCall(new FileConvert(), RxAdapter.<File>create());
    }


    /**
     * Decodes the reply straight into Goods, with no NetResponse wrapper around it, through the
     * same anonymous-subclass form of JsonConvert.
     */
    public static Observable<Goods> getGoodsModel(String url, HttpHeaders headers, HttpParams params) {
        return OkGo.<Goods>post(url)
                .headers(headers)
                .params(params)
                .getCall(new JsonConvert<Goods>() {
                }, RxAdapter.<Goods>create());
    }

}
