/*
 * Reads Cocos2dxActivity's log to see when the engine surface is resumed. It expects a resume when
 * the game screen first starts and when the SDK sign-in screen starts on top of it. It expects
 * none when the game screen resumes while the sign-in screen is still resumed, and a resume again
 * once that screen has paused.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;

import com.jyxcluc.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** BgApplication resumes the engine's surface; alone in its class, as the resumed activities are kept statically. */
@RunWith(RobolectricTestRunner.class)
public class BgApplicationTest {
    private static boolean surfaceResumed() {
        boolean resumed = ShadowLog.getLogsForTag("Cocos2dxActivity").stream().anyMatch(l -> l.msg.equals("surFaceViewOnResume"));
        // Clearing the log after each read makes every check see only the events since the
        // previous check.
        ShadowLog.clear();
        return resumed;
    }

    @Test
    public void surfaceResumesForSdkScreensAndForTheLoneGameScreen() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(surfaceResumed());
        EusdkManager.login();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(surfaceResumed());
        game.pause().resume();
        assertFalse(surfaceResumed());
        login.pause();
        game.pause().resume();
        assertTrue(surfaceResumed());
    }
}
