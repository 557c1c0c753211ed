// Stand-in for the Cocos2d-x engine's activity (the engine is not served and is not rebuilt):
// a plain Activity with no GL surface and no JS engine.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    public static final String TAG = "Cocos2dxActivity";
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    /** The engine resumes its GL surface here; the stand-in only logs the call. */
    public void surFaceViewOnResume() {
        Log.d(TAG, "surFaceViewOnResume");
    }
}
