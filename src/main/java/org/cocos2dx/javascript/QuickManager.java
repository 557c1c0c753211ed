/*
 * Keeps one shared instance that stores the activity passed to init and the current game role. It
 * forwards sign-in, role reports, payment and exit to the SDK singletons, each with a callback
 * that logs the result. Every call after init uses the stored activity, so init must run first.
 * setRoleInfo replaces the role, uploadNode edits it in place, and pay sends whichever role was
 * set last.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jyxcl.aligames.R;
import com.jyxcluc.BaseCallBack;
import com.jyxcluc.Extend;
import com.jyxcluc.Payment;
import com.jyxcluc.Sdk;
import com.jyxcluc.User;
import com.jyxcluc.entity.GameRoleInfo;
import com.jyxcluc.entity.OrderInfo;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the channel SDK with the game activity for EusdkManager.
 */
public class QuickManager {
    public static final String TAG = "QuickManager";
    private static QuickManager instance;
    private Activity activity;
    private boolean sdkInit = false;
    /**
     * Starts as an empty role, so a pay before any setRoleInfo sends a role with no fields set.
     */
    private GameRoleInfo roleInfo = new GameRoleInfo();

    public static QuickManager getInstance() {
        if (instance == null) {
            instance = new QuickManager();
        }
        return instance;
    }

    /**
     * A callback that logs an SDK result and, on success, runs onSuccess.
     */
    private BaseCallBack logged(final String what, final Runnable onSuccess) {
        return new BaseCallBack() {
            @Override
            public void onSuccess(Object... objects) {
                // Arrays.toString prints the SDK's result objects after the label, for example
                // "pay failed [...]". SdkJobsTest matches on these prefixes.
                Log.d(TAG, what + " success " + Arrays.toString(objects));
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }

            @Override
            public void onFailed(Object... objects) {
                Log.d(TAG, what + " failed " + Arrays.toString(objects));
            }
        };
    }

    public void init(Activity activity) {
        this.activity = activity;
        // The flag turns true only when init reports success. A failure is only logged and leaves
        // it false.
        Sdk.getInstance().init(activity, logged("init", () -> sdkInit = true));
    }

    public boolean SdkIsInit() {
        return sdkInit;
    }

    public void setRoleInfo(String json) {
        try {
            // The JSONObject constructor throws before the field is touched, so bad JSON is logged
            // and the previous role stays in place.
            JSONObject role = new JSONObject(json);
            roleInfo = new GameRoleInfo();
            // optString gives an empty string for a missing key, so absent fields are set to ""
            // rather than null.
            roleInfo.setGameRoleID(role.optString("gameRoleID"));
            roleInfo.setGameRoleName(role.optString("gameRoleName"));
            roleInfo.setGameUserLevel(role.optString("gameUserLevel"));
            roleInfo.setRoleCreateTime(role.optString("roleCreateTime"));
            User.getInstance().setGameRoleInfo(activity, roleInfo);
        } catch (JSONException e) {
            Log.e(TAG, "setRoleInfo " + json, e);
        }
    }

    public void uploadNode(String roleName, String roleLevel) {
        // Changes only the name and level of the current role, keeping its ID and create time,
        // then reports the whole role again.
        roleInfo.setGameRoleName(roleName);
        roleInfo.setGameUserLevel(roleLevel);
        User.getInstance().setGameRoleInfo(activity, roleInfo);
    }

    public void login() {
        User.getInstance().login(activity, logged("login", null));
    }

    public void logout() {
        User.getInstance().logout(activity, logged("logout", null));
    }

    /**
     * Asks before logging off: yes logs the user out, no only closes the dialog.
     */
    public void logoff() {
        final LogoffDialog dialog = new LogoffDialog(activity, 0);
        dialog.setTitle(activity.getString(R.string.logoff_title));
        dialog.setMessage(activity.getString(R.string.logoff_message));
        // Logout runs before the dialog is dismissed.
        dialog.setYesOnclickListener(null, () -> {
            logout();
            dialog.dismiss();
        });
        dialog.setNoOnclickListener(null, dialog::dismiss);
        dialog.show();
    }

    public void pay(OrderInfo orderInfo) {
        // Sends the role last set through setRoleInfo or uploadNode.
        Payment.getInstance().pay(activity, orderInfo, roleInfo, logged("pay", null));
    }

    /**
     * Invalid JSON throws here and reaches the caller, and nothing is started.
     */
    public void share(String json) throws JSONException {
        JSONObject share = new JSONObject(json);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, share.optString("title"))
                .putExtra(Intent.EXTRA_TEXT, share.optString("content") + " " + share.optString("url"));
        activity.startActivity(Intent.createChooser(send, share.optString("title")));
    }

    public void exitGameSdk() {
        // The game screen finishes only if the SDK reports that exit succeeded.
        Sdk.getInstance().exit(activity, logged("exit", activity::finish));
    }

    public int getCurrChannel() {
        return Extend.getInstance().getChannelType();
    }
}
