/*
 * Keeps a static list of the app's foreground activities through lifecycle callbacks and uses it
 * to resume the Cocos2d-x surface of AppActivity.appPtr. An activity is added on resume and
 * removed on pause, and a second removal on stop finds nothing if pause already ran. Resuming
 * LoginActivity or PayActivity always resumes the surface when appPtr is set; resuming AppActivity
 * does so only when it is the only activity in the list.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.jyxcluc.GameApplication;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BgApplication extends GameApplication {

    private static ArrayList<Activity> globalActivitys; //全局Activity集合

    private static Boolean doneFlag;

    static {
        globalActivitys =  new ArrayList<>();//初始化集合
        doneFlag = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }
            @Override
            public void onActivityStarted(Activity activity) {
            }
            @Override
            public void onActivityResumed(Activity activity) {
                globalActivitys.add(activity);
                Log.e("xhd", "[AppApplication.java] -- onActivityResumed -- activity:" + activity);

                String className = activity.getClass().getSimpleName();
                Log.e("xhd", className);
                // Activities are matched by simple class name, so a class with the same simple
                // name in another package matches as well.
                if (className.equals("LoginActivity") || className.equals("PayActivity")) {
                    Log.e("xhd", "AppActivity surFaceViewOnResume");
                    Cocos2dxActivity appActivity = AppActivity.appPtr;
                    if (appActivity != null) {
                        appActivity.surFaceViewOnResume();
                    }
                } else if (className.equals("AppActivity")) {
                    // The size check runs after the add above, so 1 means AppActivity was resumed
                    // while no other tracked activity was present, for example after LoginActivity
                    // paused.
                    if (AppActivity.appPtr != null && globalActivitys.size() == 1) {
                        AppActivity.appPtr.surFaceViewOnResume();
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // ArrayList.remove drops the first equal entry and returns quietly when there is
                // none; doneFlag goes back to false whenever the list becomes empty.
                globalActivitys.remove(activity);
                if (globalActivitys.size() == 0) {
                    doneFlag = false;
                }
            }
            @Override
            public void onActivityStopped(Activity activity) {
                Log.e("xhd", "[AppApplication.java] -- onActivityStopped -- activity:" + activity);
                globalActivitys.remove(activity);
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.e("xhd", "[AppApplication.java] -- onActivityDestroyed -- activity:" + activity);
            }
        });
    }
}
