/*
 * Fills the screen with the stretched splash image. After 1000 ms it starts the game screen and
 * finishes itself, so Back from the game does not return here.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.jyxcl.aligames.R;

/**
 * Shows the splash placeholder for a moment, then starts AppActivity and finishes.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView splash = new ImageView(this);
        splash.setImageResource(R.drawable.splash);
        splash.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(splash);
        // new Handler() binds to the current thread's looper, here the main thread. AppStartTest
        // advances that looper by 1000 ms to fire this task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, AppActivity.class));
                SplashActivity.this.finish();
            }
        }, 1000);
    }
}
