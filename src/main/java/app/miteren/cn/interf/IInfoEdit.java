/*
 * Callbacks for a saved user info bean tagged with an int code, and for closing a dialog.
 */
package app.miteren.cn.interf;

import app.miteren.cn.bean.UserInfoBean486;

public interface IInfoEdit {
    public void saveSuccess(int what, UserInfoBean486 data);

    public void cancelDialog();
}
