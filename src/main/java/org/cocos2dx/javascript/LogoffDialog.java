/*
 * Two-button dialog with a title, a message and yes/no buttons. Texts and listeners passed to the
 * setters are stored in fields and applied to the views only in onCreate, which runs when the
 * dialog is first shown, so they must be set before that; later setter calls leave the shown views
 * unchanged. Neither button dismisses the dialog by itself: a click only calls the listener that
 * is set, and a null listener makes the button do nothing.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.jyxcl.aligames.R;

public class LogoffDialog extends Dialog {
    private String titleStr;
    private String messageStr;
    private String yesStr, noStr;

    private Activity mActivity;

    public LogoffDialog(Activity activity, int theme) {
        super(activity, theme);
        this.mActivity = activity;
    }

    private TextView titleTV, message;
    private Button yes, no;


    private onYesOnclickListener yesOnclickListener;

    private onNoOnclickListener noOnclickListener;


    public interface onYesOnclickListener {

        void onYesOnclick();

    }


    public interface onNoOnclickListener {

        void onNoClick();

    }


    /**
     * A null str keeps the current button text, so the listener can be replaced without changing
     * the label.
     */
    public void setYesOnclickListener(String str,  onYesOnclickListener onYesOnclickListener) {

        if (str != null) {

            yesStr = str;

        }

        this.yesOnclickListener = onYesOnclickListener;

    }


    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {

        if (str != null) {

            noStr = str;

        }

        this.noOnclickListener = onNoOnclickListener;

    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if(mActivity!=null){
            // onCreate runs on the UI thread, so runOnUiThread runs this block at once;
            // setContentView has to come before initView, whose findViewById calls need the
            // inflated layout.
            mActivity.runOnUiThread(() -> {
                setContentView(R.layout.huwei_logoff_dialog_loading);
                setCanceledOnTouchOutside(false);
                //按空白处不可取消
                //初始化界面控件

                initView();

                //初始化界面数据

                initData();

                //初始化界面控件的事件

                initEvent();
            });
        }
    }


    /**

     * 初始化界面的确定和取消监听器

     */

    private void initEvent() {

        //设置确定按钮被点击后，向外界提供监听

        yes.setOnClickListener(view -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesOnclick();
            }
        });

        no.setOnClickListener(view -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }


    /**

     * 初始化界面控件的显示数据

     */

    private void initData() {

        //如果用户自定了title和message

        if (titleStr != null) {

            titleTV.setText(titleStr);

        }

        if (messageStr != null) {

            message.setText(messageStr);

        }

        //如果设置按钮的文字

        if (yesStr != null) {

            yes.setText(yesStr);

        }

        if (noStr != null) {

            no.setText(noStr);

        }
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        titleTV = findViewById(R.id.title);
        message =findViewById(R.id.message);
    }

    /**
     * This takes a String, so a call with a String picks it over Dialog.setTitle(CharSequence); it
     * only stores the text for the layout's title view and does not set the window title.
     */
    public void setTitle(String title) {

        this.titleStr = title;

    }

    public void setMessage(String message) {

        this.messageStr = message;

    }
}
