/*
 * Drives video downloads through two static task lists shared by every instance: one holds tasks
 * still in progress, and the other receives tasks whose status is PlayerUtils.statePaused. Only
 * the first instance fills these lists from storage. Each public operation locks downloadingTasks,
 * looks up a task by product id plus video id, and then starts, resumes, pauses, sets waiting or
 * cancels it. Task events come back through one listener. It forwards each event to
 * downloadCallback on the UI thread and writes the record to storage. For progress, pause, finish
 * and error events it also calls refreshQueue, which moves tasks between the lists and may start
 * another task.
 */
package app.miteren.cn.VideoPlayer.download.ccDownload;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.miteren.cn.VideoPlayer.config.CcAccountConfig;
import app.miteren.cn.VideoPlayer.config.PlayerUtils;
import app.miteren.cn.VideoPlayer.download.AbstractDownloadManager;
import app.miteren.cn.VideoPlayer.download.listener.DownloadListener2;
import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkType;
import app.miteren.cn.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 下载器类
 */
public class DownloadManager2 extends AbstractDownloadManager {
    /**
     * Static and shared across instances; the task methods below change both lists only while
     * holding the downloadingTasks lock.
     */
    public static ArrayList<DownloadTask> downloadingTasks = new ArrayList<DownloadTask>();
    public static ArrayList<DownloadTask> completedTasks = new ArrayList<DownloadTask>();
    /**
     * Static, so storage is read only once per process; later constructors return right after
     * super and keep the lists as they are.
     */
    private static boolean initialized;

    public DownloadManager2(Context context) {
        super(context);
        if (initialized) {
            return;
        }
        // Each record with state 1 becomes a task wired to callback, which is already assigned
        // here because field initializers run before the rest of the constructor body.
        List<VideoDownloadInfo> cachedDownloads = storage.queryByState(1);
        downloadingTasks.clear();
        completedTasks.clear();
        if (cachedDownloads != null) {
            for (VideoDownloadInfo vInfo : cachedDownloads) {
                DownloadTask task = new DownloadTask(vInfo, CcAccountConfig.userId, callback);

                // Records whose progress equals PlayerUtils.statePaused go to completedTasks, the
                // same value refreshQueue uses to move tasks by status.
                if (vInfo.getDownloadProgress() == PlayerUtils.statePaused) {
                    completedTasks.add(task);
                } else {
                    downloadingTasks.add(task);
                }
            }
        }
        initialized = true;
    }

