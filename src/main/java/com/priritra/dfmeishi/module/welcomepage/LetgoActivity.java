/*
 * Splash screen: shows the activity_letgo layout, then after two seconds a Timer task opens
 * WelcomeActivity and finishes this screen so it leaves the back stack.
 */
package com.priritra.dfmeishi.module.welcomepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.WelcomeActivity;

import java.util.Timer;
import java.util.TimerTask;

public class LetgoActivity extends Activity {
    ImageView gif_img;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letgo);
        gif_img = (ImageView) findViewById(R.id.gif_img);
        timer = new Timer();
        // The task runs on the Timer's own background thread, not the main thread, and starts once
        // after a delay of 2000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(LetgoActivity.this, WelcomeActivity.class);
                LetgoActivity.this.startActivity(intent);
                LetgoActivity.this.finish();
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        // Cancelling drops the pending task, so leaving before the delay ends never opens
        // WelcomeActivity.
        timer.cancel();
        super.onDestroy();
    }

}
