/*
 * Reports a toggle's new on or off state to the listener.
 */
package app.miteren.cn.VideoPlayer.listener;

/**
 * 开关接口
 */
public interface SwitchListener {

    void onToggled(boolean isEnabled);
}
