/*
 * Forwards to VisitorUtils. True means a visitor was shown the sign-in prompt.
 */
package cn.miteren.app.util;

import android.app.Activity;

import cn.miteren.app.helper.VisitorUtils;

public class VisitorChecker {

    public static boolean checkVisitor(Activity activity) {
        return VisitorUtils.checkVisitor(activity);
    }
}
