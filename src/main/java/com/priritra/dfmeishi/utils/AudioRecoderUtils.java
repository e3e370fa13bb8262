/*
 * startRecord sets up a MediaRecorder for AMR narrowband into a new time-stamped file. It also
 * starts updateStatus, which reposts itself on the main looper every 100 ms and reports the level
 * and elapsed time. stopRecord removes that callback, stops and releases the recorder, then
 * deletes the file or reports it through onStop. A non-null mediaRecorder means a recording is
 * running, so only one runs at a time.
 */
package com.priritra.dfmeishi.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to an AMR file under the app's external files (or cache) folder and
 * reports the level and duration while it runs.
 */
public class AudioRecoderUtils {

    public interface OnAudioStatusUpdateListener {
        /**
         * db: sound level in decibels, time: milliseconds since the start.
         */
        void onUpdate(double db, long time);

        void onStop(String filePath);
    }

    private static final int UPDATE_INTERVAL = 100;

    /**
     * The main looper makes every onUpdate run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String folderPath;
    private MediaRecorder mediaRecorder;
    private String filePath;
    private long startTime;
    private OnAudioStatusUpdateListener listener;

    private final Runnable updateStatus = new Runnable() {
        @Override
        public void run() {
            // A run that finds no recorder neither reports nor reposts, which ends the loop.
            if (mediaRecorder == null) {
                return;
            }
            // getMaxAmplitude gives the peak since its last call, from 0 to 32767.
            double ratio = mediaRecorder.getMaxAmplitude();
            // Decibels relative to amplitude 1: a peak of 100 gives 40 and 32767 gives about 90.
            // Values of 0 or 1 give 0, so log10 never sees 0.
            double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
            if (listener != null) {
                listener.onUpdate(db, System.currentTimeMillis() - startTime);
            }
            handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    public AudioRecoderUtils() {
        // getExternalFilesDir returns null when shared storage is unavailable, and the cache
        // folder is used instead.
        File dir = EastEatApplication.getAppContext().getExternalFilesDir("record");
        if (dir == null) {
            dir = new File(EastEatApplication.getAppContext().getCacheDir(), "record");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        folderPath = dir.getPath();
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // A start during a recording is ignored, so the first file is kept.
        if (mediaRecorder != null) {
            return;
        }
        filePath = folderPath + File.separator + System.currentTimeMillis() + ".amr";
        mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder, file, prepare,
            // start. Any other order throws IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Elapsed times count from after start has returned.
            startTime = System.currentTimeMillis();
            handler.post(updateStatus);
        } catch (IOException | RuntimeException e) {
            LoggerUtils.e("AudioRecoderUtils", "startRecord: " + e.getMessage());
            mediaRecorder.release();
            mediaRecorder = null;
            filePath = null;
        }
    }

    /**
     * Ends the recording and reports the file; returns its length in milliseconds (0 when nothing
     * was recording or no audio was captured).
     */
    public long stopRecord() {
        if (mediaRecorder == null) {
            return 0;
        }
        handler.removeCallbacks(updateStatus);
        // The duration is measured before stop, which may take time.
        long duration = System.currentTimeMillis() - startTime;
        boolean recorded = true;
        try {
            // MediaRecorder.stop throws RuntimeException when no valid audio was captured, for
            // example when stopped right after start.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            LoggerUtils.e("AudioRecoderUtils", "stopRecord: " + e.getMessage());
            recorded = false;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        if (!recorded) {
            // Such a file holds no usable audio, so it is deleted and 0 is returned without
            // onStop.
            new File(filePath).delete();
            filePath = null;
            return 0;
        }
        if (listener != null) {
            listener.onStop(filePath);
        }
        return duration;
    }
}
