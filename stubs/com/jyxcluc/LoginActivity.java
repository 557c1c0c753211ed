// Stand-in for the channel SDK's sign-in screen (com.jyxcluc, the maker's own, not served):
// signs a guest user in and finishes.
package com.jyxcluc;

import android.app.Activity;

import com.jyxcluc.entity.UserInfo;
import com.jyxcluc.utility.AppConfig;

public class LoginActivity extends Activity {
    @Override
    protected void onResume() {
        super.onResume();
        UserInfo userInfo = new UserInfo();
        userInfo.setUID("guest" + System.currentTimeMillis());
        userInfo.setStopCreateTime(AppConfig.getInstance().getConfigValue("stopCreateTime"));
        User.getInstance().signedIn(userInfo);
        finish();
    }
}
