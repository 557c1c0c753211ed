/*
 * Entry screen that goes full screen and immersive, then shows the SDK's privacy prompt through
 * Sdk.showPrivace. Accepting opens SplashActivity after an 800 ms delay and closes this activity;
 * refusing just closes it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.jyxcluc.BaseCallBack;
import com.jyxcluc.Sdk;

import java.lang.reflect.Field;

public class ProtocolActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // The decor flags are applied only if the reflective lookup of
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY succeeds; that flag is already in uiOptions, so OR-ing
        // it in again changes nothing.
        try {
            Field field = View.class.getDeclaredField("SYSTEM_UI_FLAG_IMMERSIVE_STICKY");
            uiOptions |= field.getInt(null);
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        Sdk.getInstance().showPrivace(this, new BaseCallBack() {
            @Override
            public void onSuccess(Object... objects) {
                // new Handler() binds to the calling thread's Looper, so onSuccess must run on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ProtocolActivity.this,SplashActivity.class);
                        ProtocolActivity.this.startActivity(intent);
                        // Finishing takes this screen off the back stack, so Back from the splash
                        // does not return to the privacy prompt.
                        ProtocolActivity.this.finish();
                    }
                }, 800);
            }
            @Override
            public void onFailed(Object... objects) {
                ProtocolActivity.this.finish();
            }
        });


    }
}
