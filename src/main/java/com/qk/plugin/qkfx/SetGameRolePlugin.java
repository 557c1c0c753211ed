/*
 * Decides, when a game role is reported, whether to block play with an AlertDialog because the
 * role was created after the user's stop-creation time. callPlugin expects objects[0] to be the
 * Activity and objects[1] the GameRoleInfo. When the trueNameCheck config contains "happilygame",
 * both times come from a server request on a worker thread; otherwise they come from the local
 * role and user info. In both cases the dialog is built and shown on the UI thread and kept in the
 * dialog field, which nothing here clears, so once one is shown later calls skip the check.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.jyxcluc.User;
import com.jyxcluc.entity.GameRoleInfo;
import com.jyxcluc.entity.UserInfo;
import com.jyxcluc.net.ApiResult;
import com.jyxcluc.net.Connect;
import com.jyxcluc.plugin.IPlugin;
import com.jyxcluc.utility.AppConfig;

import java.util.HashMap;

import org.json.JSONObject;

public class SetGameRolePlugin implements IPlugin {

    Handler handler;

    /**
     * Non-null once a block dialog exists; it is also the guard that stops any further check or
     * dialog.
     */
    private AlertDialog dialog = null;
    private GameRoleInfo roleInfo = null;
    private Activity activity = null;
    private UserInfo userInfo = null;
    private Connect connect = Connect.getInstance();


    @Override
    public void callPlugin(Object... objects) {
        Log.d(Manager.TAG, "call SetGameRolePlugin");
        userInfo = User.getInstance().getUserInfo();
        try {
            // trueNameCheck 配置包含 happilygame 时，通过服务端接口校验创角时间
            String trueNameCheck = AppConfig.getInstance().getConfigValue("trueNameCheck");
            if (trueNameCheck.contains("happilygame")) {
                // Only users flagged by isStopCreateRole are checked; for all others the else
                // branch just logs why.
                if (userInfo != null && userInfo.isStopCreateRole() && dialog==null) {
                    activity = (Activity) objects[0];
                    roleInfo = (GameRoleInfo) objects[1];
                    // The network request runs off the UI thread, and its results are used only
                    // inside this thread and the UI runnable it posts.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                                paramsMap.put("uid", userInfo.getUID());
                                paramsMap.put("gameRoleID", roleInfo.getGameRoleID());
                                ApiResult<JSONObject> result = connect.extramsNetApi(activity, "/v2/sys/checkInfo", paramsMap);
                                Log.d(Manager.TAG, "checkInfo: " + result.getData().toString() + "  getStopCreateTime: " + userInfo.getStopCreateTime());
                                JSONObject sysInfo = result.getData().getJSONObject("sysInfo");
                                JSONObject sysRole = result.getData().getJSONObject("roleInfo");
                                if (sysInfo != null && sysRole != null) {
                                    // Both createTime strings are parsed as int, so a non-numeric
                                    // value or one outside int range throws, the catch below logs
                                    // it, and no dialog appears. Example: role createTime "2000"
                                    // against stop time "1500" shows the dialog; "1500" against
                                    // "1500" does not.
                                    long crtime = Integer.parseInt(sysRole.getString("createTime"));
                                    long stopCreateTime = Integer.parseInt(sysInfo.getString("createTime"));
                                    if (crtime > stopCreateTime) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A second call's reply can arrive after the first showed it.
                                                if (dialog == null) {
                                                    dialog = new AlertDialog(activity);
                                                    dialog.show();
                                                }
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure in the request or in reading the JSON ends here,
                                // including a missing sysInfo or roleInfo key, which makes
                                // getJSONObject throw.
                                e.printStackTrace();
                                Log.d(Manager.TAG, "request erro ");
                            }

                        }
                    });
                    thread.start();
                }else {
                    if (userInfo==null) {
                        Log.d(Manager.TAG, "userInfo = null ");
                    }else {
                        Log.d(Manager.TAG, "userInfo.isStopCreateRole()  " + userInfo.isStopCreateRole());
                    }
                }

            } else {
                if (userInfo != null && userInfo.isStopCreateRole() && dialog==null) {
                    activity = (Activity) objects[0];
                    roleInfo = (GameRoleInfo) objects[1];
                    // Activity, role, role ID and role createTime must all be present; an empty
                    // createTime is rejected here instead of failing the parse.
                    if ((activity!=null)&&(roleInfo!=null)&&(roleInfo.getGameRoleID()!=null)&&(roleInfo.getRoleCreateTime()!=null)&&!roleInfo.getRoleCreateTime().equals("")) {
                        long crtime = Integer.parseInt(roleInfo.getRoleCreateTime());
                        // In this branch the stop time comes from the user info, not from the
                        // server; a null or non-numeric value throws and the outer catch logs a
                        // parse failure.
                        long stopCreateTime = Integer.parseInt(userInfo.getStopCreateTime());
                        Log.d(Manager.TAG, "禁止时间   stopCreateTime： " + stopCreateTime + "  创角时间： " + crtime);
                        if (crtime > stopCreateTime) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dialog = new AlertDialog(activity);
                                    dialog.show();
                                }
                            });
                        }
                    }else {
                        Log.d(Manager.TAG, "无法获取到roleInfo中的数据");
                    }

                }else {
                    Log.e(Manager.TAG, "erro ");
                }
            }

        } catch (Exception e) {
            // This is also reached when objects holds fewer than two items or the wrong types,
            // because the index access and the casts above throw inside this try.
            Log.d(Manager.TAG, "解析createTime失败");
            e.printStackTrace();
        }
    }
}
