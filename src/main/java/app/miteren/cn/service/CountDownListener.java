package app.miteren.cn.service;

/**
 * Called by CountDownTimerService on each tick (from its timer thread) and when it is stopped.
 */
public interface CountDownListener {
    void onTick();
}
