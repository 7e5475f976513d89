package cn.miteren.app.helper;

import android.app.Activity;

import app.miteren.cn.callback.ConfirmCancelListener;
import app.miteren.cn.utils.DialogPrompt;

public class DialogUtils {

    /**
     * The sign-in prompt: onConfirm shows it, onCancel closes it.
     */
    public static ConfirmCancelListener createPromptDialog(Activity activity, int type) {
        return new DialogPrompt(activity, type);
    }
}
