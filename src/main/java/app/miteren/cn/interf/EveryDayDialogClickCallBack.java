/*
 * Callbacks taking an int flag: one enters a daily test, the other shows a share dialog.
 */
package app.miteren.cn.interf;

/**
 * description：分享回调
 */
public interface EveryDayDialogClickCallBack {
    /**
     * 进入试卷
     */
    void enterEveryDayTest(int taskFlag);

    void showShareDialog(int shareFlag);
}
