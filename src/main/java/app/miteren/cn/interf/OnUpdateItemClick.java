/*
 * Update dialog callbacks that start a download from a URL or close the app.
 */
package app.miteren.cn.interf;

public interface OnUpdateItemClick {
    //下载apk
    void downloadAPK(String downloadUrl);

    //点击返回键和取消
    void finishThisApp();
}
