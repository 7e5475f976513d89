/*
 * Detects screenshots by watching the external image store. startListen registers a
 * ContentObserver, and each change makes handleChange read the newest image. That image is
 * reported if its path contains a screenshot keyword and it was added after listening began and
 * within the last ten seconds. lastPath keeps the same newest path from being reported twice in a
 * row. Call stopListen to unregister.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 监听系统截屏：观察媒体库新增的图片，路径含截屏关键字且是刚加入的就回调其路径
 */
public class ScreenShotListenManager {

    /**
     * Matched against the lower-cased full path, so a folder name or a file name containing any of
     * these counts.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"};
    /**
     * Images added more than this many milliseconds before the change is handled are ignored.
     */
    private static final long MAX_AGE_MS = 10 * 1000;

    private final Context context;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private ScreenShotListener listener;
    private ContentObserver observer;
    private long startTime;
    private String lastPath;

    public interface ScreenShotListener {
        void onShot(String imagePath);
    }

    private ScreenShotListenManager(Context context) {
        // Holding only the application context keeps the manager from keeping an activity alive.
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(ScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A second start while already listening does nothing and keeps the original start time.
        if (observer != null) {
            return;
        }
        startTime = System.currentTimeMillis();
        // Change events arrive through the main-thread handler, so handleChange and the listener
        // run on the UI thread.
        observer = new ContentObserver(uiHandler) {
            @Override
            public void onChange(boolean selfChange) {
                handleChange();
            }
        };
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void handleChange() {
        Cursor cursor = null;
        try {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            // DATE_ADDED is stored in seconds, so a value of 5 becomes 5000 ms for comparison with
            // currentTimeMillis.
            long addedMs = cursor.getLong(1) * 1000;
            // Rejects a missing path, the path reported last time, images added before
            // startListen, and images older than MAX_AGE_MS.
            if (path == null || path.equals(lastPath) || addedMs < startTime
                    || System.currentTimeMillis() - addedMs > MAX_AGE_MS) {
                return;
            }
            String lower = path.toLowerCase();
            for (String keyword : KEYWORDS) {
                if (lower.contains(keyword)) {
                    // Recorded only on a match, so a newest image that is not a screenshot does
                    // not block a later report.
                    lastPath = path;
                    if (listener != null) {
                        listener.onShot(path);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            // Any failure while reading is printed and swallowed, so that change is simply
            // skipped.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
