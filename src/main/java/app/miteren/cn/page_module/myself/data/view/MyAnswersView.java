/*
 * Callback interface passing a MyAnswersBean to the implementing view.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.MyAnswersBean;

public interface MyAnswersView extends BaseView{
    void showAnswers(MyAnswersBean answersBean);
}
