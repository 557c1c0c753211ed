// Stand-in for the channel SDK (com.jyxcluc, the maker's own, not served): privacy prompt, init and exit.
package com.jyxcluc;

import android.app.Activity;
import android.app.AlertDialog;

public class Sdk {
    private static Sdk instance;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    public void showPrivace(Activity activity, final BaseCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setMessage("请阅读并同意《用户协议》和《隐私政策》")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> callBack.onSuccess())
                .setNegativeButton("拒绝", (dialog, which) -> callBack.onFailed())
                .show();
    }

    public void init(Activity activity, BaseCallBack callBack) {
        callBack.onSuccess();
    }

    public void exit(Activity activity, BaseCallBack callBack) {
        callBack.onSuccess();
    }
}
