// Stand-in for the qding audiorecorder module (not served): com.qding.community.audiorecorder.Mp3Recorder. The real
// one encodes MP3 with native LAME; this one records the microphone to the given file with MediaRecorder (AMR) and
// keeps the current input level in "volumn" (0..23 as text, read by the app's level icons) while recording.
package com.qding.community.audiorecorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class Mp3Recorder {

    public String volumn;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;

    private final Runnable levelTask = new Runnable() {
        @Override
        public void run() {
            MediaRecorder r = recorder;
            if (r == null) {
                return;
            }
            try {
                volumn = String.valueOf(r.getMaxAmplitude() / 1366);
            } catch (RuntimeException e) {
                volumn = "0";
            }
            handler.postDelayed(this, 100);
        }
    };

    public Mp3Recorder(Context context) {
    }

    public void startRecording(String path) throws IOException {
        if (recorder != null) {
            throw new IllegalStateException("already recording");
        }
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            r.setOutputFile(path);
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            throw e;
        }
        recorder = r;
        volumn = "0";
        handler.post(levelTask);
    }

    public void stopRecording() throws IOException {
        MediaRecorder r = recorder;
        recorder = null;
        handler.removeCallbacks(levelTask);
        if (r == null) {
            return;
        }
        try {
            r.stop();
        } catch (RuntimeException e) {
            throw new IOException("recording stopped without data", e);
        } finally {
            r.release();
        }
    }
}
