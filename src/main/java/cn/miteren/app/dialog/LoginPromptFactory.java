/*
 * Builds a prompt dialog for an activity and type by passing both to
 * DialogUtils.createPromptDialog, and returns its ConfirmCancelListener unchanged.
 */
package cn.miteren.app.dialog;

import android.app.Activity;

import app.miteren.cn.callback.ConfirmCancelListener;

import cn.miteren.app.helper.DialogUtils;

public class LoginPromptFactory {

    public static ConfirmCancelListener create(Activity activity, int type) {
        return DialogUtils.createPromptDialog(activity, type);
    }
}
