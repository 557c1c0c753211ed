/*
 * Walks the launch path under Robolectric. It first checks the application class and that the
 * bridge and SDK calls do nothing harmful before any game screen exists. It then accepts the
 * protocol dialog and steps the main looper until SplashActivity is started, and then until its
 * 1000 ms delay starts AppActivity. Finally it expects mainOnload to remove the splash overlay.
 * The second test declines the protocol and expects nothing to start.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.jyxcluc.LoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the app from its launcher, as `mvn test -Dtest=AppStartTest` does. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Advances the paused main looper's clock by the given milliseconds and runs every posted task
     * that falls due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void launcherAgreesThroughSplashToGame() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BgApplication);
        // Before any game screen: no SDK init, mainOnload does nothing, a sign-in resume does not fail.
        assertFalse(EusdkManager.SdkIsInit());
        GameJSBridge.mainOnload();
        Robolectric.buildActivity(LoginActivity.class).setup();

        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Nothing has started after 700 ms, but something has by 800 ms, so the protocol screen's
        // delay lies between 700 and 800 ms.
        idle(700);
        assertNull(shadowOf(protocol).getNextStartedActivity());
        idle(100);
        Intent splash = shadowOf(protocol).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(protocol.isFinishing());

        // Built from the captured intent, so the splash screen is started just as the protocol
        // screen asked.
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        idle(1000);
        Intent game = shadowOf(splashActivity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(splashActivity.isFinishing());

        AppActivity app = Robolectric.buildActivity(AppActivity.class, game).setup().get();
        assertTrue(EusdkManager.SdkIsInit());
        assertTrue(ShadowLog.getLogsForTag(com.qk.plugin.qkfx.Manager.TAG).stream().anyMatch(l -> l.msg.equals("registerPlugins")));
        ViewGroup content = app.findViewById(android.R.id.content);
        // Before mainOnload the test expects exactly one child under the content view, the splash
        // image.
        assertEquals(1, content.getChildCount());
        GameJSBridge.mainOnload();
        // idle(0) runs whatever mainOnload posted to the main looper before the children are
        // counted again.
        idle(0);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void declineFinishesAndStartsNothing() {
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(1000);
        assertTrue(protocol.isFinishing());
        assertNull(shadowOf(protocol).getNextStartedActivity());
    }
}
