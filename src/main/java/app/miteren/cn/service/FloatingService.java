/*
 * Shows a live player in a small draggable overlay window over other apps. On API 23 and up, with
 * overlay permission, a non-null intent and no window yet, onStartCommand reads the room id,
 * builds the window and player, and subscribes to an RxBus integer channel. On that channel 0
 * detaches the view and pauses, 1 reattaches it and reloads the room, and 2 tears everything down.
 * Teardown removes the view, clears the shared flags and roomId, drops the bus subscription and
 * stops the service. AppUtils.isSmallLiveShow records whether the overlay is attached, and the
 * player's onStop reads it.
 */
package app.miteren.cn.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.miteren.cn.VideoPlayer.ccPlayer.SimpleCCLivePlayer;
import app.miteren.cn.VideoPlayer.listener.PlaybackStateListener;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FloatingService extends Service {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    /**
     * Static so other classes can read the current room; set from the "RoomId" extra and cleared
     * on teardown.
     */
    public static String roomId;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LLL", "-----------onStartCommand--------");
        // The windowManager == null check stops a repeated start command from adding a second
        // window and a second subscription.
        if (Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(this) && windowManager == null
                && intent != null) {
            roomId = intent.getStringExtra("RoomId");
            showFloatingWindow();

            //接收全局通知
            busSource = RxBus.getInstance().observe(AppConstants.floatingSettingKey, Integer.class);
            // Events are observed on the main thread, so the WindowManager calls in the handler
            // run on the UI thread.
            busSubscription = busSource.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer num) {
                            Log.i("LLL", "-----------floatingSub--------num:" + num);
                            if (num != null) {
                                if (num == 0) {
                                    // If the window parts are missing, a hide request falls back
                                    // to a full teardown.
                                    if (windowManager != null && floatView != null && layoutParams != null) {
                                        // 隐藏小窗口
                                        detachFloatingView();
                                    } else {
                                        destroyViewAndPlayer();
                                    }
                                } else if (num == 1) {
                                    if (windowManager != null && floatView != null && layoutParams != null) {
                                        // 显示小窗口
                                        attachFloatingView();
                                    } else {
                                        destroyViewAndPlayer();
                                    }
                                } else if (num == 2) {
                                    // Value 2 tears down whatever the current state.
                                    destroyViewAndPlayer();
                                }
                            }
                        }
                    });
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void attachFloatingView() {
        // 显示小窗口
        if (windowManager != null && floatView != null && layoutParams != null
                && player != null) {
            AppUtils.isSmallLiveShow = true;
            windowManager.addView(floatView, layoutParams); // attachToWindow  需要恢复播放
            // Reattaching loads the stored room again, which brings playback back after the pause
            // in detachFloatingView.
            player.setLoginInfo(roomId, UIUtils.getUserName(), null, null);
        }
    }

    private void detachFloatingView() {
        // 隐藏小窗口
        if (windowManager != null && floatView != null && layoutParams != null
                && player != null) {
            AppUtils.isSmallLiveShow = false;
            // Removed synchronously, then the player is paused, while view and player objects are
            // kept for a later reattach.
            windowManager.removeViewImmediate(floatView);
            player.pause();
        }
    }

    private void destroyViewAndPlayer() {
        // 销毁小窗口播放器
        Log.i("LLL", "-----------destroyViewAndPlayer--------");
        // isAttachedToWindow skips the removal when a 0 message already detached the view, so the
        // view is not removed twice.
        if (windowManager != null && floatView != null && floatView.isAttachedToWindow()) {
            windowManager.removeViewImmediate(floatView);
        }
        AppUtils.isSmallLiveShow = false;
        AppUtils.isNeedReStart = false;
        roomId = null;

        // The source is unregistered from RxBus by key, and the subscription is ended separately.
        RxBus.getInstance().unregister(AppConstants.floatingSettingKey, busSource);
        if (busSubscription != null) {
            busSubscription.unsubscribe();
        }

        // stopSelf only asks the system to stop the service, so the pause below still runs.
        stopSelf();
        if (player != null) {
            player.pause();
        }
    }

    private void showFloatingWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                Settings.canDrawOverlays(this)) {
            Log.i("LLL", "-----------showFloatingWindow--------");
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            // API 26 and up require TYPE_APPLICATION_OVERLAY for app overlay windows; older
            // versions use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= 26) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            // WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL 不阻塞事件传递到后面的窗口
            // WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE  悬浮窗口较小时，后面的应用图标由不可长按变为可长按
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            // windowmanager坐标的原点在左上角，向右为x轴，向下为y轴，单位是像素。
            layoutParams.width = UIUtils.dip2px(150);
            layoutParams.height = UIUtils.dip2px(90);

            int width = UIUtils.getScreenWidth();
            int height = UIUtils.getScreenHeight();
            // Places the window near the right edge and around mid-height. With a 1080 by 1920
            // screen, dip2px(140) = 420 and dip2px(106) = 318, this gives x = 660 and y = 960 -
            // 159 = 801.
            layoutParams.x = width - UIUtils.dip2px(140);
            layoutParams.y = height / 2 - UIUtils.dip2px(106) / 2;
            floatView = LayoutInflater.from(this).inflate(R.layout.layout_alertlayout, null);
            // The player lives inside the overlay layout, so its view goes away with floatView.
            player = (SimpleCCLivePlayer) floatView.findViewById(R.id.ccPlayer);

            ImageView ivClose = (ImageView) floatView.findViewById(R.id.ivCloseLiving_alertLayout);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroyViewAndPlayer();
                }
            });
            // onStop tells other subscribers that the live stream ended. It tears down only while
            // the overlay is shown, so a stop during a detach leaves the service running.
            player.setStateListener(new PlaybackStateListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onStop() {
                    //通知前台 切换状态
                    RxBus.getInstance().post(AppConstants.liveCompleteKey, true);
                    // 小窗口显示时 结束销毁
                    if (AppUtils.isSmallLiveShow) {
                        destroyViewAndPlayer();
                    }
                }

                @Override
                public void onPause() {

                }

                @Override
                public void onRelease() {

                }

                @Override
                public void onResume() {

                }
            });
            // The room is loaded before the view is added to the window.
            player.setLoginInfo(roomId, UIUtils.getUserName(), null, null);

            floatView.setOnTouchListener(new DragTouchListener());
            windowManager.addView(floatView, layoutParams);
            AppUtils.isSmallLiveShow = true;
        }
    }

    //触摸手势监听器 单击 拖动
    private class DragTouchListener implements View.OnTouchListener {
        /**
         * last* track each move step for dragging; down* keep the press point for telling a tap
         * from a drag.
         */
        private int lastRawX; //最近移动的 X 坐标
        private int lastRawY; //最近移动的 Y 坐标
        private int downRawX; //按下时的 X 坐标
        private int downRawY; //按下时的 Y 坐标

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    lastTouchTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int currentRawX = (int) event.getRawX();
                    int currentRawY = (int) event.getRawY();
                    // Moves by the change since the last event: going from rawX 500 to 512 shifts
                    // x by 12.
                    int diffX = currentRawX - lastRawX;
                    int diffY = currentRawY - lastRawY;
                    lastRawX = currentRawX;
                    lastRawY = currentRawY;
                    layoutParams.x = layoutParams.x + diffX;
                    layoutParams.y = layoutParams.y + diffY;
                    windowManager.updateViewLayout(v, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // 大概小于 500
                    long usedTime = System.currentTimeMillis() - lastTouchTime;
                    currentRawX = (int) event.getRawX();
                    currentRawY = (int) event.getRawY();
                    diffX = currentRawX - downRawX;
                    diffY = currentRawY - downRawY;
                    // A tap is a release within 500 ms and no more than 10 px from the press on
                    // each axis. Down at (300,200) and up at (305,208) after 200 ms counts. It
                    // then also has to pass UIUtils.isFastClick before the open request is posted.
                    if (usedTime < 500 && Math.abs(diffX) <= 10 && Math.abs(diffY) <= 10) {
                        if (UIUtils.isFastClick()) {
                            RxBus.getInstance().post(AppConstants.livingOpenKey, 0);
                        }
                    }
                    // 让悬浮的View 始终吸附在边缘
                    snapToEdge();
                    break;
            }
            // The touch listener never consumes the event.
            return false;
        }
    }

    //将悬浮窗吸附在边缘
    private void snapToEdge() {
        int width = UIUtils.getScreenWidth();
        if (layoutParams.x >= width / 2 - floatView.getWidth() / 2) {
            layoutParams.x = width - floatView.getWidth();
        } else {
            layoutParams.x = 0;
        }
        windowManager.updateViewLayout(floatView, layoutParams);
    }

    //停止悬浮窗service
    private void stopFloatingService() {
        Intent stopIntent = new Intent("floatingService");
        stopIntent.setPackage("com.example.testproject");
        stopService(stopIntent);
    }

    private Subscription busSubscription;
    /**
     * Kept so teardown can unregister the same source object from RxBus.
     */
    private Observable busSource;
    private SimpleCCLivePlayer player;
    /**
     * Press time from ACTION_DOWN, used to time the tap check on release.
     */
    private long lastTouchTime = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
