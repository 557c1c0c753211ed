package com.qk.plugin.qkfx;

import android.content.Context;
import android.content.DialogInterface;

import com.jyxcl.aligames.R;

/**
 * Tells the player that this role was created after role creation stopped. Its one button closes it.
 */
public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.stop_create_role));
        setButton(BUTTON_POSITIVE, context.getString(R.string.yes), (DialogInterface.OnClickListener) null);
    }
}
