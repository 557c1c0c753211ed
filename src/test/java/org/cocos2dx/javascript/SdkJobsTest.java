/*
 * Before each test a fresh AppActivity is started, so QuickManager holds that screen, and the test
 * then drives EusdkManager against the stub SDK. Robolectric records started activities without
 * running them, so the tests build LoginActivity or PayActivity from the captured intent. That is
 * the point at which the stub finishes sign-in or reports an unpaid order. Results are checked
 * through User's stored user, the dialogs shown, the plug-in reports, the log and a local HTTP
 * server.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jyxcl.aligames.R;
import com.jyxcluc.LoginActivity;
import com.jyxcluc.PayActivity;
import com.jyxcluc.User;
import com.jyxcluc.entity.GameRoleInfo;
import com.jyxcluc.entity.OrderInfo;
import com.jyxcluc.plugin.PluginManager;
import com.jyxcluc.plugin.PluginNode;
import com.jyxcluc.utility.AppConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The SDK jobs that the JS side calls through EusdkManager on the running game screen. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    private AppActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(game).getNextStartedActivity();
    }

    /**
     * The stop time is written to the SDK config first, because the stub sign-in screen copies it
     * into the signed-in user.
     */
    private void signIn(String stopCreateTime) {
        AppConfig.getInstance().setConfigValue("stopCreateTime", stopCreateTime);
        EusdkManager.login();
        Robolectric.buildActivity(LoginActivity.class, nextStarted()).setup();
    }

    private static boolean logged(String tag, String msg) {
        // A prefix match lets lines with appended details match, such as QuickManager's "pay
        // failed [...]".
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(msg));
    }

    private static long roleDialogs() {
        // Idles the main looper first so dialogs posted to it are shown, then counts every role
        // dialog shown so far in the test.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof com.qk.plugin.qkfx.AlertDialog).count();
    }

    @Test
    public void loginSignsInAndLogoutSignsOut() {
        signIn("");
        assertNotNull(User.getInstance().getUserInfo().getUID());
        EusdkManager.logout();
        // Logout leaves no user info at all, not an empty one.
        assertNull(User.getInstance().getUserInfo());
    }

    @Test
    public void logoffAsksNoKeepsUserYesSignsOut() {
        signIn("");
        EusdkManager.logoff();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The logoff dialog is checked through its own title, message, yes and no views.
        assertEquals(game.getString(R.string.logoff_title), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(game.getString(R.string.logoff_message), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals(game.getString(R.string.yes), ((TextView) dialog.findViewById(R.id.yes)).getText().toString());
        // No only closes the dialog and keeps the user. Yes, below, signs the user out and closes
        // it.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertNotNull(User.getInstance().getUserInfo());
        EusdkManager.logoff();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        assertNull(User.getInstance().getUserInfo());
    }

    @Test
    public void localCheckShowsDialogOnceForRoleCreatedAfterStop() {
        // While signed out, a role created at 1001 raises no dialog.
        EusdkManager.logout();
        EusdkManager.setRoleInfo("{\"gameRoleID\":\"r1\",\"roleCreateTime\":\"1001\"}");
        assertEquals(0, roleDialogs());
        signIn("1000");
        // With a stop time of 1000, a role time equal to it or empty does not count as later.
        EusdkManager.setRoleInfo("{\"gameRoleID\":\"r1\",\"roleCreateTime\":\"1000\"}");
        EusdkManager.setRoleInfo("{\"gameRoleID\":\"r1\",\"roleCreateTime\":\"\"}");
        assertEquals(0, roleDialogs());
        // 1001 is after 1000 and shows the dialog. A later role at 1002 adds no second dialog, so
        // it appears at most once.
        EusdkManager.setRoleInfo("{\"gameRoleID\":\"r1\",\"roleCreateTime\":\"1001\"}");
        assertEquals(1, roleDialogs());
        EusdkManager.setRoleInfo("{\"gameRoleID\":\"r1\",\"roleCreateTime\":\"1002\"}");
        assertEquals(1, roleDialogs());
    }

    @Test
    public void serverCheckPostsRoleAndShowsDialogForLaterCreateTime() throws Exception {
        // A one-element array lets the handler lambda read a reply that the test changes later,
        // since captured locals must be effectively final.
        String[] reply = {"{\"data\":{\"sysInfo\":{\"createTime\":\"1000\"}}}"};
        List<String> posted = new ArrayList<>();
        // Port 0 takes any free port, and baseUrl is then pointed at that port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v2/sys/checkInfo", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            AppConfig.getInstance().setConfigValue("trueNameCheck", "happilygame");
            AppConfig.getInstance().setConfigValue("baseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
            // A stop time of 1 with a role time of 1 keeps the local check quiet, so any dialog
            // must come from the server's reply.
            signIn("1");
            EusdkManager.setRoleInfo("{\"gameRoleID\":\"r7\",\"roleCreateTime\":\"1\"}");
            // The request runs off the test thread, so the test polls for up to 100 times 50 ms
            // for the logged line starting "request erro".
            for (int i = 0; i < 100 && !logged(com.qk.plugin.qkfx.Manager.TAG, "request erro"); i++) {
                Thread.sleep(50);
            }
            // A reply without roleInfo must show no dialog. The posted body must carry the role ID
            // r7 and the signed-in user's UID.
            assertEquals(0, roleDialogs());
            assertTrue(posted.get(0).contains("\"gameRoleID\":\"r7\""));
            assertTrue(posted.get(0).contains(User.getInstance().getUserInfo().getUID()));

            // Now the reply's role createTime 1001 is after the system createTime 1000, and the
            // test expects one dialog.
            reply[0] = "{\"data\":{\"sysInfo\":{\"createTime\":\"1000\"},\"roleInfo\":{\"createTime\":\"1001\"}}}";
            EusdkManager.setRoleInfo("{\"gameRoleID\":\"r7\",\"roleCreateTime\":\"1\"}");
            for (int i = 0; i < 100 && roleDialogs() == 0; i++) {
                Thread.sleep(50);
            }
            assertEquals(1, roleDialogs());
        } finally {
            // Stopping with a delay of 0 closes the server at once, even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void uploadNodeChangesRoleAndReportsItAgain() {
        List<GameRoleInfo> reported = new ArrayList<>();
        // objects[1] is the role because User.setGameRoleInfo calls the plug-in with the activity
        // and then the role.
        PluginManager.getInstance().registerPlugin(PluginNode.SET_GAME_ROLE, objects -> reported.add((GameRoleInfo) objects[1]));
        EusdkManager.setRoleInfo("{\"gameRoleID\":\"r1\",\"gameRoleName\":\"a\",\"gameUserLevel\":\"1\"}");
        EusdkManager.uploadNode("b", "2");
        // setRoleInfo reports once and uploadNode once more. The second report keeps ID r1 and
        // carries the new name and level.
        assertEquals(2, reported.size());
        assertEquals("r1", reported.get(1).getGameRoleID());
        assertEquals("b", reported.get(1).getGameRoleName());
        assertEquals("2", reported.get(1).getGameUserLevel());
    }

    @Test
    public void payOpensPayScreenWithOrderAndIsUnpaid() {
        EusdkManager.pay("g1", "cp1", "gems", "60 gems", 600, 2, 0, "", "", "", "", 0, "", "", "ext", "");
        Intent pay = nextStarted();
        OrderInfo order = (OrderInfo) pay.getSerializableExtra(PayActivity.ORDER);
        assertEquals("g1", order.goodsID);
        assertEquals("cp1", order.cpOrderID);
        assertEquals("gems", order.goodsName);
        assertEquals("60 gems", order.goodsDesc);
        assertEquals("ext", order.extrasParams);
        assertEquals(2, order.count);
        // The order carries 600 as both amount and price while count is 2.
        assertEquals(600, order.amount, 0);
        assertEquals(600, order.price, 0);
        Robolectric.buildActivity(PayActivity.class, pay).setup();
        // The stub pay screen answers with a failure, which QuickManager logs as "pay failed".
        assertTrue(logged(QuickManager.TAG, "pay failed"));
    }

    @Test
    public void shareOpensChooserAndIgnoresBadJson() {
        EusdkManager.Share("{\"title\":\"t\",\"content\":\"come play\",\"url\":\"http://x\"}");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("come play") && text.contains("http://x"));
        // Bad JSON starts nothing, so the JSONException from QuickManager.share is absorbed before
        // it reaches the test.
        EusdkManager.Share("not json");
        assertNull(nextStarted());
    }

    @Test
    public void exitGameSdkAndExitGameFinishTheGame() {
        EusdkManager.exitGameSdk();
        assertTrue(game.isFinishing());
        // A second AppActivity reruns QuickManager.init, so exitGame acts on this new screen.
        AppActivity second = Robolectric.buildActivity(AppActivity.class).setup().get();
        EusdkManager.exitGame();
        assertTrue(second.isFinishing());
    }

    @Test
    public void channelsComeFromConfig() {
        // The expected values 2, 1 and 0 are read from the SDK config of the test build.
        assertEquals(2, EusdkManager.getCurrChannel());
        assertEquals(1, EusdkManager.getParentChannelType());
        assertEquals(0, EusdkManager.getSubChannel());
    }

    @Test
    public void toastAndDialogShowText() {
        EusdkManager.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        EusdkManager.showDialog("a message");
        // The toast is read at once, but the dialog is read only after the main looper is idled,
        // since it may be posted there.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a message", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }
}
