/*
 * Static helpers for the video player: the video cache directory on external storage, time
 * formatting for clocks and durations, screen and dp conversions, process and activity checks, and
 * a toast that can be called from any thread. The cache path depends on static field order, since
 * externalStorageRoot must be set before the static block builds the path.
 */
package app.miteren.cn.VideoPlayer.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import cn.miteren.application.SysApplication;

import java.io.File;
import java.util.List;

/**
 * 播放器相关Utils封装
 */

public class PlayerUtils {

    /** 视频缓存目录 */
    public static String videoCachePath;
    public static final int retryIntervalSeconds = 60;
    public static final int defaultPlayerType = 1; // 默认 视频线路选择

    /**
     * Shared mutable state with no synchronization; the state constants below are plain ints and
     * can be reassigned.
     */
    public static int currentState = 0; // 当前状态
    //播放器状态
    public static int statePreparing = 1; // 加载视频中
    public static int statePlaying = 2; // 正在播放视频
    public static int statePaused = 3; // 暂停播放视频
    public static int stateStopped = 4; // 停止视频

    /**
     * Declared above the static block on purpose: static initializers run in text order, so moving
     * this below the block would make the path start with "null".
     */
    private static String externalStorageRoot = getExternalStoragePath();

    static {
        videoCachePath = externalStorageRoot + File.separator + "zhuntiku" + File.separator + "video" + File.separator;
    }

    /**
     * Creates the cache directory tree on first use; the result of mkdirs is not checked, so the
     * path is returned even if creation fails.
     */
    public static String getVideoCachePath() {
        File file = new File(videoCachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return videoCachePath;
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param file 要删除的根目录
     */
    public static void deleteRecursively(File file) {

        try {
            if (file.exists() && file.isDirectory()) {
                // listFiles can return null for an unreadable directory; the resulting exception
                // is caught and printed, which ends the walk for that branch.
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            } else if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Both branches return the same external storage directory; the mounted check only decides
     * which of the two calls produces it.
     */
    public static String getExternalStoragePath() {
        File sdDir = null;
        boolean sdCardExist = isExternalStorageMounted();
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir != null ? sdDir.toString() : Environment.getExternalStorageDirectory().toString();

    }
    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 将毫秒数格式化为"HH:mm:ss"的时间，不够补0
     *
     * @param miniSeconds 毫秒数
     * @return HH:mm:ss格式的时间
     */
    public static String formatClock(long miniSeconds) {
        // Example: 3725000 ms gives 3725 s, 62 min and 1 h, so seconds 5 and minutes 2, formatted
        // as "01:02:05"; hours are not wrapped at 24.
        long seconds=miniSeconds/1000;
        long miniute=seconds/60;
        long hours=miniute/60;

        long mm = seconds%60;
        long dd = miniute%60;
        long hh = hours;
        return String.format("%02d:%02d:%02d", hh, dd, mm);
    }

    /**
     * 将视频时长秒数转成"MM:SS"，不够分钟会补0（比如：10:03）
     * 超过一个小时，则返回："H:mm:ss"，不够0也补0（比如：1:03:08）
     *
     * @param duration 时长秒数
     * @return 转化后的字符串
     */
    public static String formatDurationAuto(long duration) {
        String minite = null;
        // Example: 603 seconds gives "10:03"; 3788 seconds reaches the else branch and gives
        // "1:03:08", with the hour left unpadded.
        if (duration < 60 * 60) {//小于一个小时
            long minuteCount = duration / 60;
            minite = minuteCount < 10 ? ("0" + minuteCount) : minuteCount + "";
            long secondCount = duration % 60;
            String second = secondCount < 10 ? ("0" + secondCount) : secondCount + "";
            return minite + ":" + second;
        } else {
            String hour = duration / 3600 + "";
            long minuteCount = (duration % 3600) / 60;
            minite = minuteCount < 10 ? ("0" + minuteCount) : minuteCount + "";
            long secondCount = (duration % 3600) % 60;
            String second = secondCount < 10 ? ("0" + secondCount) : secondCount + "";
            return hour + ":" + minite + ":" + second;
        }
    }

    /**
     * 将视频时长秒数转成"HH:MM:SS"，不够会补0（比如：10:03:08）
     *
     * @param duration 时长秒数
     * @return 转化后的字符串
     */
    public static String formatDurationHms(long duration) {
        // Example: 3788 seconds gives "01:03:08"; 360000 seconds gives "100:00:00", since hours
        // above 99 are printed in full.
        long hourCount = duration / 3600;
        String hour = hourCount < 10 ? ("0" + hourCount) : hourCount + "";
        long minuteCount = (duration % 3600) / 60;
        String minite = minuteCount < 10 ? ("0" + minuteCount) : minuteCount + "";
        long secondCount = (duration % 3600) % 60;
        String second = secondCount < 10 ? ("0" + secondCount) : secondCount + "";
        return hour + ":" + minite + ":" + second;
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am
                .getRunningAppProcesses();
        // Returns null both when the system gives no process list and when no process matches the
        // pid.
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

	public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * 将dp值转换为px值
     *
     * @param dpValue dp值
     * @return px值
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel, e.g. 10 dp at
        // density 1.5 gives 15.5 and then 15, while at 2.0 it gives 20.5 and then 20.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 显示Toast Message，不论在哪个线程都不需要担心。
     */
    public static void showToast(final String message) {
        // Off the main thread the toast is posted to the main looper, because a Toast must be
        // created and shown on a thread with a looper.
        if (!isMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToastNow(message);
                }
            });
        } else {
            showToastNow(message);
        }
    }

    public static void showToastNow(String message) {
        // Null or empty messages are dropped silently.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Uses the application context, so the toast does not depend on any activity still being
        // alive.
        Toast.makeText(SysApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断当前线程是否UI主线程。
     *
     * @return 是否UI主线程。
     */
    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void removeFromParent(View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                parent.removeView(view);
            }
        }
    }
}
