/*
 * Single no-argument callback fired when an action is triggered.
 */
package app.miteren.cn.VideoPlayer.listener;

public interface TriggerListener {

    void onTrigger();

}
