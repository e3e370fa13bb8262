/*
 * Wraps a MediaPlayer for streaming one audio URL at a time, with three flags working together:
 * prepared, a pending-play request and the player itself. prepare releases any old player, sets up
 * a new one and starts asynchronous preparation. The player's callbacks then notify every
 * registered listener and start playback if play was called earlier. pause, seekTo and getDuration
 * act only once preparation has finished. release clears the player and both flags.
 */
package com.priritra.dfmeishi.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * MediaPlayer for one audio URL. prepare loads it in the background; play before the player is
 * ready starts it as soon as it is.
 */
public class HttpAudioPlayer {

    public interface OnPlayListener {
        void onPrepared(HttpAudioPlayer player);

        void onComplete(HttpAudioPlayer player);

        void onError(HttpAudioPlayer player, Throwable e);
    }

    /**
     * Listeners stay registered for the life of this object, including across prepare and release
     * calls.
     */
    private final List<OnPlayListener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    /**
     * Set by play before preparation finishes and cleared by starting, pause or release.
     */
    private boolean playWhenPrepared;

    public void addOnPlayListener(OnPlayListener listener) {
        listeners.add(listener);
    }

    public void prepare(Context context, String url) {
        // Releasing first drops the old player and resets both flags, so callbacks and flags refer
        // only to the new URL.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // Iterating a copy lets a listener add listeners during the callback without a
                // ConcurrentModificationException.
                for (OnPlayListener listener : new ArrayList<>(listeners)) {
                    listener.onPrepared(HttpAudioPlayer.this);
                }
                // Listeners hear onPrepared before any deferred start happens.
                if (playWhenPrepared) {
                    play();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                for (OnPlayListener listener : new ArrayList<>(listeners)) {
                    listener.onComplete(HttpAudioPlayer.this);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                notifyError(new IOException("MediaPlayer error " + what + "/" + extra));
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            // On a bad URL or data source, the player stays non-null but never becomes prepared; a
            // later play only sets the pending flag.
            notifyError(e);
        }
    }

    private void notifyError(Throwable e) {
        for (OnPlayListener listener : new ArrayList<>(listeners)) {
            listener.onError(this, e);
        }
    }

    public void play() {
        // Before any prepare, or after release, play does nothing.
        if (mediaPlayer == null) {
            return;
        }
        if (prepared) {
            playWhenPrepared = false;
            mediaPlayer.start();
        } else {
            playWhenPrepared = true;
        }
    }

    public void pause() {
        playWhenPrepared = false;
        // Clearing the flag first also cancels a start that is still waiting on preparation.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(int millis) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(millis);
        }
    }

    /**
     * Length in milliseconds; 0 before the audio is prepared.
     */
    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Calling it again after a release only resets the flags.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playWhenPrepared = false;
    }
}
