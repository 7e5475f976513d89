/*
 * View callback, extending BaseView, that receives the question count result as a raw string.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;

/**
 * description：获取题型数量
 */
public interface GetQuestionCountView extends BaseView {
    void getSuccess(String result);
}
