/*
 * Setup contract of two argument-free steps, initView and initData, for implementers to fill in.
 */
package app.miteren.cn.interf;

public interface BaseViewInterface {

    void initView();

    void initData();

}
