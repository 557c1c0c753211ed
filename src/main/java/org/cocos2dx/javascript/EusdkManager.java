/*
 * Static facade the game side calls for SDK actions. Nearly every method forwards straight to the
 * QuickManager singleton, and getParentChannelType reads from Extend instead. The UI helpers
 * depend on state set beforehand: showDialog posts to GameJSBridge.mMainActivity and builds its
 * dialog with mGameContext, and showToast uses mGameContext, so setGameContext has to run before
 * either of them.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.jyxcluc.Extend;
import com.jyxcluc.entity.OrderInfo;

/**
 * eusdk管理类
 */
public class EusdkManager {

    /**
     * Created lazily by getInstance; none of the static methods below use it.
     */
    private static EusdkManager instance;
    /**
     * Set by setGameContext and null until then, in which case showToast throws on
     * getApplicationContext().
     */
    private static Context mGameContext;

    public static final String TAG = "EusdkManager.TAG";
    private boolean eusdkInitResult = false;

    public interface InitResultListener {
        void onSuccess();
    }

    public static EusdkManager getInstance() {
        if (instance == null) {
            instance = new EusdkManager();
        }
        return instance;
    }

    public static boolean SdkIsInit() {
        return QuickManager.getInstance().SdkIsInit();
    }

    public static void setRoleInfo(String json){
        QuickManager.getInstance().setRoleInfo(json);
    }

    public static void login() {
        Log.d(TAG, "login 登录接口");
        QuickManager.getInstance().login();
    }

    public static void logout() {
        Log.d(TAG, "logout 登出(注销)接口");
        QuickManager.getInstance().logout();
    }


    public static void logoff() {
        Log.d(TAG, "logoff 注销");
        QuickManager.getInstance().logoff();
    }

    public static void setGameContext(Context context) {
        mGameContext = context;
    }

    public static void showDialog(final String msg) {
        // The dialog is built on the UI thread inside the posted lambda and has only an OK button
        // with no listener, so pressing it just dismisses the dialog.
        GameJSBridge.mMainActivity.runOnUiThread(() -> new AlertDialog.Builder(mGameContext).setMessage(msg).setPositiveButton(android.R.string.ok, null).show());
    }


    public static void uploadNode(String roleName, String roleLevel) {
        QuickManager.getInstance().uploadNode(roleName, roleLevel);
    }

    public static void pay(String goodsId,String cpOrderId,String goodsName,String goodsDesc,int amount,int count,int extraInt1,String extraStr1,String extraStr2,String extraStr3,String extraStr4,int extraInt2,String extraStr5,String extraStr6,String extrasParams,String extraStr7) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setGoodsID(goodsId);
        orderInfo.setCpOrderID(cpOrderId);
        orderInfo.setCount(count);
        orderInfo.setAmount(amount);
        orderInfo.setGoodsDesc(goodsDesc);
        // amount sets both the order's amount and its price.
        orderInfo.setPrice(amount);
        orderInfo.setGoodsName(goodsName);
        orderInfo.setExtrasParams(extrasParams);
        QuickManager.getInstance().pay(orderInfo);
    }

    public static void Share(String shareJsonStr) {
        try {
            Log.d(TAG, "shareJsonStr:" + shareJsonStr);
            QuickManager.getInstance().share(shareJsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public void exitGameSdk() {
        QuickManager.getInstance().exitGameSdk();
    }

    public static int getCurrChannel() {
        return QuickManager.getInstance().getCurrChannel();
    }


    /**
     * 获取当前主渠道类型
     */
    public static int getParentChannelType() {
        return  Extend.getInstance().getParentChannelType();
    }

    public static void exitGame() {
        // Makes the same call as exitGameSdk.
        QuickManager.getInstance().exitGameSdk();
    }

    public static int getSubChannel() {
        // Always 0; no sub-channel lookup is made.
        return 0;
    }

    public static void showToast(String str){
        Toast.makeText(mGameContext.getApplicationContext(),str, Toast.LENGTH_LONG).show();
    }

}
