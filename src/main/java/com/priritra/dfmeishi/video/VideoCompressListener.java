/*
 * Callback reporting a compression failure message, integer progress, or success with output,
 * screenshot and time.
 */
package com.priritra.dfmeishi.video;

public interface VideoCompressListener {
    void onFail(String msg);

    void onProgress(int progress);

    void onSuccess(String videoOutput, String screenShoot, long time);
}
