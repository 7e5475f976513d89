/*
 * Keeps the process-wide download queue in static state: an active list, a failed list, the
 * database handle and the update listeners. init() loads stored entries as tasks, and addTask()
 * queues new ones. update() is called every second by the service's timer; it moves failed tasks
 * aside and starts the first queued task when none is downloading. Position-based methods let
 * callers pause, resume, queue or delete a task, and they write the task's info back to the
 * database after each change. Tasks are compared by the numbers returned from
 * DownloadTask.getStatus(): 200 counts as downloading, 100 and 300 as waiting, and 400 as failed.
 * The activeTasks object doubles as the lock shared with CCDownloadService.
 */
package app.miteren.cn.VideoPlayer.download.ccDownload;

import app.miteren.cn.VideoPlayer.download.VideoDownloadDao;
import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.utils.UIUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载管理类
 *
 */
public class DownloadManager{
    // 活跃任务列表
    public static ArrayList<DownloadTask> activeTasks = new ArrayList<DownloadTask>();
    // 失败任务列表
    public static ArrayList<DownloadTask> failedTasks = new ArrayList<DownloadTask>();
    // 本地数据库
    private static VideoDownloadDao database;
    // 用户名
    private static String userId;
    // 是否已经初始化
    private static boolean loaded = false;
    // 更新监听器
    public static List<DownloadUpdateListener> listeners = new CopyOnWriteArrayList<DownloadUpdateListener>();

    /**
     * userId and the database handle are replaced on every call. The lists are rebuilt only while
     * loaded is false, and init never sets loaded itself, so until setLoaded(true) is called each
     * call clears both lists and drops all listeners.
     */
    public static void init(String userId){
        DownloadManager.userId = userId;
        database = new VideoDownloadDao(UIUtils.getContext());

        if(loaded) {
            return;
        }

        // Only rows with state 1 are loaded, and each becomes a task with no listener.
        List<VideoDownloadInfo> data = database.queryByState(1);

        activeTasks.clear();
        failedTasks.clear();
        listeners.clear();

        for (VideoDownloadInfo info : data) {
            DownloadTask task = new DownloadTask(info,DownloadManager.userId,null);
            // A stored status of 400 puts the task straight into the failed list; every other
            // status stays active.
            if (info.getDownloadProgress() == 400) {
                failedTasks.add(task);
            } else{
                activeTasks.add(task);
            }
        }
    }
    /**
     * 添加下载链接
     */
    public static void addTask(String videoId, String videoName, String productId, String uuid, String videoProductName,
                               String categoryId, long fileLength, String lePath, String videoLengthStr, int playType) {
        VideoDownloadInfo info = new VideoDownloadInfo(videoId, videoName, productId, uuid, videoProductName,
                categoryId, fileLength, lePath, videoLengthStr, playType);
        // Status 100 marks the task as queued, so the next update() tick that finds no task at 200
        // can start it.
        info.setDownloadProgress(100);
        // The video title is overwritten with the current Date's toString() text.
        info.setVideoTitle(new Date() + "");
        // 初始化任务
        DownloadTask task = new DownloadTask(info, userId,null);
        synchronized (activeTasks) {
            activeTasks.add(task);
        }
        database.insert(info);
    }
    /**
     * 删除任务
     */
    public static void deleteTask(int position) {
        DownloadTask task;
        synchronized (activeTasks) {
            // Only the removal happens under the lock; the cancel and the database delete follow
            // outside it. A bad position throws from ArrayList.remove before either of them runs.
            task = activeTasks.remove(position);
        }
        // 停止下载
        task.cancel();
        // The product id is the key passed to deleteByPath.
        database.deleteByPath(task.getInfo().getProductId());
    }
    /**
     * 删除失败任务
     */
    public static void deleteFailedTask(int position) {
        // Tasks reach failedTasks only through init(), update() and resumeWaitingTasks(); removing
        // one here also cancels its downloader and deletes its row.
        DownloadTask task = failedTasks.remove(position);
        // 停止下载
        task.cancel();
        // 删除数据库
        database.deleteByPath(task.getInfo().getProductId());
    }
    /**
     * 定时更新下载列表
     */
    public static void update() {
        // 加锁
        synchronized (activeTasks) {
            // 将失败项目放到失败列表
            int count = 0;// 活跃项目计数器
            // The iterator's remove() lets failed tasks leave activeTasks during the loop without
            // a ConcurrentModificationException.
            Iterator<DownloadTask> ite = activeTasks.iterator();
            while (ite.hasNext()) {
                DownloadTask task= ite.next();
                // 将失败项目放到失败列表
                if (task.getStatus() == 400) {
                    ite.remove();
                    failedTasks.add(task);
                    continue;
                }
                // 计算下载项目个数
                if (task.getStatus() == 200) {
                    count += 1;
                }
            }

            // 开启下一个排队的项目
            if (count < 1) {
                // The first task at 100 in list order starts only when no task is at 200, and the
                // break limits this to one start per tick. For example, statuses [300, 100, 100]
                // give a count of 0, so the task at index 1 starts on this tick.
                for (DownloadTask task : activeTasks) {
                    if (task.getStatus() == 100) {
                        task.start();
                        // The status set by start() is written to the database immediately.
                        database.update(task.getInfo());
                        break;
                    }
                }
            }

            // 刷新列表
            notifyListeners();
        }
    }
    /**
     * 继续未完成的下载任务
     */
    public static void resumeWaitingTasks() {
        // 加锁
        synchronized (activeTasks) {
            // 将失败项目放到失败列表
            int count = 0;// 活跃项目计数器
            // This is the same failed-task sweep and downloading count as in update().
            Iterator<DownloadTask> ite = activeTasks.iterator();
            while (ite.hasNext()) {
                DownloadTask task = ite.next();
                // 将失败项目放到失败列表
                if (task.getStatus() == 400) {
                    ite.remove();
                    failedTasks.add(task);
                    continue;
                }
                // 计算下载项目个数
                if (task.getStatus() == 200) {
                    count += 1;
                }
            }

            // 判断是否有项目在下载
            if (count < 1) {
                // 开启第一个项目，其余设为等候状态
                int mark = 0;
                // With nothing at 200, the first task at 300 is started and every later task at
                // 300 is set to waiting; tasks at 100 are left for update(). For example, [300,
                // 100, 300] starts index 0 and sets index 2 to waiting.
                for (DownloadTask task : activeTasks) {
                    if (task.getStatus() == 300) {
                        if (mark < 1) {
                            task.start();
                            database.update(task.getInfo());
                            mark++;
                        } else {
                            task.setWaiting();
                            database.update(task.getInfo());
                        }
                    }
                }
            }

            // 刷新列表
            notifyListeners();
        }
    }
    /**
     * 开始/暂停任务下载
     */
    public static void toggleTask(int position) {
        // 加锁
        synchronized (activeTasks) {
            // Status 200 pauses the task. Status 300 resumes it if no task is at 200 and otherwise
            // queues it. Any other status changes nothing but is still written to the database.
            DownloadTask task = activeTasks.get(position);
            // 暂停/开始下载
            if (task.getStatus() == 200) {
                task.pause();
            } else if (task.getStatus() == 300) {
                // 队列已满，设为等候状态
                if (countDownloading() < 1) {
                    task.resume();
                } else {
                    task.setWaiting();
                }
            }
            // 更新数据库
            database.update(task.getInfo());
        }
    }
    /**
     * 开始排队状态的任务
     */
    public static void startWaitingTask(int position) {
        // 加锁
        synchronized (activeTasks) {
            // Matches the 300 branch of toggleTask, but a task at 200 is left running.
            DownloadTask task = activeTasks.get(position);
            // 暂停、开始下载
            if (task.getStatus() == 300) {
                // 队列已满，继续保持等候
                if (countDownloading() < 1) {
                    task.resume();
                } else {
                    task.setWaiting();
                }
            }
            // 更新数据库
            database.update(task.getInfo());
        }
    }

