// Stand-in for the channel SDK's pay screen (com.jyxcluc, the maker's own, not served):
// keeps the order, answers unpaid and finishes.
package com.jyxcluc;

import android.app.Activity;

public class PayActivity extends Activity {
    public static final String ORDER = "order";

    @Override
    protected void onResume() {
        super.onResume();
        Payment.getInstance().payCallBack.onFailed(getIntent().getSerializableExtra(ORDER));
        finish();
    }
}
