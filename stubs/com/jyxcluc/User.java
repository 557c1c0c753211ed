// Stand-in for the channel SDK (com.jyxcluc, the maker's own, not served): sign-in and role reports.
package com.jyxcluc;

import android.app.Activity;
import android.content.Intent;

import com.jyxcluc.entity.GameRoleInfo;
import com.jyxcluc.entity.UserInfo;
import com.jyxcluc.plugin.PluginManager;
import com.jyxcluc.plugin.PluginNode;

public class User {
    private static User instance;
    private UserInfo userInfo;
    private BaseCallBack loginCallBack;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void login(Activity activity, BaseCallBack callBack) {
        loginCallBack = callBack;
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    void signedIn(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (loginCallBack != null) {
            loginCallBack.onSuccess(userInfo);
        }
    }

    public void logout(Activity activity, BaseCallBack callBack) {
        userInfo = null;
        callBack.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
        PluginManager.getInstance().callPlugin(PluginNode.SET_GAME_ROLE, activity, roleInfo);
    }
}