    /**
     * 暂停正在下载的任务
     */
    public static void pauseTask(int position) {
        synchronized (activeTasks) {
            DownloadTask task = activeTasks.get(position);
            // A downloading task (200) or a queued one (100) can be paused; for other statuses the
            // info is only written back.
            if (task.getStatus() == 200 || task.getStatus() == 100) {
                task.pause();
            }
            database.update(task.getInfo());
        }
    }
    /**
     * 统计正在下载的任务数
     */
    public static int countDownloading() {
        // Reads activeTasks without locking; toggleTask and startWaitingTask call it with the lock
        // already held.
        int count = 0;

        for (DownloadTask task : activeTasks) {
            if (task.getStatus() == 200) {
                count += 1;
            }
        }

        return count;
    }
    /**
     * 统计等待的任务数 下载队列
     */
    public static int countWaiting() {
        int count = 0;

        for (DownloadTask task : activeTasks) {
            // Both queued (100) and paused (300) tasks count, so statuses [200, 100, 300] give 2.
            if (task.getStatus() == 300 || task.getStatus() == 100) {
                count += 1;
            }
        }

        return count;
    }
    /**
     * 设置是否已经加载
     */
    public static void setLoaded(boolean loaded) {
        // Setting it to true makes later init() calls return right after updating userId and the
        // database handle.
        DownloadManager.loaded = loaded;
    }
    /**
     * 添加更新监听
     */
    public static void addListener(DownloadUpdateListener listener) {
        listeners.add(listener);
    }
    /**
     * 移除更新监听
     */
    public static void removeListener(DownloadUpdateListener listener) {
        listeners.remove(listener);
    }
    /**
     *
     * 刷新监听
     */
    public static void notifyListeners() {
        // Iterating the CopyOnWriteArrayList walks a snapshot, so a listener may add or remove
        // listeners inside update() without breaking the loop. When called from update(), these
        // callbacks run on the Timer thread while the activeTasks lock is held.
        if (DownloadManager.listeners.size() > 0) {
            // 逐个执行
            for (DownloadUpdateListener listener : listeners) {
                listener.update();
            }
        }
    }
    /**
     * 下载监听器
     */
    public interface DownloadUpdateListener {
        void update();
    }
}
