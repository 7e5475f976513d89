/*
 * Wraps an AlertDialog that is built once in the constructor with a fixed message and two buttons,
 * and forwards the buttons to a DialogActionListener; show and dismiss pass straight to the
 * dialog.
 */
package app.miteren.cn.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Tells a newcomer that the phone number is already registered: log in with the SMS code, or
 * close.
 */
public class NewPeopleDialog {
    private final AlertDialog dialog;
    private DialogActionListener listener;

    public interface DialogActionListener {
        void onClose();

        void onCodeLogin();
    }

    public NewPeopleDialog(Activity activity) {
        // Not cancelable, so back presses and outside taps don't close it; only the buttons do,
        // and AlertDialog closes itself after either one.
        dialog = new AlertDialog.Builder(activity)
                .setMessage("该手机号已注册，可直接输入验证码登录")
                .setCancelable(false)
                .setPositiveButton("验证码登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The listener is read at click time, so it may be set after construction;
                        // without a listener, a button just closes the dialog.
                        if (listener != null) {
                            listener.onCodeLogin();
                        }
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onClose();
                        }
                    }
                })
                .create();
    }

    public void setDialogActionListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
