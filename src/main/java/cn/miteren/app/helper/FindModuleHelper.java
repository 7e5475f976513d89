/*
 * Forwards the prompt dialog to DialogUtils and index-letter lookup to TopicTitleUtils.
 */
package cn.miteren.app.helper;

import android.app.Activity;

import app.miteren.cn.callback.ConfirmCancelListener;

public class FindModuleHelper {

    public static ConfirmCancelListener createPromptDialog(Activity activity, int type) {
        return DialogUtils.createPromptDialog(activity, type);
    }

    /**
     * For example, "#abc#" gives "A", and a title made only of '#' marks and spaces gives "".
     */
    public static String getIndexLetter(String title) {
        return TopicTitleUtils.getIndexLetter(title);
    }
}
