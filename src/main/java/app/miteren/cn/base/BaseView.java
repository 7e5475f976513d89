/*
 * Declares the loading, toast and finish-activity callbacks that views share.
 */
package app.miteren.cn.base;

/**
 * 统一各个view的通用功能
 */
public interface BaseView {


    void showLoading();

    void hideLoading();

    void finishThisActivity(int mRequestCode);
    void showToast(String text);
}
