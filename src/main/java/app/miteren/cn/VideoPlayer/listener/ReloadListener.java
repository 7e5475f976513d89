/*
 * Single callback that asks the listener to reload its content.
 */
package app.miteren.cn.VideoPlayer.listener;

/**
 * 重新加载
 */
public interface ReloadListener {

    void onReload();

}
