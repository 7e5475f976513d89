/*
 * Base presenter that can hold back a download on a mobile connection until the user agrees.
 * Callers check shouldWarnWifi before downloading; if it returns true they stop, and the
 * subclass's resumeDownload runs later only if the user taps continue in the dialog.
 */
package app.miteren.cn.page_module.course.presenter;

import android.content.Context;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.network.util.NetworkState;
import app.miteren.cn.page_module.dialog.SubmitDialog;
import app.miteren.cn.utils.UIUtils;

/**
 * 下载时弹出 非wifi环境提示用户
 */

public abstract class DownloadWarnPresenter<T extends BaseView> extends BasePresenter<T>{

    /**
     * Created once in the constructor and reused for every warning.
     */
    private SubmitDialog warnDialog;

    public DownloadWarnPresenter(T view) {
        super(view);
        //初始化弹窗
        warnDialog = new SubmitDialog((Context) view);
        warnDialog.setContentText("你现在处于非WIFI环境，下载将消耗流量");
        warnDialog.setButtonTexts("暂不下载", "继续下载");
        warnDialog.setOnSubmitClickListener(new SubmitDialog.OnSubmitClickListener() {
            @Override
            public void onCancel() {
                warnDialog.dismiss();
            }

            @Override
            public void onSubmit() {
                // After resuming, the static flag is set, so later calls to shouldWarnWifi in this
                // process return false without showing the dialog again.
                resumeDownload();
                NetworkState.allowMobileDownload = true;
                warnDialog.dismiss();
            }
        });
    }

    /**
     * 点击下载前，判断是否需要提醒用户
     */
    public boolean shouldWarnWifi() {
        // The dialog appears only when mobile download has not yet been allowed, the UIUtils check
        // passes and the network type equals 2; in every other case false lets the caller download
        // at once.
        if (!NetworkState.allowMobileDownload && UIUtils.isNeedWarnUserDownloadStatus()){
            if (NetworkState.getNetworkType() == 2){
                warnDialog.show();
                return true;
            }
        }
        return false;
    }

    /**
     * 恢复下载
     */
    protected abstract void resumeDownload();
}
