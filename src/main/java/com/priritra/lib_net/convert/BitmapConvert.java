/*
 * Reads the whole body into memory and hands the bytes to BitmapFactory, which yields null for
 * data it cannot decode; the response is closed afterwards even when reading fails, and a missing
 * body yields null.
 */
package com.priritra.lib_net.convert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The response body decoded as an image; null when the body is no image.
 */
public class BitmapConvert implements Converter<Bitmap> {

    public static BitmapConvert create() {
        return new BitmapConvert();
    }

    @Override
    public Bitmap convertSuccess(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            byte[] bytes = body.bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } finally {
            response.close();
        }
    }
}
