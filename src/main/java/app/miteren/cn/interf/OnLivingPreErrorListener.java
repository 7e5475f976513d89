/*
 * Error-view callbacks for going back or requesting the data again.
 */
package app.miteren.cn.interf;

public interface OnLivingPreErrorListener {
    //返回上一个界面
    void backThisView();

    //重新获取数据
    void retryGetData();

}
