/*
 * Runs as an unbound background service that keeps the CC download queue moving while it is alive.
 * On creation it registers a receiver for connectivity changes and starts a Timer that calls
 * DownloadManager.update() once a second, starting one second later. On destruction it cancels
 * that timer, pauses every task in DownloadManager.activeTasks and unregisters the receiver. On
 * each connectivity change the receiver checks the available networks and may call
 * DownloadManager.resumeWaitingTasks(); over mobile data alone it does so only when
 * UIUtils.isNeedWarnUserDownloadStatus() returns false.
 */
package app.miteren.cn.VideoPlayer.download.ccDownload;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;

import app.miteren.cn.utils.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢德视频(CC)后台下载服务
 *
 */
public class CCDownloadService extends Service{
    /**
     * 网络连接广播监听者
     */
    private ConnectivityReceiver receiver;
    /**
     * Created with the service instance; a cancelled Timer cannot be scheduled again, and this one
     * is scheduled only in onCreate and cancelled in onDestroy.
     */
    Timer timer = new Timer();

    /** 暂停所有active
     * 这里无论下载完成与否，只要是停止了Service都会暂停下载
     */
    private void pauseAllTasks() {
        // Takes the same lock that DownloadManager holds around activeTasks, so a timer tick in
        // update() cannot walk the list while tasks are being paused here.
        synchronized (DownloadManager.activeTasks) {
            for (DownloadTask task : DownloadManager.activeTasks) {
                task.pause();
            }
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化receiver
        if (receiver == null)
            receiver = new ConnectivityReceiver();
        // 设置action
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered at runtime, so it lives only as long as this service and is removed in
        // onDestroy.
        registerReceiver(receiver, filter);
        // 定期更新下载队列
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, so update() and the listeners it notifies
                // execute there rather than on the main thread.
                DownloadManager.update();
            }
        }, 1000, 1000);
    }
    // 退出Service
    @Override
    public void onDestroy() {
        // 这里无论下载完成与否，只要是停止了Service都会暂停下载
        timer.cancel();
        // The timer is cancelled first so no further update() tick is scheduled that could start a
        // queued task after the tasks have been paused.
        pauseAllTasks();
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * 监听网络状况并为相应情况执行特定操作
     */
    class ConnectivityReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Before Lollipop the per-type getNetworkInfo(int) is queried for Wi-Fi and mobile;
            // from Lollipop on, every Network from getAllNetworks() is inspected instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
                // 获得当前的网络连接列表
                NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);// 获取WIFI连接状态
                NetworkInfo networkInfoMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);// 获取移动网络状态
                // Any state with Wi-Fi connected resumes tasks. Mobile data alone resumes them
                // only when no warning is needed. With neither connected nothing happens.
                if (networkInfo.isConnected() && networkInfoMobile != null && networkInfoMobile.isConnected()){// 已连接wifi和移动数据流量
                    DownloadManager.resumeWaitingTasks();
                }else if(networkInfo.isConnected() && (networkInfoMobile == null || !networkInfoMobile.isConnected())) {// 只连接wifi
                    DownloadManager.resumeWaitingTasks();
                }else if(!networkInfo.isConnected() && networkInfoMobile != null && networkInfoMobile.isConnected()) {// 只连接移动数据
                    if (!UIUtils.isNeedWarnUserDownloadStatus()){
                        DownloadManager.resumeWaitingTasks();
                    }
                }
            } else {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
                Network[] networks = cm.getAllNetworks();
                // Each disconnected mobile network adds 1, each connected mobile network adds 2,
                // and each Wi-Fi network adds 4 whether or not it is connected. For example, one
                // Wi-Fi network plus a connected mobile network gives 4 + 2 = 6.
                int sumOtherNetwork = 0;
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo tempNetworkInfo = cm.getNetworkInfo(networks[i]);
                    if (tempNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE && !tempNetworkInfo.isConnected()) {
                        sumOtherNetwork += 1;
                    }
                    if ((tempNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) && tempNetworkInfo.isConnected()) {
                        sumOtherNetwork += 2;
                    }
                    if (tempNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        sumOtherNetwork += 4;
                    }
                }
                // Sums with no case here do nothing.
                switch (sumOtherNetwork) {
                    case 0:
                        //没有可用网络
                        break;
                    case 1:
                        //移动数据网络未连接
                        break;
                    // A connected mobile network with no Wi-Fi resumes tasks only when UIUtils
                    // reports that no warning is needed; otherwise tasks stay as they are.
                    case 2:
                        //移动数据网络可用,也就是未连接wifi
                        if (!UIUtils.isNeedWarnUserDownloadStatus()){
                            DownloadManager.resumeWaitingTasks();
                        }
                        break;
                    // A single Wi-Fi network reaches case 4, 5 or 6, and all three resume tasks
                    // without the mobile-data check.
                    case 4:
                        //未连接移动数据网络，也就是wifi可用
                        DownloadManager.resumeWaitingTasks();
                        break;
                    case 5:
                        //wifi可用，移动数据网络未连接
                        DownloadManager.resumeWaitingTasks();
                        break;
                    case 6:
                        //wifi可用，移动数据网络已连接
                        DownloadManager.resumeWaitingTasks();
                        break;
                }
            }
        }
    }

}
