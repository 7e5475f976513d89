/*
 * Callbacks for entering, leaving and toggling fullscreen playback.
 */
package app.miteren.cn.VideoPlayer.listener;

public interface FullscreenListener {

    /**
     * 全屏播放
     */
    void onEnterFullscreen();


    void onExitFullscreen();


    /**
     * 全屏切换
     */
    void onFullscreenToggle();
}
