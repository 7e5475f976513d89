/*
 * Holds an empty activity hook and a formatter that caps the stored subject name at ten
 * characters.
 */
package app.miteren.cn;

import android.app.Activity;

import app.miteren.cn.utils.UIUtils;

public class SubjectHelper {

    public static void noOp(Activity act) {

    }

    /**
     * @return 当前科目名称，超过10个字符时截断并加省略号
     */
    public static String getShortSubjectName() {
        String name = UIUtils.getSubjecName();
        if (name.length() > 10) {
            // For example, a 12-character name becomes 13 characters: 10 kept plus three dots.
            name = name.substring(0, 10) + "...";
        }
        return name;
    }
}
