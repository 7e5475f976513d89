/*
 * Keeps one countdown in static fields, served through a singleton that init creates with the
 * constructor rather than through the service lifecycle. init sets the total and seeds the
 * remaining time only when it is zero, so a paused or running count survives repeated init calls.
 * start schedules a Timer that subtracts one tick per second and notifies the callback. pause
 * cancels the Timer and keeps the remaining time. stop cancels, resets to the total and notifies.
 * state is 0 idle, 1 running, 2 paused.
 */
package app.miteren.cn.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class CountDownTimerService extends Service {

    private static final long tickMillis = 1000;
    /**
     * volatile so getRemainingTime on another thread sees the latest value; writes happen under
     * the class lock.
     */
    private static volatile long remainingMillis;
    private static long totalMillis;
    public static CountDownTimerService instance;
    private static WeakReference<CountDownListener> instanceRef;
    private CountDownListener callback;

    private Timer timer;
    private CountDownTask task;
    private int state = 0;

    public CountDownTimerService() {
    }

    public static synchronized CountDownTimerService init(long totalMillis) {
        if (instance == null) {
            instance = new CountDownTimerService();
        }
        CountDownTimerService.totalMillis = totalMillis;
        // Calling init(60000) again at 42000 remaining leaves 42000 and only updates the total
        // used by the next reset.
        if (CountDownTimerService.remainingMillis == 0) {
            CountDownTimerService.remainingMillis = totalMillis;
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public long getRemainingTime() {
        return remainingMillis;
    }

    public int getState() {
        return state;
    }

    public void start() {
        // The first run has zero delay, so remaining drops at once, for example from 60000 to
        // 59000.
        scheduleTimer();
        state = 1;
    }

    public void pause() {
        // Requires start to have run first, since timer is only created in scheduleTimer.
        timer.cancel();
        state = 2;
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            reset();
            // callback is called without a null check here, so setCallback must have been called
            // before stop.
            callback.onTick();
        }
    }

    public void setCallback(CountDownListener callback) {
        this.callback = callback;
    }

    private void reset() {
        synchronized (CountDownTimerService.class) {
            remainingMillis = totalMillis;
            state = 0;
        }
    }

    private void scheduleTimer() {
        // A new Timer is made each time because a cancelled java.util.Timer cannot schedule
        // further tasks.
        timer = new Timer();
        task = new CountDownTask();
        timer.scheduleAtFixedRate(task, 0, tickMillis);
    }

    private class CountDownTask extends TimerTask {
        @Override
        public void run() {
            synchronized (CountDownTimerService.class) {
                remainingMillis = remainingMillis - tickMillis;
                Log.d("timmer", "" + remainingMillis);

                // A total of 3000 reaches 0 on the third tick, then the timer is cancelled and the
                // count is reset to 3000.
                if (remainingMillis == 0) {
                    timer.cancel();
                    reset();
                }
            }
            // Runs on the Timer thread and outside the lock, so the callback must switch threads
            // itself for any UI work.
            if (callback != null) {
                callback.onTick();
            }
        }
    }
}
