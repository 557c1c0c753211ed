// Stand-in for the channel SDK's billing (com.jyxcluc, the maker's own, not served).
package com.jyxcluc;

import android.app.Activity;
import android.content.Intent;

import com.jyxcluc.entity.GameRoleInfo;
import com.jyxcluc.entity.OrderInfo;

public class Payment {
    private static Payment instance;
    BaseCallBack payCallBack;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo, BaseCallBack callBack) {
        payCallBack = callBack;
        activity.startActivity(new Intent(activity, PayActivity.class).putExtra(PayActivity.ORDER, orderInfo));
    }
}
