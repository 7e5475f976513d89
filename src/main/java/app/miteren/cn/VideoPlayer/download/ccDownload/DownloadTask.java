/*
 * Wraps one CC SDK Downloader for a single VideoDownloadInfo and uses that info object as the
 * task's mutable state. The constructor derives the target file from the cache directory and
 * product id, configures the downloader, and installs a DownloadListener whose callbacks copy byte
 * counts, status and format back into the info. getStatus() returns the info's download progress
 * field. start, resume, setWaiting, pause and cancel set that field before calling the matching
 * Downloader method, and SDK status callbacks overwrite it through toStatus(). The optional
 * DownloadListener2 is told of each change; DownloadManager always passes null for it.
 */
package app.miteren.cn.VideoPlayer.download.ccDownload;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.MediaMode;

import app.miteren.cn.VideoPlayer.config.CcAccountConfig;
import app.miteren.cn.VideoPlayer.config.PlayerUtils;
import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.VideoPlayer.download.listener.DownloadListener2;

/**
 * 下载任务
 *
 */
public class DownloadTask{

    private VideoDownloadInfo info;
    private DownloadListener2 listener;
    private Downloader downloader;

    public DownloadTask(final VideoDownloadInfo info, String userId, DownloadListener2 listener) {
        this.info = info;
        this.listener = listener;
        String dir = PlayerUtils.getVideoCachePath();
        // The name joins the video cover value, the literal CCVideo and the product id; cover abc
        // with product 42 gives abcCCVideo42. The full path dir + name is stored in info through
        // setYear.
        String name = info.getVideoCover() + "CCVideo" + info.getProductId();
        info.setYear(dir+name);
        // Account credentials come from CcAccountConfig, while the per-user id is the constructor
        // argument.
        downloader = new Downloader(dir, name, info.getProductId(), CcAccountConfig.userId, CcAccountConfig.appKey,userId);
        // The SDK receives a reconnect limit of 60 and a retry period of 3000 as given.
        downloader.setReconnectLimit(60);
        downloader.setDownloadRetryPeriod(3000);
        downloader.setDownloadDefinition(DWIjkMediaPlayer.HIGH_DEFINITION);
        downloader.setDownloadMode(MediaMode.VIDEO);
        downloader.setDownloadListener(new DownloadListener() {
            @Override
            public void handleProcess(long finished, long total, String path) {
                // finished and total are stored in the lastPlayTime and historyTime fields, which
                // getProgressText and getProgressPercent read back.
                info.setLastPlayTime(finished).setHistoryTime(total);
                if (DownloadTask.this.listener != null){
                    DownloadTask.this.listener.onStart(info,1);
                }
            }

            @Override
            public void handleException(HuodeException e, int what) {
                // The error code goes through toStatus like a status code, so any code it does not
                // list becomes PlayerUtils.stateStopped.
                info.setDownloadProgress(toStatus(what));
                if (DownloadTask.this.listener != null){
                    DownloadTask.this.listener.onFinish(info,1);
                }
            }

            @Override
            public void handleStatus(String s, int i) {
                // A callback whose mapped status equals the current one is ignored, so the
                // listener hears only real transitions.
                if (toStatus(i) == info.getDownloadProgress())
                    return;
                info.setDownloadProgress(toStatus(i));
                if (info.getDownloadProgress() == PlayerUtils.statePaused){
                    if (DownloadTask.this.listener != null){
                        DownloadTask.this.listener.onPause(info,1);
                    }
                }else {
                    if (DownloadTask.this.listener != null){
                        DownloadTask.this.listener.onStart(info,1);
                    }
                }
            }

            @Override
            public void handleCancel(String s) {
                if (DownloadTask.this.listener != null){
                    DownloadTask.this.listener.onError(info,1);
                }
            }

            @Override
            public void getFormat(String s) {
                // An empty format string leaves any earlier ccPath in place.
                if (!TextUtils.isEmpty(s)){
                    info.setCcPath(s);
                }
                if (DownloadTask.this.listener != null){
                    DownloadTask.this.listener.onStart(info,1);
                }
            }
        });
    }

    public VideoDownloadInfo getInfo() {
        return info;
    }

    public int getStatus() {
        return info.getDownloadProgress();
    }

    public String getProgressText(Context context) {
        // Shows the downloaded and total byte counts as formatted sizes separated by a slash, such
        // as 1.5 MB/10 MB.
        return String.format("%s/%s",Formatter.formatFileSize(context,info.getLastPlayTime()),Formatter.formatFileSize(context,info.getHistoryTime()));
    }

    public long getProgressPercent() {
        // Integer percent with truncation: 25 of 200 bytes gives 2500 / 200 = 12. A zero total
        // returns 0 instead of dividing by zero.
        return info.getHistoryTime() == 0 ? 0 : info.getLastPlayTime() * 100 / info.getHistoryTime();
    }

    public void start() {
        if (info != null && downloader != null){
            // The status is set before downloader.start(), so a later SDK status callback may
            // overwrite it; handleStatus skips the callback if it maps to the same value.
            info.setDownloadProgress(PlayerUtils.statePreparing);
            downloader.start();
            if (listener != null)
                listener.onWaiting(info,1);
        }
    }

    public void resume() {
        if (info != null && downloader != null){
            info.setDownloadProgress(PlayerUtils.statePreparing);
            downloader.resume();
            if (listener != null)
                listener.onStart(info,1);
        }
    }

    public void setWaiting() {
        if (info != null && downloader != null){
            // Waiting uses PlayerUtils.currentState, the value toStatus gives for Downloader.WAIT.
            info.setDownloadProgress(PlayerUtils.currentState);
            downloader.setToWaitStatus();
            if (listener != null)
                listener.onCancel(info,1);
        }
    }

    public void pause() {
        if (info != null && downloader != null){
            // Pausing uses PlayerUtils.statePlaying, the value toStatus gives for
            // Downloader.PAUSE, so a matching PAUSE callback is then ignored by handleStatus.
            info.setDownloadProgress(PlayerUtils.statePlaying);
            downloader.pause();
            if (listener != null)
                listener.onProgress(info,1);
        }
    }

    public void cancel() {
        if (info != null && downloader != null){
            // Cancel sets the same status value as pause before telling the downloader to cancel.
            info.setDownloadProgress(PlayerUtils.statePlaying);
            downloader.cancel();
            if (listener != null)
                listener.onError(info,1);
        }
    }

    /**
     * This maps the Downloader codes WAIT, DOWNLOAD, PAUSE and FINISH to PlayerUtils states, and
     * any other code to stateStopped. DownloadManager compares getStatus() with the literal
     * numbers 100, 200, 300 and 400.
     */
    private int toStatus(int what) {
        switch (what) {
            case Downloader.WAIT:
                return PlayerUtils.currentState;
            case Downloader.DOWNLOAD:
                return PlayerUtils.statePreparing;
            case Downloader.PAUSE:
                return PlayerUtils.statePlaying;
            case Downloader.FINISH:
                return PlayerUtils.statePaused;
            default:
                return PlayerUtils.stateStopped;
        }
    }
}
