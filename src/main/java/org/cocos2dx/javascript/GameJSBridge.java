package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameJSBridge {
    /**
     * Request code sent with the storage permission request; as a static int it is 0 until
     * assigned.
     */
    public static int MY_EXTERNAL_STORAGE;
    /**
     * Target of the UI-thread posts and permission checks here; mainOnload is the only method here
     * that checks it for null.
     */
    public static AppActivity mMainActivity;

    public static void callShearPlate(final String text){
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //获取系统剪切板服务并赋值给ClipboardManager对象clip
                ClipboardManager clip = (ClipboardManager)

                        mMainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The "PlayerCode" label only names the clip; the copied content is the text
                // exactly as given.
                ClipData myClip = ClipData.newPlainText("PlayerCode", text);
                clip.setPrimaryClip(myClip);
            }
        });
    }

    /**
     * 判断是否有读取权限
     */
    public static void checkStoragePermissions() {
        // Only read access is checked, but read and write are both requested.
        if (ContextCompat.checkSelfPermission(mMainActivity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // Read and write are requested together, and the result arrives in mMainActivity's
            // permission-result callback with MY_EXTERNAL_STORAGE as the request code.
            ActivityCompat.requestPermissions(mMainActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, MY_EXTERNAL_STORAGE);
        }
    }

    /**
     * 获取IP地址
     */
    public static String getClientIp() {
        String ip = "127.0.0.1";
        Context appcontext = Cocos2dxActivity.getContext().getApplicationContext();
        try {
            if (isWifiOrGPRS(appcontext).equals("wifi")) {
                return getWIFILocalIpAddress(appcontext);
            } else if (isWifiOrGPRS(appcontext).equals("gprs")) {
                return getGPRSLocalIpAddress();
            }
        } catch (Exception e) {
            // Any exception from either lookup ends here, and the loopback default is returned.
            e.printStackTrace();
        }
        return ip;
    }

    public static String getDeviceId() {
        return DeviceIdUtil.getDeviceId(Cocos2dxActivity.getContext().getApplicationContext());
    }

    public static String getGPRSLocalIpAddress() {
        Log.d("baigui", "getGPRSLocalIpAddress");
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface networkInterface = en.nextElement();
                Enumeration<InetAddress> enumIp = networkInterface.getInetAddresses();
                while (enumIp.hasMoreElements()) {
                    InetAddress inetAddress = enumIp.nextElement();
                    // Interfaces are walked in the order the system lists them, and the first
                    // non-loopback IPv4 address wins whatever the interface type; IPv6 addresses
                    // are skipped.
                    if ((!inetAddress.isLoopbackAddress()) && inetAddress instanceof Inet4Address) {
                        Log.d("baigui", inetAddress.getHostAddress());
                        return inetAddress.getHostAddress();

                    }
                }
            }
        } catch (SocketException ex) {
        }
        // Reached when no interface has a non-loopback IPv4 address or listing the interfaces
        // throws SocketException.
        return "127.0.0.1";
    }

    //获取wifi下ip地址
    public static String getWIFILocalIpAddress(Context context) {
        Log.d("baigui", "getWIFILocalIpAddress");
        try {

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            //返回int型地址
            int ipAddress = wifiInfo.getIpAddress();
            Log.d("baigui", int2ip(ipAddress));
            return int2ip(ipAddress);
        } catch (Exception ex) {
            return "127.0.0.1";
        }

    }

    public static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    public static boolean isMobile(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only the active network counts; a null one means there is no network and gives false.
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;

        }
        return false;

    }


    /**
     * 判断是不是wifi
     *
     * @param context 上下文
     * @return true if 是wifi, else false
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;

        }
        return false;

    }


    private static String isWifiOrGPRS(Context c) {
        String data = "none";
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns "none" when there is no active or connected network; a connected network that is
        // neither Wi-Fi nor mobile also stays "none".
        if (cm.getActiveNetworkInfo() == null || !cm.getActiveNetworkInfo().isConnected()) {
            return data;
        }
        boolean isWifi =isWifi(c);
        if (isWifi) {
            data = "wifi";
        }else if (isMobile(c)) {
            data = "gprs";
        }

        return data;
    }

    public static void mainOnload() {
       if(mMainActivity !=null){
           mMainActivity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                   mMainActivity.hideSplash();
               }
           });
       }
    }

    /**
     * Without read permission, this asks for it and returns false, so the caller has to retry
     * after the grant. A file that can't be read makes insertImage throw, and false is returned.
     */
    public static boolean saveImgToAlbum(String saveFile, String fileName) {
        if (ContextCompat.checkSelfPermission(mMainActivity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            checkStoragePermissions();
            return false;
        }
        File file = new File(saveFile);
        try {
            MediaStore.Images.Media.insertImage(Cocos2dxActivity.getContext().getApplicationContext().getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // Asks the media scanner to scan the source file after insertImage has added the image to
        // MediaStore.
        Cocos2dxActivity.getContext().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Runtime.getRuntime().gc();
        return true;
    }
    
        public static void setOrientation(int orientation) {
        // 1 selects portrait and any other value selects landscape; SDKWrapper's context must be
        // an AppActivity, or the cast throws.
        if (orientation==1){
            ((AppActivity) (SDKWrapper.getInstance().getContext())).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            ((AppActivity) (SDKWrapper.getInstance().getContext())).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
    public static void setShake(int milliseconds, int amplitude) {
        Log.e("baigui", String.valueOf(milliseconds));
        Log.e("baigui", String.valueOf(amplitude));

        Vibrator vibrator;
        // On API 26+ the amplitude must be 1–255 or DEFAULT_AMPLITUDE. Older APIs ignore it.
        vibrator = (Vibrator) mMainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // createOneShot also rejects a duration of zero or less with IllegalArgumentException; the
        // pre-26 call takes only the duration.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

}
