/*
 * Extends the exam-room callbacks with a countdown result, which is given the previous activity's
 * name, and with an error message bean.
 */
package app.miteren.cn.interf;

import app.miteren.cn.bean.BaseBean;

public interface IMockCountDown extends IEnterExamRoom {

    void showCountDownResult(String previousActivityName);

    void showErrorResult(BaseBean<String> returnMsg);
}
