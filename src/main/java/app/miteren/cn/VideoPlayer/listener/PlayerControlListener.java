package app.miteren.cn.VideoPlayer.listener;

/**
 * 播放器控制接口 - 通用控制
 */
public interface PlayerControlListener {

    /**
     * 播放/继续
     */
    void onPlay();

    /**
     * 暂停
     */
    void onPause();

    /**
     * 停止
     */
    void onStop();
}
