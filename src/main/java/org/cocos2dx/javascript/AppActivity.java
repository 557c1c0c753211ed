/*
 * Sets up the game screen: it publishes itself through static fields used by the bridge code,
 * hands itself to the SDK helpers, lays a full-screen splash image over its content and then
 * starts the channel SDK through QuickManager.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jyxcl.aligames.R;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen. The splash placeholder covers it until hideSplash() removes it.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity appPtr;
    private ImageView splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPtr = this;
        GameJSBridge.mMainActivity = this;
        SDKWrapper.getInstance().init(this);
        EusdkManager.setGameContext(this);
        splash = new ImageView(this);
        splash.setImageResource(R.drawable.splash);
        // FIT_XY stretches the image to fill the whole view and ignores its aspect ratio.
        splash.setScaleType(ImageView.ScaleType.FIT_XY);
        addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        QuickManager.getInstance().init(this);
    }

    public void hideSplash() {
        // Clearing the field after the view is removed makes any later call do nothing.
        if (splash != null) {
            ((ViewGroup) splash.getParent()).removeView(splash);
            splash = null;
        }
    }
}
