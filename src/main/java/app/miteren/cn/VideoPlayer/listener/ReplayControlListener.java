package app.miteren.cn.VideoPlayer.listener;

/**
 * 回放功能接口
 */
public interface ReplayControlListener {

    /**
     * 播放
     */
    void onStart();

    /**
     * 播放速度改变
     *
     * @param index 速度索引
     */
    void onSpeedChanged(int index);

    /**
     * 播放进度修正
     *
     * @param progress 播放进度
     */
    void onProgressChanged(long progress);

    /**
     * 暂停
     */
    void onPauseRequested();

    /**
     * 视频码率调整
     *
     * @param bitrateId 码率ID
     */
    void onQualityChanged(int bitrateId);

    /**
     * 全屏切换
     */
    void onFullscreenToggle();

    /**
     * 下一个
     */
    void onNextRequested();

    /**
     * 上一个
     */
    void onPrevRequested();
}