    /**
     * Every handler posts the UI callback with runOnUiThread, so context must be an Activity; the
     * storage write then runs on the calling thread and is not ordered after the UI callback.
     */
    private DownloadListener2 callback = new DownloadListener2() {

        @Override
        public void onWaiting(final VideoDownloadInfo vInfo, final int statusType) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If downloadCallback is unset the UI notification is dropped, but the record
                    // is still written to storage.
                    if (downloadCallback != null) {
                        downloadCallback.onWaiting(vInfo, statusType);
                    }
                }
            });
            storage.update(vInfo);
        }

        @Override
        public void onStart(final VideoDownloadInfo vInfo, final int statusType) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onStart(vInfo, statusType);
                    }
                }
            });
            storage.update(vInfo);
        }

        @Override
        public void onProgress(final VideoDownloadInfo vInfo, final int statusType) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onProgress(vInfo, statusType);
                    }
                }
            });
            storage.update(vInfo);
            // refreshQueue runs on every progress event, so a status change reported here can move
            // the task to completedTasks or let another task start.
            refreshQueue();
        }

        @Override
        public void onPause(final VideoDownloadInfo vInfo, final int statusType) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onPause(vInfo, statusType);
                    }
                }
            });
            storage.update(vInfo);
            refreshQueue();
        }

        @Override
        public void onFinish(final VideoDownloadInfo vInfo, final int statusType) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onFinish(vInfo, statusType);
                    }
                }
            });
            storage.update(vInfo);
            refreshQueue();
        }

        @Override
        public void onError(final VideoDownloadInfo vInfo, final int statusType) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onError(vInfo, statusType);
                    }
                }
            });
            // On error the record is deleted by product id rather than updated, so the
            // constructor's storage query will not return it later.
            storage.deleteByPath(vInfo.getProductId());
            refreshQueue();
        }

        // Delete events only notify the UI; storage and the queue are left unchanged.
        @Override
        public void onDelete(final VideoDownloadInfo vInfo, final int statusType) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onDelete(vInfo, statusType);
                    }
                }
            });
        }

        @Override
        public void onCancel(final VideoDownloadInfo vInfo, final int statusType) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadCallback != null) {
                        downloadCallback.onCancel(vInfo, statusType);
                    }
                }
            });
            storage.update(vInfo);
        }


    };

    /**
     * 设置当前的网络类型
     */
    @Override
    public void onNetworkTypeChanged(NetworkType networkType) {
        super.onNetworkTypeChanged(networkType);
    }

    @Override
    public void addTask(VideoDownloadInfo vInfo) {
        // Entries without a product id are rejected because every lookup matches on it.
        if (vInfo == null || android.text.TextUtils.isEmpty(vInfo.getProductId())) {
            return;
        }
        synchronized (downloadingTasks) {
            DownloadTask task = new DownloadTask(vInfo, CcAccountConfig.userId, callback);
            downloadingTasks.add(task);
            // A new task starts only when no task is in statePreparing and checkCanDownload allows
            // it; otherwise it is set waiting. For example, with one task already in
            // statePreparing, initNetworkType returns 1 and the new task waits.
            if (initNetworkType() < 1 && checkCanDownload()) {
                task.start();
            } else {
                task.setWaiting();
            }
            storage.insert(task.getInfo());
            UIUtils.showToast("开始下载" + vInfo.getVideoCover());
        }
    }

    @Override
    public void resumeTask(VideoDownloadInfo vInfo) {
        if (vInfo == null) {
            return;
        }
        synchronized (downloadingTasks) {
            DownloadTask task = findDownloadingTask(vInfo);
            if (task == null) {
                return;
            }
            // Only tasks in statePlaying, currentState or stateStopped are resumed or set waiting,
            // but the record is written to storage whatever the status.
            if (task.getStatus() == PlayerUtils.statePlaying || task.getStatus() == PlayerUtils.currentState ||
                    task.getStatus() == PlayerUtils.stateStopped) {

                if (initNetworkType() < 1 && checkCanDownload()) {
                    task.resume();
                } else {
                    task.setWaiting();
                }
            }
            storage.update(task.getInfo());
        }
    }

    @Override
    public void onNetworkWarn() {
        // Every task in statePreparing or currentState is paused; tasks in other statuses are
        // untouched.
        synchronized (downloadingTasks) {
            for (DownloadTask task : downloadingTasks) {
                if (task.getStatus() == PlayerUtils.statePreparing || task.getStatus() == PlayerUtils.currentState) {
                    task.pause();
                }
            }
        }
    }

    @Override
    public void pauseTask(VideoDownloadInfo vInfo) {
        if (vInfo == null) {
            return;
        }
        synchronized (downloadingTasks) {
            DownloadTask task = findDownloadingTask(vInfo);
            if (task != null) {
                task.pause();
            }
        }
    }

    @Override
    public void removeTask(VideoDownloadInfo vInfo) {
        if (vInfo == null) {
            return;
        }
        // downloadingTasks is searched first, then completedTasks; if neither holds the task,
        // nothing is deleted or cancelled.
        synchronized (downloadingTasks) {
            DownloadTask task = findDownloadingTask(vInfo);
            if (task != null) {
                downloadingTasks.remove(task);
            } else {
                task = findCompletedTask(vInfo);
                completedTasks.remove(task);
            }

            if (task != null) {
                // Files are deleted only when getYear() is non-empty; the path is getYear()
                // followed by getCcPath(), and the task is cancelled after the deletion.
                if (task.getInfo() != null && !TextUtils.isEmpty(task.getInfo().getYear())) {
                    PlayerUtils.deleteRecursively(new File(task.getInfo().getYear() + task.getInfo().getCcPath()));
                }
                task.cancel();
            }
        }
    }

    @Override
    public void toggleTask(VideoDownloadInfo vInfo) {
        if (vInfo == null) {
            return;
        }
        synchronized (downloadingTasks) {
            DownloadTask task = findDownloadingTask(vInfo);
            if (task == null) {
                return;
            }
            // statePreparing tasks are paused, and tasks in the three resumable statuses follow
            // the same start rule as addTask. Unlike resumeTask, nothing is written to storage
            // here; the listener persists the changes it reports.
            if (task.getStatus() == PlayerUtils.statePreparing) {
                task.pause();
            } else if (task.getStatus() == PlayerUtils.statePlaying || task.getStatus() == PlayerUtils.currentState ||
                    task.getStatus() == PlayerUtils.stateStopped) {

                if (initNetworkType() < 1 && checkCanDownload()) {
                    task.resume();
                } else {
                    task.setWaiting();
                }
            }
            updateDownloadingFlag();
        }
    }

    /**
     * Works in two passes. The first moves every statePaused task to completedTasks and counts
     * statePreparing tasks. The second runs only if that count is zero and checkCanDownload allows
     * it, and it starts just the first currentState task. For example, [statePaused, currentState,
     * currentState] becomes [currentState, currentState], and the first of those is started.
     */
    private void refreshQueue() {
        synchronized (downloadingTasks) {
            int networkCount = 0;
            for (Iterator<DownloadTask> iterator = downloadingTasks.iterator(); iterator
                    .hasNext(); ) {
                DownloadTask task = iterator.next();
                if (task.getStatus() == PlayerUtils.statePaused) {
                    // Removal goes through the iterator, because removing from the list during the
                    // for loop would throw ConcurrentModificationException.
                    iterator.remove();
                    completedTasks.add(task);
                } else if (task.getStatus() == PlayerUtils.statePreparing) {
                    ++networkCount;
                }
            }
            if (networkCount < 1 && checkCanDownload()) {
                for (DownloadTask task : downloadingTasks) {
                    if (task.getStatus() == PlayerUtils.currentState) {
                        task.start();
                        break;
                    }
                }
            }
            // The flag is refreshed after any start so it matches the current statePreparing
            // count.
            updateDownloadingFlag();
        }
    }

    //====工具方法====

    public static int initNetworkType() {
        // Counts tasks in statePreparing, and callers treat zero as permission to start another
        // task. It takes no lock itself; every call in this class is made while holding
        // downloadingTasks.
        int count = 0;
        for (DownloadTask task : downloadingTasks) {
            if (task.getStatus() == PlayerUtils.statePreparing) {
                ++count;
            }
        }
        return count;
    }

    private boolean updateDownloadingFlag() {
        // mobileWarned becomes true when at least one task is in statePreparing, and false
        // otherwise.
        mobileWarned = initNetworkType() > 0;
        return mobileWarned;
    }

    private DownloadTask findDownloadingTask(VideoDownloadInfo vInfo) {
        for (DownloadTask task : downloadingTasks) {
            VideoDownloadInfo info = task.getInfo();
            // vInfo must have a non-null product id, and also a non-null video id once the product
            // ids match, because equals is called on them.
            if (vInfo.getProductId().equals(info.getProductId()) && vInfo.getVideoId().equals(info.getVideoId())) {
                return task;
            }
        }
        return null;
    }

    private DownloadTask findCompletedTask(VideoDownloadInfo vInfo) {
        for (DownloadTask task : completedTasks) {
            VideoDownloadInfo info = task.getInfo();
            if (vInfo.getProductId().equals(info.getProductId()) && vInfo.getVideoId().equals(info.getVideoId())) {
                return task;
            }
        }
        return null;
    }

}
