/*
 * Before each test a fresh AppActivity is started, so the bridge's static pointer to the main
 * activity refers to it. Each test then calls one GameJSBridge job and checks its effect through
 * Robolectric shadows. The jobs cover the clipboard, storage permission and media scan, client IP
 * by network type, device id, screen orientation and vibration.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The device jobs that the JS side calls through GameJSBridge on the running game screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    private AppActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void clipboardHoldsText() {
        GameJSBridge.callShearPlate("CODE42");
        // The clipboard is read only after the main looper is idled, so a copy posted to the main
        // thread has taken place.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clip = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE42", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storageAskedUntilGrantedThenImageSavedAndScanned() throws Exception {
        // Native graphics mode makes compress write a real PNG file to the cache folder.
        File shot = new File(game.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Without storage permission the save returns false and asks for both read and write
        // external storage.
        assertFalse(GameJSBridge.saveImgToAlbum(shot.getPath(), "shot"));
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ, "android.permission.WRITE_EXTERNAL_STORAGE"}, asked.requestedPermissions);
        // Granting only READ is enough. The check asks for nothing new, so the last request object
        // stays the same, and the save then succeeds.
        shadowOf(game.getApplication()).grantPermissions(READ);
        GameJSBridge.checkStoragePermissions();
        assertSame(asked, shadowOf(game).getLastRequestedPermission());
        assertTrue(GameJSBridge.saveImgToAlbum(shot.getPath(), "shot"));
        // The first broadcast must be a media-scanner request whose data is the URI of the given
        // file.
        Intent scan = shadowOf(game.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(shot), scan.getData());
    }

    @Test
    public void clientIpFollowsNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("192.168.1.1"));
        shadowOf((WifiManager) game.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertEquals("192.168.1.1", GameJSBridge.getClientIp());
        // The int is read lowest byte first: 0xFE01A8C0 gives C0=192, A8=168, 01=1 and FE=254,
        // which makes 192.168.1.254.
        assertEquals("192.168.1.254", GameJSBridge.int2ip(0xFE01A8C0));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        String mobile = GameJSBridge.getClientIp();
        assertTrue(mobile.equals("127.0.0.1") || !InetAddress.getByName(mobile).isLoopbackAddress());

        // With no active network the client IP falls back to 127.0.0.1.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("127.0.0.1", GameJSBridge.getClientIp());
    }

    @Test
    public void deviceIdIsAndroidId() {
        // Writing ANDROID_ID into the shadow settings lets the bridge's device id be compared with
        // a known value.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", GameJSBridge.getDeviceId());
    }

    @Test
    public void orientationOneIsPortraitOtherLandscape() {
        // 1 selects portrait and any other value, here 2, selects landscape.
        GameJSBridge.setOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
        GameJSBridge.setOrientation(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
    }

    @Test
    public void shakeVibratesForGivenTime() {
        // Only the vibration time of 300 ms is checked. The second argument is not asserted.
        GameJSBridge.setShake(300, 128);
        assertEquals(300, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }
}
