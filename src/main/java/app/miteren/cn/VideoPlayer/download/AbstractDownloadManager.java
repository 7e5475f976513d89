/*
 * Shared base for video download managers: it tracks the network type, decides whether a download
 * may start and reads download records through a VideoDownloadDao, while subclasses supply the
 * task actions. The constructor reads the network type once, registers with NetworkMonitor and
 * builds a mobile-data warning dialog. Later changes arrive through onNetworkTypeChanged, which
 * may call onNetworkWarn and then forwards the new type to an optional NetworkChangeListener.
 * Every lookup uses record type 1 when UIUtils.getPlayerType() is 2 and 0 otherwise. release
 * unregisters from the monitor and unsubscribes pending Rx subscriptions.
 */
package app.miteren.cn.VideoPlayer.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkMonitor;
import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkType;
import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkUtil;
import app.miteren.cn.VideoPlayer.config.PlayerUtils;
import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.VideoPlayer.download.listener.DownloadListener2;
import app.miteren.cn.VideoPlayer.download.listener.NetworkChangeListener;
import app.miteren.cn.network.state.NetworkState;
import app.miteren.cn.utils.CommonDialog;
import app.miteren.cn.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public abstract class AbstractDownloadManager {
    /**
     * Static, so each new manager replaces the DAO that all instances use.
     */
    protected static VideoDownloadDao storage;
    protected Context context;
    protected List<Subscription> subscriptions = new ArrayList<>();
    protected DownloadListener2 downloadCallback;

    /**
     * Static and shared by every instance; set by initNetworkType and by onNetworkTypeChanged.
     */
    public static NetworkType networkType;
    /**
     * While false, a switch to mobile data does not call onNetworkWarn.
     */
    public boolean mobileWarned = false;

    protected CommonDialog warnDialog;

    private NetworkChangeListener networkListener;

    public AbstractDownloadManager(Context context) {
        this.context = context;
        storage = new VideoDownloadDao(context);
        // Runs before any subclass constructor body, so a subclass's onNetworkWarn may be called
        // while its own fields are still unset.
        initNetworkType();
        NetworkMonitor.getInstance().register(this);//注册网络监听器回调

        // The left button only closes the dialog; the right one sets the app-wide
        // NetworkState.allowMobileDownload, so later checkCanDownload calls pass on mobile data.
        warnDialog = new CommonDialog(context)
                .setLeftButtonText("暂不下载").setRightButtonText("继续下载")
                .setCancelable(false)
                .setContent("你现在处于非WIFI环境，下载将消耗流量")
                .setLeftClickListener(dialog -> dismissDialog(dialog))
                .setRightClickListener(dialog -> acceptMobileDownload(dialog));
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 抽象方法，子类实现具体逻辑
     */
    public abstract void removeTask(VideoDownloadInfo task);

    public abstract void toggleTask(VideoDownloadInfo task);

    public abstract void pauseTask(VideoDownloadInfo task);

    public abstract void addTask(VideoDownloadInfo task);

    public abstract void onNetworkWarn();

    public abstract void resumeTask(VideoDownloadInfo task);

    private static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    private static void acceptMobileDownload(Dialog dialog) {
        NetworkState.allowMobileDownload = true;
        dialog.dismiss();
    }

    /**
     * NONE always triggers onNetworkWarn; GPRS triggers it only when
     * isNeedWarnUserDownloadStatus() and mobileWarned are both true; WIFI never does. The listener
     * is told in every case, after any warning.
     */
    public void onNetworkTypeChanged(NetworkType networkType) {
        Log.i("TAG", "onNetWorkStateChange >>> :" + AbstractDownloadManager.networkType.name());
        AbstractDownloadManager.networkType = networkType;

        if (networkType == NetworkType.GPRS) {
            if (UIUtils.isNeedWarnUserDownloadStatus()) {
                if (mobileWarned) {
                    onNetworkWarn();
                }
            }
        } else if (networkType == NetworkType.NONE) {
            onNetworkWarn();
        }

        if (networkListener != null) {
            networkListener.onNetworkChanged(networkType);
        }
    }

    /**
     * Any value other than TYPE_NONE and TYPE_WIFI is treated as mobile data.
     */
    private void initNetworkType() {
        // Unlike onNetworkTypeChanged, mobile data here warns without checking mobileWarned, and
        // no NetworkChangeListener is told.
        int networkTypeInt = NetworkUtil.getNetworkType(context);
        switch (networkTypeInt) {
            case NetworkUtil.TYPE_NONE:
                networkType = NetworkType.NONE;
                onNetworkWarn();
                break;
            case NetworkUtil.TYPE_WIFI:
                networkType = NetworkType.WIFI;
                break;
            default:
                networkType = NetworkType.GPRS;
                if (UIUtils.isNeedWarnUserDownloadStatus()) {
                    onNetworkWarn();
                }
                break;
        }
    }

    /**
     * context must be an Activity, since UI work goes through runOnUiThread. Example: on mobile
     * data with allowMobileDownload false and warning required, the dialog is shown and false
     * returned; after the user taps continue, the same call returns true.
     */
    public boolean checkCanDownload() {
        if (networkType == NetworkType.NONE) {
            ((Activity) context).runOnUiThread(() -> showNoNetworkToast());
            return false;
        }

        if (!NetworkState.allowMobileDownload
                && networkType == NetworkType.GPRS
                && UIUtils.isNeedWarnUserDownloadStatus()) {
            if (warnDialog != null) {
                ((Activity) context).runOnUiThread(() -> showWarnDialog());
            }
            return false;
        }

        return true;
    }

    private static void showNoNetworkToast() {
        UIUtils.showToast("当前无网络");
    }

    private void showWarnDialog() {
        warnDialog.show().show();
    }

    public void setDownloadCallback(DownloadListener2 callback) {
        this.downloadCallback = callback;
    }

    public void setNetworkListener(NetworkChangeListener networkListener) {
        this.networkListener = networkListener;
    }

    public boolean isMobileWarned() {
        return mobileWarned;
    }

    /**
     * A status of -1 means no record, giving false with no toast; any other status shows a toast
     * (already downloaded for statePaused, downloading otherwise) and returns true.
     */
    public boolean checkTaskStatus(VideoDownloadInfo task) {
        int status = queryStatus(task.getVideoId());

        if (status == -1) return false;

        if (status == PlayerUtils.statePaused) {
            UIUtils.showToast("课时已下载...");
        } else {
            UIUtils.showToast("课时正在下载中...");
        }

        return true;
    }

    /**
     * The argument is the stored key passed to findIndex; checkTaskStatus passes the video ID.
     */
    public int queryStatus(String title) {
        int type = UIUtils.getPlayerType() == 2 ? 1 : 0;
        return storage.findIndex(title, type);
    }

    public boolean isTaskFileAvailable(VideoDownloadInfo task) {
        if (task == null) return false;

        String filePath;
        final boolean CC_PLAYER_TYPE = UIUtils.getPlayerType() == 2;

        // The CC player type joins year and CC path with no separator; other types use the
        // videoFormat field as the path.
        filePath = CC_PLAYER_TYPE ? task.getYear() + task.getCcPath() : task.getVideoFormat();

        // An empty path or a missing file is reported through removeTask before returning
        // false.
        if (TextUtils.isEmpty(filePath) || !UIUtils.fileIsExists(filePath)) {
            removeTask(task);
            return false;
        }
        return true;
    }

    public List<VideoDownloadInfo> getAllTasks() {
        int type = UIUtils.getPlayerType() == 2 ? 1 : 0;
        return storage.queryByOtherUserType(type);
    }

    public List<VideoDownloadInfo> getFinishedTasks() {
        int type = UIUtils.getPlayerType() == 2 ? 1 : 0;
        return storage.queryByUserType(type);
    }

    public List<VideoDownloadInfo> getTasksByCourse(String courseName) {
        int type = UIUtils.getPlayerType() == 2 ? 1 : 0;
        return storage.queryByCourseAndUserType(courseName, type);
    }

    public List<VideoDownloadInfo> getTasksByCourseAndType(String courseName, int chapterType) {
        int type = UIUtils.getPlayerType() == 2 ? 1 : 0;
        return storage.queryByNameAndChapter(courseName, chapterType, type);
    }

    public VideoDownloadInfo getTask(String coursewareId) {
        int type = UIUtils.getPlayerType() == 2 ? 1 : 0;
        return storage.queryFirst(coursewareId, type);
    }

    /**
     * Unregistering stops the monitor from calling onNetworkTypeChanged; subscriptions are
     * unsubscribed, but the list itself is kept.
     */
    public void release() {
        NetworkMonitor.getInstance().unregister(this);

        if (subscriptions != null && subscriptions.size() > 0) {
            for (int i = 0; i < subscriptions.size(); i++) {
                Subscription subscription = subscriptions.get(i);
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }
    }
}
